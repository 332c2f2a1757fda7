// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), not the real SDK.
package com.facebook.ads;

/**
 * The ad handed to the listener callbacks.
 */
public interface Ad {
}
