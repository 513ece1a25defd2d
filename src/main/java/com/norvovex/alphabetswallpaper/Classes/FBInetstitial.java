package com.norvovex.alphabetswallpaper.Classes;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.norvovex.alphabetswallpaper.MainActivity;

/**
 * Loads one Facebook interstitial for the MainActivity.intr_fb placement when it is made, and
 * shows it once it has loaded.
 */
public class FBInetstitial {
    InterstitialAd interstitialAd;

    public FBInetstitial(Context context) {
        interstitialAd = new InterstitialAd(context, MainActivity.intr_fb);
        interstitialAd.loadAd();
    }

    public void showAds() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
