// Stand-in for Google Analytics (com.google.android.gms.analytics), not the real SDK.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Makes trackers. Nothing is sent anywhere: trackers write their hits to the log.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
