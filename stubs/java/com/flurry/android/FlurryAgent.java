// Stand-in for the Flurry Analytics SDK (com.flurry.android), not the real SDK.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

/**
 * Writes each event to the log (tag "FlurryAgent"); nothing is sent anywhere.
 */
public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, eventId + " " + parameters);
    }
}
