/*
 * Startup screen. On each resume it resets the ShareData flags, seeds the local video table on
 * first run, initialises AdMob, and refreshes the stored ad from the server when LocalDataBase
 * asks for it. After 2.5 seconds it opens MainActivity or InternetActivity, depending on
 * connectivity. autoRoute decides whether that delayed jump and the finish in onStop happen, and
 * tapping the parent icon turns it off to go to ParentActivity instead. The nested
 * PureDataFromServerADS fetches an ad as JSON, stores it, starts its image download and loads it
 * into ShareData.myads.
 */
package com.torravan.naofuntoys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torravan.naofuntoys.API.Admob;
import com.torravan.naofuntoys.API.DataBase;
import com.torravan.naofuntoys.Device.HardWare;
import com.torravan.naofuntoys.Device.LocalDataBase;
import com.torravan.naofuntoys.Device.ShareData;
import com.torravan.naofuntoys.ListViewAdapters.HttpHandler;
import com.torravan.naofuntoys.MYADS.DownloadImageOfADS;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    public AnimationDrawable animationDrawable;
    /**
     * True while the timed route may run. Tapping the parent icon clears it, so neither the
     * delayed jump nor the finish in onStop happens; onStop clears it too.
     */
    public boolean  autoRoute;
 public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;

        ImageView imageView = findViewById(R.id.animationImageView);
        // The ImageView's background must be an AnimationDrawable, or this cast throws. The
        // animation is started in onResume, not here.
        animationDrawable = (AnimationDrawable) imageView.getBackground();


        ImageView parentImageView = findViewById(R.id.parentimageView);
        parentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoRoute = false;
                Intent intent = new Intent(getApplicationContext(), ParentActivity.class);
                startActivity(intent);

            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        ShareData.showads = false;
        animationDrawable.start();
        ShareData.parent = false;
        autoRoute = true;
        // initCartoon runs before anything reads the tables. getADS below reads whatever ad is
        // already stored, because the server fetch started just above has not finished yet; a
        // freshly fetched ad reaches ShareData.myads later, through onPostExecute.
        DataBase.initCartoon(this);
        Admob.init(this);


        if(DataBase.needToAskServerAboutADS(this)) {
            new SplashActivity.PureDataFromServerADS(this).execute();
        }
        DataBase.getADS(this);

        Handler h = new Handler();
        // The runnable is not cancelled, so autoRoute is read when it fires 2500 ms later, not when
        // it is posted.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(HardWare.isConnectedToInternet(context)) {
                    if(autoRoute) {
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    }
                }else{
                    if(autoRoute) {
                        Intent intent = new Intent(context, InternetActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }, 2500);
    }
    @Override
    public void onStop() {
        super.onStop();

        // Finishes only when the stop happened while the timed route was still active, for example
        // after the 2500 ms jump opened MainActivity. When the parent icon has cleared autoRoute,
        // the splash screen stays on the back stack.
        if(autoRoute)
            finish();
        autoRoute = false;

    }
   class PureDataFromServerADS extends AsyncTask<Void, Void, Void> {
        private String myResult;
        private Context context;
        public PureDataFromServerADS(Context context){
            this.context = context;

        }



        @Override
        protected Void doInBackground(Void... strings) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String url = "http://api.example/webservices/kids.asmx/AskForAds?app="+ShareData.appID+"&w="+HardWare.getWidth(context)+"&h="+HardWare.getHeight(context);
            // Only the raw response is kept here. Parsing and database writes happen in
            // onPostExecute.
            myResult= sh.makeServiceCall(url);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.e("fff",myResult);
            try {
                // Expects an object with string fields ID, link and imageLink. Bad JSON or a
                // missing field is caught below before insertADS runs, so nothing is stored and
                // ShareData.myads is left as it was.
                JSONObject jsonObject = new JSONObject(myResult);


                String  id = jsonObject.getString("ID");
                String  link = jsonObject.getString("link");

                String  imageLink = jsonObject.getString("imageLink");

                LocalDataBase localDataBase = new LocalDataBase(context);
                localDataBase.insertADS(id,link,imageLink);

                // An id of "." is the same no-ad placeholder that Admob checks, so no image
                // download is started for it.
                if(!id.equals(".")) {
                    new DownloadImageOfADS(context, id, imageLink, false, null).execute();
                }
                ShareData.myads = localDataBase.getADS();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
