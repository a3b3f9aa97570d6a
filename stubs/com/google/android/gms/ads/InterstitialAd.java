/*
 * Stand-in for the ad service's interstitial ad, which is not served here. It fetches and shows
 * no real ad: loadAd marks it loaded, and show logs and counts each showing.
 */
package com.google.android.gms.ads;

import android.util.Log;

public class InterstitialAd {
    private boolean loaded;
    private int showCount;

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        showCount++;
        Log.i("InterstitialAd", "interstitial shown, " + showCount + " so far");
    }

    public int getShowCount() {
        return showCount;
    }
}
