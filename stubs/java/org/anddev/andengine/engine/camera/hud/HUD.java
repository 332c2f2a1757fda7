// Stand-in for AndEngine (org.anddev.andengine), not the engine: a scene fixed to the camera, above the scene,
// that gets touches first.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
