// Stand-in for AndEngine (org.anddev.andengine), not the engine: the view fills the window and the camera is
// stretched over it (see BaseGameActivity).
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
