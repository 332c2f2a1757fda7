// Stand-in for AndEngine (org.anddev.andengine), not the engine: debug messages go to the Android log.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {

    public static void d(String pMessage) {
        Log.d("AndEngine", pMessage);
    }
}
