/*
 * Stand-in for Meta Audience Network's interstitial, which is not rebuilt: a load answers loaded,
 * a show logs the placement it shows.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        Log.i("FacebookAds", "Interstitial shown: " + placementId);
        return true;
    }
}
