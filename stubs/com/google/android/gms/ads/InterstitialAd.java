/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: a full-screen ad with no ad
 * network. loadAd fills it at once; show opens a filled ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener mAdListener = new AdListener();
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(AdRequest adRequest) {
        // Filled at once, unlike the SDK's asynchronous load.
        mLoaded = true;
        mAdListener.onAdLoaded();
    }

    public void show() {
        if (mLoaded) {
            mAdListener.onAdOpened();
        }
    }
}
