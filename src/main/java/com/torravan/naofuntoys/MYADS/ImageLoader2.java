package com.torravan.naofuntoys.MYADS;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class ImageLoader2 {



    /**
     * Shows the cached image named id, or downloads imageURL first. After download it is shown
     * only when showWhenDownloaded is true.
     */
    public static void load(Context context, ImageView _imageView, String id, String imageURL, boolean showWhenDownloaded) {

        try {

            File cacheDir = context.getCacheDir();
            File f = new File(cacheDir, id);

            if (!f.exists()) {

                new DownloadImageOfADS(context, id, imageURL, showWhenDownloaded, _imageView).execute();

            } else {

                final Uri imageUri = Uri.parse(cacheDir.getAbsolutePath() + "/" + id);
                _imageView.setImageURI(imageUri);


            }


        } catch (Exception e) {

        }

    }
}
