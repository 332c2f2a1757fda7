// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Nothing to set up: no ad is ever served. */
    public static void initialize(Context context, String applicationId) {
    }
}
