package com.google.android.gms.ads;

/**
 * Stand-in for the ad network SDK's AdListener: the events an InterstitialAd reports.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
