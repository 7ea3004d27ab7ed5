package com.torravan.naofuntoys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ListView;

import com.torravan.naofuntoys.API.Admob;
import com.torravan.naofuntoys.Device.ShareData;
import com.torravan.naofuntoys.ListViewAdapters.ListViewAdapter;

/**
 * The video list. Each return to this screen asks Admob.show for an ad and brings the list back
 * to the last played row.
 */
public class MainActivity extends AppCompatActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        listView = findViewById(R.id.listView);
        // ImageLoader refreshes the list through the shared adapter.
        ShareData.listViewAdapter = new ListViewAdapter(this, 1, ShareData.key);
        listView.setAdapter(ShareData.listViewAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Admob.show(this);
        listView.setSelection(ShareData.position);
    }
}
