/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: the ad events that the app
 * listens to. Each does nothing unless overridden.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
