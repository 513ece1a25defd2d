/*
 * Checks the interstitial and banner paths for each ad provider under Robolectric, counting log
 * lines of the form "Interstitial shown: <unit>" to tell whether an ad showed. It extends
 * ServerTest, so each test starts with AdMob selected and backPressed at 1.
 */
package com.norvovex.alphabetswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.norvovex.alphabetswallpaper.Classes.Intersti_Ads;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends ServerTest {

    /**
     * Counts log lines under tag that report an interstitial shown for unit; ShadowLog.clear
     * before a run keeps earlier shows out of the count.
     */
    static long shown(String tag, String unit) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals("Interstitial shown: " + unit)).count();
    }

    @Test
    public void everyThirdBackPressShowsAnInterstitial() {
        // Each row holds the app_service value, the log tag that provider's shows appear under,
        // and the unit it should show.
        String[][] providers = {{"AdMob", "AdMob", MainActivity.intr_admob}, {"Facebook", "FacebookAds", MainActivity.intr_fb},
                {"Unity", "UnityAds", MainActivity.intr_unity}};
        for (String[] provider : providers) {
            MainActivity.app_service = provider[0];
            MainActivity.backPressed = 1;
            ShadowLog.clear();
            Robolectric.setupActivity(MainActivity.class);
            // Presses 1 and 2 show nothing and raise backPressed to 2 then 3; press 3 shows one ad
            // and resets the counter to 1.
            for (int press = 1; press <= 3; press++) {
                DisplayImgActivity activity = Robolectric.setupActivity(DisplayImgActivity.class);
                activity.back.performClick();
                assertTrue(activity.isFinishing());
                assertEquals(provider[0] + " press " + press, press == 3 ? 1 : 0, shown(provider[1], provider[2]));
                assertEquals(press == 3 ? 1 : press + 1, MainActivity.backPressed);
            }
        }
    }

    @Test
    public void unityShowsItsBanner() {
        MainActivity.app_service = "Unity";
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RelativeLayout banner = activity.findViewById(R.id.banner);
        assertEquals(MainActivity.banner_unity, ((BannerView) banner.getChildAt(0)).getPlacementId());
    }

    @Test
    public void interstiAdsShowsOnlyWhatLoaded() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With the static ad nulled, ShowIAd finds nothing loaded and logs under TAG instead of
        // showing.
        Intersti_Ads.mInterstitialAd = null;
        ShadowLog.clear();
        Intersti_Ads.ShowIAd(activity);
        assertEquals("The interstitial ad wasn't ready yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertEquals(0, shown("AdMob", MainActivity.intr_fb));

        new Intersti_Ads().LoadIAd(activity);
        Intersti_Ads.ShowIAd(activity);
        assertEquals(1, shown("AdMob", MainActivity.intr_fb));
    }
}
