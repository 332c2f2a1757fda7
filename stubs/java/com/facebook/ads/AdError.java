// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), not the real SDK.
package com.facebook.ads;

/**
 * Why an ad did not load. The stand-in never reports one.
 */
public class AdError {

    public String getErrorMessage() {
        return "No ad: stand-in SDK";
    }
}
