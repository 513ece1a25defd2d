/*
 * Wraps Unity Ads for one activity: an interstitial for MainActivity.intr_unity and a banner for
 * MainActivity.banner_unity. loadAD sets the ready flag once Unity reports the interstitial
 * loaded. ShowInterstitial shows only while that flag is set, and after the show completes or
 * fails it calls loadAD so a later call has an ad again. ShowBanner builds a 320 by 50 banner,
 * starts its load and adds it to the given layout; its callbacks only log. Calling
 * ShowInterstitial before any load succeeds does nothing.
 */
package com.norvovex.alphabetswallpaper.Classes;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.norvovex.alphabetswallpaper.MainActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * The ready flag is static and shared by every instance; each instance keeps its own activity.
 */
public class Unity_Ads {

    static boolean m_IsReady;
    Activity activity;

    public Unity_Ads(Activity activity) {
        this.activity = activity;
    }

    public void loadAD() {

        UnityAds.load(MainActivity.intr_unity, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {

                // Set to true here, and reset by each show until the next load answers.
                m_IsReady = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                // A failed load only logs: the flag is left as it was and nothing retries here, so
                // the next ad needs another loadAD call.
                Log.d("LOGTAG", "Interstitial: " + placementId);
            }
        });
    }

    public void ShowBanner(RelativeLayout relativeLayout) {
        BannerView bottomBanner = new BannerView(activity, MainActivity.banner_unity, new UnityBannerSize(320, 50));
        bottomBanner.setListener(bannerListener);
        bottomBanner.load();
        // The view is added right after its load starts, before any callback, and each call adds
        // another banner to the layout.
        relativeLayout.addView(bottomBanner);


    }

    public void ShowInterstitial() {

        if (m_IsReady) {
            // Clearing the flag before showing stops a second call made during the show from
            // starting the same ad again.
            m_IsReady = false;
            UnityAds.show(activity, MainActivity.intr_unity, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    Log.d("LOGTAG", "AdsShowInter: " + placementId);
                    // Loading again after a failed show lets a later call try once the new ad has
                    // loaded.
                    loadAD();
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    Log.d("LOGTAG", "AdsShowstartInter: " + placementId);
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    Log.d("LOGTAG", "AdsShowcliInter: " + placementId);
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    Log.d("LOGTAG", "AdsShowcomplInter: " + placementId);
                    // Completion also reloads, so an ad is being prepared for the next
                    // ShowInterstitial.
                    loadAD();
                }
            });
        }
    }

    /**
     * Shared by every banner this instance creates; each callback only logs the placement id.
     */
    private BannerView.IListener bannerListener = new BannerView.IListener() {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
            Log.d("LOGTAG", "onBannerLoaded: " + bannerAdView.getPlacementId());
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            Log.d("LOGTAG", "Unity Ads failed to load banner for " + bannerAdView.getPlacementId() + " with error: [" + errorInfo.errorCode + "] " + errorInfo.errorMessage);
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {
            Log.d("LOGTAG", "onBannerClick: " + bannerAdView.getPlacementId());
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerAdView) {
            Log.d("LOGTAG", "onBannerLeftApplication: " + bannerAdView.getPlacementId());
        }
    };

}
