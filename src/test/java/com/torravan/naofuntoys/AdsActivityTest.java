/*
 * Checks the house-ad screen. Back does nothing. The close button and a tap on the image both
 * finish the screen, and only the tap sets showads. The image is downloaded into the cache when
 * the file is missing, and a failed download is not started again.
 */
package com.torravan.naofuntoys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.torravan.naofuntoys.Device.ShareData;
import com.torravan.naofuntoys.MYADS.ImageLoader2;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class AdsActivityTest extends AppTestBase {

    private AdsActivity ads() {
        // splash() runs the daily ad check, which stores ad 7 and caches its image, so AdsActivity
        // has an ad to show.
        splash();
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        idle();
        return ads;
    }

    @Test
    public void backIsIgnoredAndTheCloseButtonOnlyCloses() {
        AdsActivity ads = ads();
        ads.onBackPressed();
        assertFalse(ads.isFinishing());
        ads.closeButton.performClick();
        assertTrue(ads.isFinishing());
        assertFalse(ShareData.showads);
    }

    @Test
    public void aTapOnTheAdClosesAndArmsTheStorePage() {
        AdsActivity ads = ads();
        ads.imageView.performClick();
        assertTrue(ads.isFinishing());
        assertTrue(ShareData.showads);
    }

    @Test
    public void theImageIsFetchedWhenTheCacheLacksIt() {
        splash();
        // Deleting the cached file makes AdsActivity download it again. assertTrue confirms the
        // file was there beforehand.
        assertTrue(new File(app.getCacheDir(), "7").delete());
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        idle();
        assertTrue(new File(app.getCacheDir(), "7").exists());
        assertNotNull(ads.imageView.getDrawable());
    }

    @Test
    public void aFailedImageDownloadIsNotStartedAgain() {
        // Ad id "8" and the path missing.jpg get a 404 from StubServer, so this download fails.
        ImageLoader2.load(app, new ImageView(app), "8", "http://api.example/ads/missing.jpg", true);
        shadowOf(Looper.getMainLooper()).runOneTask();
        // One task was run and the looper is now idle, so no retry was posted.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertFalse(new File(app.getCacheDir(), "8").exists());
    }
}
