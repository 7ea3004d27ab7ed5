/*
 * Background task that fetches the YouTube thumbnail for a video Key, decodes it at reduced size,
 * trims narrow images and saves them as JPEG in the cache directory under the Key, which is the
 * file ImageLoader.load looks for. doInBackground runs off the UI thread and does the network and
 * file work. onPostExecute runs on the UI thread and hands back to load, which then sets the image
 * and may grow the list.
 */
package com.torravan.naofuntoys.ListViewAdapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravan.naofuntoys.Classes.CartoonInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class downloadFile extends AsyncTask<Void, Void, Void> {

    public Context context;
    public CartoonInfo video;
    public ImageView _imageView;
    public TextView textView;
    /**
     * Passed back to load so the list-growth check sees the row this download was for.
     */
    private int position;
    public downloadFile(Context context, CartoonInfo cartoonInfo, ImageView imageView, TextView textView, int position) {
        super();

        this.context = context;

        this.video = cartoonInfo;

        this._imageView = imageView;

        this.textView =textView;
        this.position = position;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            URL url = new URL("https://i.ytimg.com/vi/"+ video.Key +"/maxresdefault.jpg");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setConnectTimeout(3000000);
            connection.setReadTimeout(3000000);
            connection.connect();

            InputStream input = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            // Sample size 2 halves each side: a 1280x720 image decodes to 640x360 at a quarter of
            // the pixels.
            options.inSampleSize = 2;

            // decodeStream returns null for data it cannot decode, and the getWidth call below
            // then throws into the catch.
            Bitmap bitmapData =  BitmapFactory.decodeStream(input,null,options);
            Bitmap bitmapData2 = null;

            // Narrow thumbnails get 30px trimmed from the top and bottom
            if(bitmapData.getWidth() <600) {

                // Example: 480x360 becomes 480x300 starting at y=30; a height of 60 or less makes
                // createBitmap throw into the catch.
                bitmapData2 = Bitmap.createBitmap( bitmapData, 0, 30, bitmapData.getWidth() ,bitmapData.getHeight() - 60);

            } else {

                bitmapData2 = Bitmap.createBitmap(bitmapData);
            }


            File cacheDir = context.getCacheDir();
            File f = new File(cacheDir, video.Key);

            FileOutputStream out = new FileOutputStream(f);

            bitmapData2.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();

        } catch (Exception e) {
            // Removes a partly written file so load never treats a truncated image as cached.
            new File(context.getCacheDir(), video.Key).delete();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        // If the download failed, the file is missing and load would start another download.
        if (new File(context.getCacheDir(), video.Key).exists())
            ImageLoader.load(context, _imageView, video, textView, position);

    }
}
