package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network SDK's InterstitialAd. No network and no real ad: a load makes the ad
 * ready at once, and show() of a ready ad reports it opened and then closed. Nothing is paid or
 * billed.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
