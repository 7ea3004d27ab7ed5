/*
 * Walks the app's start path with no assertions and prints what it finds. It starts the manifest's
 * launcher activity, advances the main looper by 2.5 s, and builds whichever activity the launcher
 * started. For each row of that screen's list it prints the name, the video key, and whether a
 * thumbnail file named by that key is in the cache directory.
 */
package com.torravan.naofuntoys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.torravan.naofuntoys.API.DataBase;
import com.torravan.naofuntoys.Classes.CartoonInfo;
import com.torravan.naofuntoys.Device.ShareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here: the manifest's launcher activity, the splash's
 * 2.5 s, then the screen that follows and the rows of its list once the thumbnails came in.
 * Asserts nothing; run it with -Dtest=Launch (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // Runs each AsyncTask's background work on the calling thread, so server answers are in
        // before the looper is advanced.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launcher.getComponent().getClassName());
        // setup() runs create, start and resume. The launcher intent is passed so the activity
        // gets what a real launch would give it.
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        // 2500 ms is exactly the splash delay. SplashActivityTest shows that nothing has started
        // at 2400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("after 2.5 s: " + next.getComponent().getClassName());
        // Robolectric records the started intent but does not start the activity, so it is built
        // here from that intent.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            // Video ids start at 1, so list position i is read as id i + 1 under the current key.
            CartoonInfo row = DataBase.getCartoonVideo(app, i + 1, ShareData.key);
            System.out.println("row: " + row.Name + ", video " + row.Key + ", thumbnail "
                    + (new File(app.getCacheDir(), row.Key).exists() ? "cached" : "not fetched yet"));
        }
        System.out.println("rows in the list: " + list.getCount());
    }
}
