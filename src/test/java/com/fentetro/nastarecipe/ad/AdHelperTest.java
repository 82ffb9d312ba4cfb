/*
 * Tests AdHelper's daily ad cap together with AdClickUpdateService under Robolectric. Before each
 * test the singletons are cleared by reflection, so a fresh AdHelper is built. The click count is
 * read back from the JSON under KEY_AD_CLICK_PREFERENCE. The private interstitial field is reached
 * by reflection to check whether it loaded and to fire its listener.
 */
package com.fentetro.nastarecipe.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.fentetro.nastarecipe.service.AdClickUpdateService;
import com.fentetro.nastarecipe.utils.PreferenceHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private AdHelper mAdHelper;

    /** The singletons outlive a test in Robolectric's shared sandbox: start each test afresh. */
    public static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[] {AdHelper.class, PreferenceHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // A null target sets the static field, so the next getInstance builds a new object.
            instance.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        mAdHelper = AdHelper.getInstance(mContext);
    }

    private int storedClicks() {
        String json = PreferenceHelper.getInstance(mContext).getStringValue("KEY_AD_CLICK_PREFERENCE", "");
        // An empty string means no click was ever saved, which counts as 0.
        return json.isEmpty() ? 0 : new Gson().fromJson(json, AdClickPreferenceObj.class).getCount();
    }

    private InterstitialAd interstitial() throws Exception {
        Field field = AdHelper.class.getDeclaredField("interstitialAdGoogle");
        field.setAccessible(true);
        return (InterstitialAd) field.get(mAdHelper);
    }

    @Test
    public void bannerShowsAndATapCountsAClick() {
        AdView adView = new AdView(mContext);
        adView.setVisibility(View.GONE);
        mAdHelper.showBannerAd(adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        // The tap reaches the listener AdHelper set on the banner, which is expected to store one
        // click.
        adView.performClick();
        assertEquals(1, storedClicks());
        mAdHelper.hideBannerAd(adView);
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void interstitialClickCountsOnlyAfterItWasOpened() throws Exception {
        mAdHelper.showInterstitialAd();
        assertTrue(interstitial().isLoaded());
        interstitial().getAdListener().onAdLeftApplication();
        assertEquals(1, storedClicks());
        // A second leave-application event with no new open must not count again, so the count
        // stays 1.
        interstitial().getAdListener().onAdLeftApplication();
        assertEquals(1, storedClicks());
    }

    @Test
    public void threeClicksTodayHoldBackAdsUntilAnotherDay() throws Exception {
        // Three clicks stored today are expected to hold back both the banner and the
        // interstitial.
        for (int i = 0; i < 3; i++) {
            AdClickUpdateService.UpdateAdClicked(mContext);
        }
        AdView adView = new AdView(mContext);
        mAdHelper.showBannerAd(adView);
        assertEquals(View.GONE, adView.getVisibility());
        mAdHelper.showInterstitialAd();
        assertFalse(interstitial().isLoaded());

        // 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms. Moving the click time back this far puts the
        // clicks on an earlier day, so showBannerAd is expected to show the banner and reset the
        // count to 0.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L;
        PreferenceHelper.getInstance(mContext).setValue("KEY_AD_CLICK_TIME_PREFERENCE", twoDaysAgo);
        mAdHelper.showBannerAd(adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(0, storedClicks());
    }
}
