package com.torravan.naofuntoys.ListViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeIntents;
import com.torravan.naofuntoys.API.Admob;
import com.torravan.naofuntoys.API.DataBase;
import com.torravan.naofuntoys.Classes.CartoonInfo;
import com.torravan.naofuntoys.Device.ShareData;
import com.torravan.naofuntoys.R;

/**
 * The row count comes from the shared ShareData.itemCount, not from the database, so rows appear
 * three at a time as ImageLoader raises it.
 */
public class ListViewAdapter extends BaseAdapter {

    static class cellView {
        public ImageView imageView;
        public ImageView hideImageView;

        public TextView tv;
    }

    public Context context;
    public int type;
    public LayoutInflater layoutInflater;
    public String key;
    public ListViewAdapter(Context context, int type, String key) {

        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.type = type;
        this.key=key;
    }

    @Override
    public int getCount() {

        return ShareData.itemCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        cellView holder;

        // Recycled rows carry their holder in the tag, so the lookups by id run only once per
        // inflated view.
        if (convertView == null) {

            holder = new cellView();
            convertView = layoutInflater.inflate(R.layout.maincell, null);
            holder.imageView = convertView.findViewById(R.id.mainCellImageView);
            holder.hideImageView = convertView.findViewById(R.id.hideimageView);

            holder.tv = convertView.findViewById(R.id.mainCellTextView);



            convertView.setTag(holder);

        } else {

            holder = (cellView) convertView.getTag();

        }
        final CartoonInfo cartoonInfo;
        // Database rows are 1-based: list position 0 reads row 1. type 0 reads cartoons, and any
        // other value reads videos for key.
        if (type == 0) {

            cartoonInfo = DataBase.getCartoon(context, position + 1);

        } else {

            cartoonInfo = DataBase.getCartoonVideo(context, position + 1,key);

        }
        // Set on every bind, so a recycled row does not keep the hide icon of parent mode.
        if(ShareData.parent) {

            holder.hideImageView.setVisibility(View.VISIBLE);

            holder.hideImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataBase.deleteRow(cartoonInfo.Key,context);
                    notifyDataSetChanged();
                    Toast.makeText(context,"تم حذف الفديو",Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            holder.hideImageView.setVisibility(View.GONE);
        }
        holder.tv.setText(cartoonInfo.Name);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // type 0 only records the chosen key. Other types open the YouTube app, call
                // Admob.Reset and remember the row position.
                if (type == 0) {

                    ShareData.key = cartoonInfo.Key;

                } else {

                    context.startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(context, cartoonInfo.Key, true, true));

                    Admob.Reset();

                    ShareData.position = position;
                }

            }
        });
        // On the last counted row this may raise ShareData.itemCount and refresh the adapter.
        ImageLoader.load(context, holder.imageView, cartoonInfo, holder.tv, position);
        return convertView;
    }

}
