/*
 * Shows a cartoon's thumbnail from the app cache file named by its Key, or starts a downloadFile
 * task that writes that file and calls load again. The list grows only on the cached branch, so a
 * freshly downloaded row grows it on that second call. Any exception, such as a missing view, ends
 * the call without output.
 */
package com.torravan.naofuntoys.ListViewAdapters;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravan.naofuntoys.Classes.CartoonInfo;
import com.torravan.naofuntoys.Device.ShareData;

import java.io.File;

public class ImageLoader {



    public static void load(Context context, ImageView _imageView, CartoonInfo cartoonInfo, TextView textView, int position) {

        try {

            File cacheDir = context.getCacheDir();
            File f = new File(cacheDir, cartoonInfo.Key);

            if (!f.exists()) {

                new downloadFile(context, cartoonInfo, _imageView, textView, position).execute();

            } else {



                final Uri imageUri = Uri.parse(cacheDir.getAbsolutePath() + "/" + cartoonInfo.Key);
                _imageView.setImageURI(imageUri);

                // Grow the list by three more items once the last loaded cell is shown
                if (position >= 4 && position < 100) {

                    // Example: itemCount 100, position 99 raises it to 103; position 102 is
                    // outside the range, so growth stops there.
                    if (position == (ShareData.itemCount - 1)) {

                        ShareData.itemCount += 3;

                        ShareData.listViewAdapter.notifyDataSetChanged();
                    }

                }

            }


        } catch (Exception e) {

        }

    }
}
