// Stand-in for AndEngine (org.anddev.andengine), not the engine: keeps the asset folder for sounds.
package org.anddev.andengine.audio.sound;

public class SoundFactory {

    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }
}
