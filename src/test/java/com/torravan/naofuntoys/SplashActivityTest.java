/*
 * Checks the launch screen's first run. It seeds the videos, registers the install, checks for a
 * house ad once a day and caches the ad's image. After 2.5 s it routes to MainActivity, or to
 * InternetActivity when there is no network. A tap on the parent icon before then cancels the
 * timed route.
 */
package com.torravan.naofuntoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.torravan.naofuntoys.API.DataBase;
import com.torravan.naofuntoys.Device.HardWare;
import com.torravan.naofuntoys.Device.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Calendar;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstRunSeedsVideosRegistersAndOpensTheListAfterTwoAndAHalfSeconds() {
        ActivityController<SplashActivity> splash = splash();
        // The first run seeds 112 videos under the key "5start" that AppTestBase sets.
        assertEquals(112, DataBase.CartoonVideoRowCount(app, "5start"));
        // the stand-in answers how many installs it has registered for the app
        assertTrue(ShadowLog.getLogsForTag("AddUserAccount").get(0).msg.matches("\\d+"));

        // Advancing 2400 ms and then 100 more pins the route to 2500 ms: nothing has started at
        // 2400 ms, and MainActivity has started at 2500 ms.
        idleFor(2400);
        assertNull(nextStarted());
        idleFor(100);
        assertEquals(MainActivity.class.getName(), nextStarted());
        // After routing, the splash finishes itself once it is stopped.
        splash.pause().stop();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void withoutNetworkTheNoConnectionScreenOpensAndFinishesWhenLeft() {
        // A null active network makes the splash treat the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        splash();
        idleFor(2500);
        assertEquals(InternetActivity.class.getName(), nextStarted());

        ActivityController<InternetActivity> internet = Robolectric.buildActivity(InternetActivity.class).setup();
        // InternetActivity also finishes itself when it is stopped.
        internet.pause().stop();
        assertTrue(internet.get().isFinishing());
    }

    @Test
    public void parentIconCancelsTheTimedRouteAndOpensTheSum() {
        ActivityController<SplashActivity> splash = splash();
        // The tap opens ParentActivity at once and cancels the timed route. After that, nothing
        // starts at 2500 ms, and the splash does not finish when it is stopped.
        splash.get().findViewById(R.id.parentimageView).performClick();
        assertEquals(ParentActivity.class.getName(), nextStarted());

        idleFor(2500);
        assertNull(nextStarted());
        splash.pause().stop();
        assertFalse(splash.get().isFinishing());
    }

    @Test
    public void dailyAdCheckStoresTheAdAndCachesItsImage() {
        splash();
        assertEquals("7", ShareData.myads.id);
        assertEquals("com.example.kidspuzzles", ShareData.myads.link);
        // The image is cached under the ad id as a non-empty file.
        assertTrue(new File(app.getCacheDir(), "7").length() > 0);
        // Once an ad is stored, the check is not due again on the same day.
        assertFalse(DataBase.needToAskServerAboutADS(app));
        // the date asked about is the day of the month, not the weekday
        Calendar now = Calendar.getInstance();
        // Year minus 1900, the zero-based month and the day of the month are joined as text with
        // no separators. For example, 124, 2 and 5 give "12425".
        assertEquals("" + (now.get(Calendar.YEAR) - 1900) + now.get(Calendar.MONTH) + now.get(Calendar.DAY_OF_MONTH), HardWare.getCurrentDate());
    }

    @Test
    public void anAppWithoutAnAdStoresTheDotAndFetchesNoImage() {
        ShareData.appID = "2";
        splash();
        assertEquals(".", ShareData.myads.id);
        assertFalse(DataBase.needToAskServerAboutADS(app));
        // With no ad there is no image request, so the cache directory stays empty.
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void anUnusableAnswerStoresNothing() {
        // App id "x" fails StubServer's digits check and gets a 400. The id still reads ".", but
        // nothing is stored, so the check stays due.
        ShareData.appID = "x";
        splash();
        assertEquals(".", ShareData.myads.id);
        assertTrue(DataBase.needToAskServerAboutADS(app));
    }
}
