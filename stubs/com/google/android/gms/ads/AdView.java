/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: a banner with no ad network.
 * loadAd fills it at once with a plain grey bar; a tap on a filled banner opens its ad and leaves
 * the app, as a tap on a real banner does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener mAdListener = new AdListener();
    private boolean mLoaded;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Loaded at once, with no network, unlike the SDK's asynchronous load.
     */
    public void loadAd(AdRequest adRequest) {
        mLoaded = true;
        setBackgroundColor(Color.LTGRAY);
        mAdListener.onAdLoaded();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (mLoaded) {
            mAdListener.onAdOpened();
            mAdListener.onAdLeftApplication();
        }
        return true;
    }
}
