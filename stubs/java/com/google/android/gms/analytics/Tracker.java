// Stand-in for Google Analytics (com.google.android.gms.analytics), not the real SDK.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Writes each hit, with the screen name set before it, to the log (tag "Tracker").
 */
public class Tracker {

    private static final String TAG = "Tracker";
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, trackingId + " screen=" + screenName + " " + hit);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}
