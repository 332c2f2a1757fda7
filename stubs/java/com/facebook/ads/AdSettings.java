// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), not the real SDK.
package com.facebook.ads;

public class AdSettings {

    /** Test devices mean nothing here: no ad is ever served. */
    public static void addTestDevice(String deviceHash) {
    }
}
