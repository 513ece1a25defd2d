/*
 * Loads one interstitial for the placement id in MainActivity.intr_fb and shows it later from any
 * activity. The ad sits in a static field shared by every instance. Each successful load replaces
 * it and a failed load clears it. ShowIAd only displays something once a load has reached
 * onAdLoaded.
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

public class Intersti_Ads {
    Context context;
    public static InterstitialAd mInterstitialAd;

    public void LoadIAd(Context context) {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, MainActivity.intr_fb, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        // Clearing on failure makes ShowIAd log instead of showing an older ad.
                        mInterstitialAd = null;
                    }
                });
    }

    public static void ShowIAd(Activity activity) {
        // Null here means no load has succeeded yet or the latest one failed.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

}
