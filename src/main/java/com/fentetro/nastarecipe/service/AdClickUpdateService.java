package com.fentetro.nastarecipe.service;

import android.content.Context;
import android.text.TextUtils;

import com.fentetro.nastarecipe.ad.AdClickPreferenceObj;
import com.fentetro.nastarecipe.utils.PreferenceHelper;
import com.google.gson.Gson;

/**
 * Records an ad click: one more in the stored count, and the time of the click, which
 * AdHelper.canShowAd reads for its daily cap.
 */
public class AdClickUpdateService {
    public static void UpdateAdClicked(Context context) {
        PreferenceHelper mPreferenceHelper = PreferenceHelper.getInstance(context);
        Gson mGson = new Gson();
        String adClickJson = mPreferenceHelper.getStringValue("KEY_AD_CLICK_PREFERENCE", "");
        // An empty value means no click is stored yet, so the count starts from 0.
        AdClickPreferenceObj preferenceObj = TextUtils.isEmpty(adClickJson)
                ? new AdClickPreferenceObj() : mGson.fromJson(adClickJson, AdClickPreferenceObj.class);
        preferenceObj.setCount(preferenceObj.getCount() + 1);
        mPreferenceHelper.setValue("KEY_AD_CLICK_PREFERENCE", mGson.toJson(preferenceObj));
        // Rewritten on every click, so this is the time of the latest click, not the first of the
        // day.
        mPreferenceHelper.setValue("KEY_AD_CLICK_TIME_PREFERENCE", System.currentTimeMillis());
    }
}
