package com.torravan.naofuntoys.API;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.torravan.naofuntoys.AdsActivity;
import com.torravan.naofuntoys.Device.ShareData;
import com.torravan.naofuntoys.MYADS.MYADS;

/**
 * Static state shared by every screen: one interstitial and two counters that decide which ad
 * appears.
 */
public class Admob {
    private static InterstitialAd mInterstitialAd;
    public  static int AdsCounter = 0;
    public  static int ShownAdsCounter = 0;
    /**
     * Called on every splash resume. It resets both counters and creates a new interstitial.
     */
    public static void init(Context context){
        ShownAdsCounter = 0;
        AdsCounter =0;
        MobileAds.initialize(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Both failure and close start a new load so an ad is ready for the next show; each
        // failure triggers another request at once.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.

                Log.e("ADMOB", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.e("ADMOB", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.e("ADMOB", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("ADMOB", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.e("ADMOB", "onAdClosed");
            }
        });


    }
    /**
     * When showads is set, this call opens the store page instead of an ad and clears the stored
     * ad. Otherwise every second call shows an ad.
     */
    public static void show(Context context){
        if(ShareData.showads){
            ShareData.showads = false;
            try {
                DataBase.DeleteADS(context);
                // The link is read before myads is replaced by the "." placeholder.
                String url = ShareData.myads.link;

                ShareData.myads = new MYADS(".", ".", ".");
                 context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+url)));


            }catch (Exception e){

            }


        }
        else {
            // Call 1 moves the counter 0→1 with no ad; call 2 shows one and resets it to 0.
            if (AdsCounter >= 1) {

                AdsCounter = 0;


                Log.e("admobX", ShareData.myads.id);
                // ShownAdsCounter cycles 0..4. Slot 0 goes to the local ad when one is stored, so
                // at most one in five shown ads is local and the rest are interstitials.
                if (ShownAdsCounter == 0 && !ShareData.myads.id.equals(".")) {
                    Intent intent = new Intent(context, AdsActivity.class);
                    context.startActivity(intent);
                    Log.e("Local", "SHOW");

                } else {


                    mInterstitialAd.show(); // call this method from activity
                    Log.e("admob", "SHOW");
                }
                ShownAdsCounter++;
                if (ShownAdsCounter == 5) {
                    ShownAdsCounter = 0;
                }
            } else {
                AdsCounter++;
            }
        }

    }
    /**
     * Adds one to the counter, so after this a single show call can be enough to display an ad.
     */
    public static void Reset(){
        AdsCounter++;
    }

}
