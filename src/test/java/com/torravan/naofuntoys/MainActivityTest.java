/*
 * Drives the video list that opens after the splash: the names and thumbnails of the first rows,
 * the growth of the list, playing a video with an ad on return, and deleting a video in parent
 * mode. Every test runs the splash first, so the database is seeded and ShareData is filled before
 * MainActivity reads them.
 */
package com.torravan.naofuntoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravan.naofuntoys.API.DataBase;
import com.torravan.naofuntoys.Device.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MainActivityTest extends AppTestBase {
    /**
     * Video keys of the first six rows under "5start", in order. Thumbnails are cached under these
     * same keys.
     */
    private static final String[] FIRST_KEYS = {"y4OXbTsmje8", "xzw6N3pa8E4", "KmsSWuYwvSE", "wjWNU4MHDQQ", "f0SSkjgn-YY", "HTo9CJ8RMfc"};

    private ActivityController<MainActivity> main(boolean parent) {
        splash();
        // Set after the splash and before setup, so the rows drawn during setup see the chosen
        // mode.
        ShareData.parent = parent;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    private View row(MainActivity main, int position, int id) {
        // getChildAt counts from the first visible row, so the list position is shifted by
        // getFirstVisiblePosition to reach the child view.
        return main.listView.getChildAt(position - main.listView.getFirstVisiblePosition()).findViewById(id);
    }

    @Test
    public void theListShowsFiveRowsWithThumbnailsThenThreeMore() {
        MainActivity main = main(false).get();
        assertEquals("Nao 1", ((TextView) row(main, 0, R.id.mainCellTextView)).getText().toString());
        assertEquals("Nao 2", ((TextView) row(main, 1, R.id.mainCellTextView)).getText().toString());
        // StubServer sends each thumbnail at 1280x720. The drawable in the row is expected to be
        // 640 wide.
        assertEquals(640, ((ImageView) row(main, 0, R.id.mainCellImageView)).getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, row(main, 0, R.id.hideimageView).getVisibility());
        for (int i = 0; i < 5; i++) {
            assertTrue(FIRST_KEYS[i], new File(app.getCacheDir(), FIRST_KEYS[i]).exists());
        }
        // Only the first five thumbnails are fetched. The sixth key has no file yet.
        assertFalse(new File(app.getCacheDir(), FIRST_KEYS[5]).exists());
        // With ShareData.itemCount at 5 from AppTestBase, the list is expected to report 8 rows,
        // three more than the five loaded at first.
        assertEquals(8, main.listView.getCount());
    }

    @Test
    public void aTapPlaysTheVideoAndTheReturnShowsAnAd() {
        ActivityController<MainActivity> main = main(false);
        row(main.get(), 1, R.id.mainCellImageView).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getData().toString().endsWith(FIRST_KEYS[1]));
        // The tapped row is kept in ShareData.position, which onResume uses to select that row
        // again.
        assertEquals(1, ShareData.position);

        // Leaving for the player and coming back. onResume calls Admob.show, which at this point
        // starts AdsActivity.
        main.pause().stop().restart().start().resume();
        assertEquals(AdsActivity.class.getName(), nextStarted());
    }

    @Test
    public void inParentModeTheHideIconDeletesTheVideo() {
        MainActivity main = main(true).get();
        View hide = row(main, 0, R.id.hideimageView);
        assertEquals(View.VISIBLE, hide.getVisibility());
        hide.performClick();
        // The 112 seeded videos minus the deleted one leave 111, and the former second video now
        // has id 1.
        assertEquals(111, DataBase.CartoonVideoRowCount(app, "5start"));
        assertEquals(FIRST_KEYS[1], DataBase.getCartoonVideo(app, 1, "5start").Key);
        assertEquals("تم حذف الفديو", ShadowToast.getTextOfLatestToast());

        // a row view reused after parent mode ends no longer offers the hide icon
        ShareData.parent = false;
        // Passing row 0's view as convertView makes the adapter reuse it, as the list does when it
        // scrolls.
        View reused = main.listView.getAdapter().getView(0, main.listView.getChildAt(0), main.listView);
        assertEquals(View.GONE, reused.findViewById(R.id.hideimageView).getVisibility());
    }
}
