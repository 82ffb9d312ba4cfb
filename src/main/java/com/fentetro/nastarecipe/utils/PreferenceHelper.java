/*
 * Wraps one private SharedPreferences file, "recipe_preferences", in a lazily built singleton with
 * typed setters and getters by key. AdClickUpdateService keeps the click count and click time
 * there.
 */
package com.fentetro.nastarecipe.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private static final String PREFERENCE_NAME = "recipe_preferences";
    private static PreferenceHelper instance;
    private SharedPreferences mSharedPreferences;

    private PreferenceHelper(Context appContext) {
        mSharedPreferences = appContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, not the caller's, so a singleton first made from an
            // Activity does not hold on to that Activity.
            instance = new PreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setValue(String key, int value) {
        // apply writes to disk in the background, but the getters see the new value at once.
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    public void setValue(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public long getLongValue(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }
}
