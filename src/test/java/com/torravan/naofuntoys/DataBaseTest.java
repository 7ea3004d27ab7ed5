/*
 * Checks the category table through DataBase. Rows are read by an id that starts at 1, and a tap
 * on a category row stores its key in ShareData.key. Counting an ad view before any ad is stored
 * leaves the count at 0.
 */
package com.torravan.naofuntoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.torravan.naofuntoys.API.DataBase;
import com.torravan.naofuntoys.Device.LocalDataBase;
import com.torravan.naofuntoys.Device.ShareData;
import com.torravan.naofuntoys.ListViewAdapters.ListViewAdapter;

import org.junit.Test;

public class DataBaseTest extends AppTestBase {

    @Test
    public void categoriesAreReadByOneBasedIdAndATapOnOneSelectsItsKey() {
        DataBase.addCartoon(app, "Animals", "animals");
        DataBase.addCartoon(app, "Songs", "songs");
        assertEquals(2, DataBase.CartoonRowCount(app));
        assertEquals("Animals", DataBase.getCartoon(app, 1).Name);
        assertEquals("songs", DataBase.getCartoon(app, 2).Key);
        // After two inserts there is no row with id 3, and getCartoon returns null for it.
        assertNull(DataBase.getCartoon(app, 3));

        // This adapter is built with 0, where MainActivity uses 1. Its row at position 1 is
        // "Songs", and a tap on its image stores "songs" as the key.
        ListViewAdapter adapter = new ListViewAdapter(app, 0, ShareData.key);
        adapter.getView(1, null, new ListView(app)).findViewById(R.id.mainCellImageView).performClick();
        assertEquals("songs", ShareData.key);
    }

    @Test
    public void anAdViewCountedBeforeAnyAdWasStoredCountsNothing() {
        LocalDataBase dataBase = new LocalDataBase(app);
        // Called before any ad row exists.
        dataBase.setUserShowADS();
        assertEquals(0, dataBase.getUserShowADS());
    }
}
