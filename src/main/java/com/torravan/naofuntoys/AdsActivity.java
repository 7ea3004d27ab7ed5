/*
 * Full-screen screen that shows the locally stored ad from ShareData.myads, with an animated close
 * button. Admob.show starts it. The button the user closes it with sets ShareData.showads, and the
 * next Admob.show call reads that flag to decide whether to open the ad's store page.
 */
package com.torravan.naofuntoys;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.torravan.naofuntoys.Device.ShareData;
import com.torravan.naofuntoys.MYADS.ImageLoader2;

public class AdsActivity extends AppCompatActivity {
    public ImageView imageView;
    public Button closeButton;
    public AnimationDrawable animationDrawable;
    @Override
    public void onBackPressed() {
        // Back button is disabled on this screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        imageView = findViewById(R.id.ADSimageView);
        // Reloads the image on every resume from the current ShareData.myads, so that record must
        // already be set when this screen starts.
        ImageLoader2.load(this,imageView,ShareData.myads.id,ShareData.myads.imageLink,true);

        closeButton = findViewById(R.id.button2);
        // closeButton's background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) closeButton.getBackground();
        animationDrawable.start();
    }

    public void back(View view) {

        // The tapped view's tag must parse as an integer, or this line throws. Tag 3 closes
        // without opening the ad; any other tag sets showads, so the next Admob.show opens the
        // store link.
        if(Integer.valueOf(view.getTag().toString())==3)
        {
        ShareData.showads = false;
        }
        else {
            ShareData.showads= true;
        }
        animationDrawable.stop();
        finish();
    }
}
