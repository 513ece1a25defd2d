/*
 * Loads an interstitial for the placement id in MainActivity.intr_admob into a package-private
 * static field and shows it from any activity. LoadIAd fills the field asynchronously when
 * onAdLoaded fires, and a failure resets it to null. ShowIAd displays the ad only if a load has
 * already succeeded.
 */
package com.norvovex.alphabetswallpaper.Classes;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norvovex.alphabetswallpaper.MainActivity;

public class Interstitial_Ads {

    /**
     * Shared by all instances, so an ad loaded through any instance is the one the static ShowIAd
     * shows.
     */
    static InterstitialAd mInterstitialAd;

    public void LoadIAd(Context context) {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, MainActivity.intr_admob, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    public static void ShowIAd(Activity activity) {
        // Calling this before the load callback arrives only logs; nothing is queued to show
        // later.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }
}
