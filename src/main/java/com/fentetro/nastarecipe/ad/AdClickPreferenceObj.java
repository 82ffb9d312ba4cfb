package com.fentetro.nastarecipe.ad;

/**
 * The ad clicks counted for the day, stored as JSON under "KEY_AD_CLICK_PREFERENCE".
 */
public class AdClickPreferenceObj {
    /**
     * Starts at 0, so a new object stands for no clicks yet.
     */
    private int mCount;

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }
}
