/*
 * Feeds the question's thumbnail grid from a list of ImageItem objects that it keeps by reference,
 * so items the fragment adds to that list show up without a new adapter. Each cell shows the
 * image's thumbnail at the size given at construction, with a number label. getView inflates a
 * cell and a QuestionImageHolder the first time, then reuses the holder stored in the view's tag.
 */
package com.rennerix.fragment.question;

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

final class QuestionImageAdapter extends BaseAdapter {
	private List items;

	private LayoutInflater inflater;

	private int thumbnailSize;

	public QuestionImageAdapter(Context context, List items, int thumbnailSize) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.thumbnailSize = thumbnailSize;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the item id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		QuestionImageHolder holder;
		if (convertView == null) {
			convertView = this.inflater
					.inflate(R.layout.view_answer_grid_item, null);
			holder = new QuestionImageHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.aggv_cover_view);
			holder.number = (TextView) convertView
					.findViewById(R.id.aggv_number_view);
			convertView.setTag(holder);

		}else{
			holder = (QuestionImageHolder) convertView.getTag();
		}

		ImageItem image = (ImageItem) this.items.get(position);
		// Labels start at 1, so the first image shows 1.
		holder.number.setText(String.valueOf(position + 1));
		holder.number.setVisibility(View.VISIBLE);
		// The URL comes from ImageItem for this thumbnailSize, and the shared ImageLoader instance
		// fills the image view.
		ImageLoader.getInstance().displayImage(
				image.getThumbnailUrl(this.thumbnailSize), holder.image);
		return convertView;
	}
}
