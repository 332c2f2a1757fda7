// Stand-in for AndEngine (org.anddev.andengine), not the engine: the scene only declares a field of this type.
package org.anddev.andengine.audio.sound;

public class Sound {
}
