/*
 * Supplies the cells of the answer's image grid from a list of ImageItem objects held by
 * reference, so the list's owner controls what is shown. Each cell shows the item's thumbnail at
 * the size given at construction, loaded through ImageLoader, plus a 1-based index label;
 * ImageViewHolder keeps a cell's two views so recycled cells skip the lookup.
 */
package com.rennerix.fragment.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennerix.R;
import com.rennerix.widgets.ImageItem;

import java.util.List;

final class AnswerImageAdapter extends BaseAdapter {

    /**
     * Not copied: getCount and getView read the caller's list directly, so its current size is
     * used on each call.
     */
    private List items;

    private LayoutInflater inflater;

    private int thumbnailSize;

    public AnswerImageAdapter(Context context, List items, int thumbnailSize) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.thumbnailSize = thumbnailSize;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply layout params from the
            // item layout's root.
            convertView = inflater.inflate(R.layout.answer_list_item_image, null);
            holder = new ImageViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.indexView = (TextView) convertView.findViewById(R.id.image_index);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        ImageItem item = (ImageItem) items.get(position);

        // Position 0 shows 1, position 1 shows 2.
        holder.indexView.setText(String.valueOf(position + 1));
        holder.indexView.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().displayImage(item.getThumbnailUrl(thumbnailSize), holder.imageView);

        return convertView;
    }
}
