/*
 * Checks how often Admob.show leads to an ad. Each start of AdsActivity counts as a house ad, and
 * each "onAdOpened" entry under the ADMOB log tag counts as an interstitial. A tapped house ad
 * must open its store page and then be forgotten.
 */
package com.torravan.naofuntoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.torravan.naofuntoys.API.Admob;
import com.torravan.naofuntoys.API.DataBase;
import com.torravan.naofuntoys.Device.ShareData;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

public class AdmobTest extends AppTestBase {

    /** Counts the house ads and the interstitials that calls of Admob.show bring. */
    private int[] show(SplashActivity context, int calls) {
        int houseAds = 0;
        // The log is cleared first, so only opens from these calls are counted.
        ShadowLog.clear();
        for (int i = 0; i < calls; i++) {
            Admob.show(context);
            // nextStarted consumes the started intent, so each call is checked only against what
            // that call started.
            if (AdsActivity.class.getName().equals(nextStarted())) {
                houseAds++;
            }
        }
        return new int[] {houseAds, ShadowLog.getLogsForTag("ADMOB").stream()
                .filter(log -> log.msg.equals("onAdOpened")).toArray().length};
    }

    @Test
    public void everySecondCallShowsAnAdAndOneInFiveIsTheHouseAd() {
        SplashActivity splash = splash().get();
        int[] shown = show(splash, 12);
        // Twelve calls should give six ads, one for every second call: two house ads and four
        // interstitials.
        assertEquals(2, shown[0]);
        assertEquals(4, shown[1]);
    }

    @Test
    public void withoutAHouseAdEveryShownAdIsTheInterstitial() {
        // App id "2" has no house ad, so every ad that is shown has to be the interstitial.
        ShareData.appID = "2";
        SplashActivity splash = splash().get();
        int[] shown = show(splash, 4);
        assertEquals(0, shown[0]);
        assertEquals(2, shown[1]);
    }

    @Test
    public void afterATapOnTheHouseAdTheNextCallOpensItsStorePageAndForgetsIt() {
        SplashActivity splash = splash().get();
        // showads marks the house ad as tapped, so this call opens the store page instead of
        // showing an ad.
        ShareData.showads = true;
        Admob.show(splash);
        Intent store = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.kidspuzzles", store.getDataString());
        assertEquals(".", ShareData.myads.id);
        assertFalse(ShareData.showads);
        // Reading the ads back from the database still gives ".", so the forgotten ad is gone from
        // storage too.
        DataBase.getADS(app);
        assertEquals(".", ShareData.myads.id);
    }
}
