package com.rennerix.fragment.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennerix.R;
import com.rennerix.fragment.AppSession;
import com.rennerix.widgets.ImageItem;

import java.util.ArrayList;

/**
 * Adapter over the list it is given, not a copy, so the caller's changes show after
 * notifyDataSetChanged.
 */
final class PhotoGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList photos;
    private int thumbnailSize;

    public PhotoGridAdapter(Context context, ArrayList items) {
        photos = items;
        inflater = LayoutInflater.from(context);
        // Read once at construction, so later changes to thumbnailSize are not seen here.
        thumbnailSize = AppSession.getInstance().thumbnailSize;
    }

    @Override
    public final int getCount() {
        return photos.size();
    }

    @Override
    public final Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_photo, null);
            holder = new PhotoViewHolder();
            holder.photoView = (ImageView) convertView.findViewById(R.id.image_photo);
            holder.indexView = (TextView) convertView.findViewById(R.id.image_index);
            convertView.setTag(holder);
        }
        else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        ImageItem item = (ImageItem) photos.get(position);
        // Entries with neither uri nor url, such as the add button, get no number.
        if (item.uri == null && item.url == null) {
            holder.indexView.setVisibility(View.GONE);
        }
        else {
            // numbering skips the add-button cell when it sits in the first slot
            ImageItem firstImage = (ImageItem) photos.get(0);
            // Example: with the add button at 0, the photo at position 1 shows "1". Without it,
            // position 0 shows "1".
            if (firstImage.uri == null && firstImage.url == null) {
                holder.indexView.setText(String.valueOf(position));
            }
            else {
                holder.indexView.setText(String.valueOf(position + 1));
            }
            holder.indexView.setVisibility(View.VISIBLE);
        }

        // An in-memory bitmap takes priority. Otherwise the thumbnail URL for thumbnailSize is handed
        // to the image loader with the image view.
        if (item.bitmap != null) {
            holder.photoView.setImageBitmap(item.bitmap);
        }
        else {
            ImageLoader.getInstance().displayImage(item.getThumbnailUrl(thumbnailSize), holder.photoView);
        }
        return convertView;
    }

}
