/*
 * Decides whether ads may be shown, shows Google interstitial and banner ads, and reports ad
 * clicks to AdClickUpdateService. Both show paths first check BuildConfig.SHOW_AD and canShowAd.
 * canShowAd reads a click record and a click time kept by PreferenceHelper, and allows ads until
 * three clicks are stored for the current day. The interstitial is requested and then shown from
 * its onAdLoaded callback, so showing it is asynchronous. The shared isAdOpen flag links the
 * interstitial's opened and left-application callbacks. getInstance keeps one instance that holds
 * the application context and one reused InterstitialAd.
 */
package com.fentetro.nastarecipe.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.fentetro.nastarecipe.BuildConfig;
import com.fentetro.nastarecipe.service.AdClickUpdateService;
import com.fentetro.nastarecipe.utils.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdHelper {
    private static final String TAG = AdHelper.class.getSimpleName();
    public static final String DO_NOT_SHOW_AD_NOTIFICATION = "DO_NOT_SHOW_AD_NOTIFICATION";
    private static final String KEY_INTERSTITIAL_AD_NO = "KEY_INTERSTITIAL_AD_NO";
    private static final String KEY_BANNER_AD_NO = "KEY_BANNER_AD_NO";
    private static AdHelper instance;
    private Context mAppContext;
    private InterstitialAd interstitialAdGoogle;
    private PreferenceHelper mPreferenceHelper;
    /**
     * True between the interstitial's onAdOpened and the next onAdLeftApplication; only then does
     * leaving the app count as a click.
     */
    private boolean isAdOpen;
    public AdHelper(Context appContext) {
        mAppContext = appContext;
        mPreferenceHelper = PreferenceHelper.getInstance(mAppContext);
        interstitialAdGoogle = new InterstitialAd(mAppContext);
        interstitialAdGoogle.setAdUnitId(BuildConfig.interstitialAds);
    }

    public static AdHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so this long-lived instance holds no Activity; later
            // calls ignore their context argument.
            instance = new AdHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void showInterstitialAd() {
        if (!BuildConfig.SHOW_AD || !canShowAd()) {
            return;
        }
        showGoogleInterstitialAd();
        // This is written as soon as the request is sent, before the ad has loaded or been shown.
        mPreferenceHelper.setValue(KEY_INTERSTITIAL_AD_NO, 1);
    }

    private void showGoogleInterstitialAd() {
        Log.e(TAG, "showGoogleInterstitialAd");
        // Each call replaces the listener; the ad is shown only once loading succeeds, so nothing
        // appears if the load fails.
        interstitialAdGoogle.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAdGoogle.show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                isAdOpen = true;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app while the ad is open counts as a click; clearing the flag
                // reports one opening only once.
                if (isAdOpen) {
                    AdClickUpdateService.UpdateAdClicked(mAppContext);
                    isAdOpen = false;
                }
            }
        });
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        interstitialAdGoogle.loadAd(adRequestBuilder.build());
    }

    private boolean canShowAd() {
        String adClickJson = mPreferenceHelper.getStringValue("KEY_AD_CLICK_PREFERENCE", "");
        final long adClickTime = mPreferenceHelper.getLongValue("KEY_AD_CLICK_TIME_PREFERENCE", 0L);
        Gson mGson = new Gson();
        // The stored click count only applies to the day it was recorded
        if (adClickTime > 0) {
            // Dates are compared as day-month-year strings in the device time zone. A click stored
            // at 23:50 yesterday and checked at 00:05 today gives different strings and resets the
            // record, while one stored at 00:01 today keeps it.
            final SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH);
            final String localDate = sdf.format(new Date(adClickTime));
            final String localCurrentDate = sdf.format(new Date(System.currentTimeMillis()));
            if (!localDate.equals(localCurrentDate)) {
                adClickJson = "";
                mPreferenceHelper.setValue("KEY_AD_CLICK_PREFERENCE", adClickJson);
            }
        }
        if (!TextUtils.isEmpty(adClickJson)) {
            AdClickPreferenceObj preferenceObj = mGson.fromJson(adClickJson, AdClickPreferenceObj.class);
            Log.e(TAG, "canShowAd: " + preferenceObj.getCount());
            // A stored count of 3 or more for today blocks both kinds of ad; an empty or reset
            // record lets them through.
            if (preferenceObj.getCount() >= 3) {
                return false;
            }
        }
        return true;
    }

    public void hideBannerAd(AdView bannerAd) {
        if (bannerAd != null) {
            bannerAd.setVisibility(View.GONE);
        }
    }

    public void showBannerAd(AdView adViewGoogle) {
        if (adViewGoogle != null) {
            // When ads are blocked, the view is hidden and no request is made.
            if (!BuildConfig.SHOW_AD || !canShowAd()) {
                adViewGoogle.setVisibility(View.GONE);
                return;
            }
            adViewGoogle.setVisibility(View.VISIBLE);
            showGoogleBannerAd(mAppContext, adViewGoogle);
        }
    }

    private void showGoogleBannerAd(final Context mAppContext, final AdView adViewGoogle) {
        Log.e(TAG, "showGoogleBannerAd");
        adViewGoogle.setVisibility(View.VISIBLE);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adViewGoogle.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Unlike the interstitial, a banner counts a click as soon as it opens.
                AdClickUpdateService.UpdateAdClicked(mAppContext);
            }
        });
        adViewGoogle.loadAd(adRequestBuilder.build());
        mPreferenceHelper.setValue(KEY_BANNER_AD_NO, 1);
    }

}
