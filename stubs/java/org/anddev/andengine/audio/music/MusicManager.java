// Stand-in for AndEngine (org.anddev.andengine), not the engine: the owner handed to new Music.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
