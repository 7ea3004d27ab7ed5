/*
 * Fetches an ad image from imageURL, decodes it at half size in RGB_565 and saves it as JPEG in
 * the cache directory under id, the file ImageLoader2.load checks before downloading. Work runs
 * off the UI thread in doInBackground. onPostExecute runs on the UI thread and may hand back to
 * ImageLoader2. Unlike the cartoon thumbnail task, the image is never cropped.
 */
package com.torravan.naofuntoys.MYADS;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImageOfADS extends AsyncTask<Void, Void, Void> {

    private Context context;
    private String id;
    private String imageURL;
    private boolean showWhenDownloaded;
    private ImageView imageView;
    public DownloadImageOfADS(Context context, String id, String imageURL, boolean showWhenDownloaded, ImageView imageView) {
        super();

        this.context = context;
        this.id = id;
        this.imageURL = imageURL;
        this.showWhenDownloaded = showWhenDownloaded;
        this.imageView = imageView;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            URL url = new URL(imageURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setConnectTimeout(3000000);
            connection.setReadTimeout(3000000);
            connection.connect();

            InputStream input = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            options.inSampleSize = 2;

            Bitmap bitmapData =  BitmapFactory.decodeStream(input,null,options);

            // Copies the whole decoded bitmap with no trimming, whatever its width.
            Bitmap bitmapData2 = Bitmap.createBitmap(bitmapData);



            File cacheDir = context.getCacheDir();
            File f = new File(cacheDir, id);

            FileOutputStream out = new FileOutputStream(f);

            bitmapData2.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();

        } catch (Exception e) {
            // Deletes any partly written file, so a later load starts a fresh download instead of
            // showing a broken image.
            new File(context.getCacheDir(), id).delete();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        // Only a true showWhenDownloaded shows the image after download; otherwise the call just
        // fills the cache. A failed download leaves no file and is not retried here.
        if(showWhenDownloaded && new File(context.getCacheDir(), id).exists()) {
            // The file now exists, so load takes its cached branch and sets the image without
            // starting another download.
            ImageLoader2.load(context, imageView, id, imageURL, true);
        }

    }
}
