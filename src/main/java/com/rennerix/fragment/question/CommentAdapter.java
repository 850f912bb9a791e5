/*
 * Binds each Comment to a row that shows the nickname, avatar, time and text, with a delete
 * control only on the current member's own comments. Each clickable view stores its row position
 * as a tag under its own id and sends clicks to CommentListFragment, which reads that position
 * back to find the comment.
 */
package com.rennerix.fragment.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.rennerix.R;
import com.rennerix.data.generated.Comment;
import com.rennerix.util.DateFormatter;

import java.util.List;

final class CommentAdapter extends ArrayAdapter<Comment> {

	/**
	 * Receives the row clicks and supplies the session used to compare member ids.
	 */
	final CommentListFragment fragment;

	public CommentAdapter(CommentListFragment fragment, Context context,
			List<Comment> objects) {
		super(context, R.layout.frag_comment_item_role, objects);
		this.fragment = fragment;
	}

	/**
	 * Avatars are cached in memory and on disk and cleared before each load, and the user
	 * placeholder shows while loading. RGB_565 uses two bytes per pixel instead of four.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
			.showImageOnLoading(R.drawable.placeholder_user)
			.bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer())
			.build();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// Recycled rows reuse the CommentViewHolder stored as the view's tag, which avoids repeated
		// lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.frag_comment_item_role, null);
			holder = new CommentViewHolder(this);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.comment_content_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.comment_content_name);
			holder.deleteView = convertView
					.findViewById(R.id.comment_content_delete);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.comment_content_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.comment_content_text);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		Comment item = getItem(position);
		holder.nameView.setText(item.getNickName());
		// The position is set on every bind, because a recycled row would otherwise keep the
		// position of an earlier row.
		holder.nameView.setTag(R.id.comment_content_name, position);
		holder.nameView.setOnClickListener(fragment);
		// A null memberId never matches, so delete stays hidden. The GONE branch also hides a
		// delete control left visible on a recycled row.
		if (item.getMemberId() != null
				&& item.getMemberId().equals(
						fragment.session.getMember().getMemberId())) {
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.deleteView
					.setTag(R.id.comment_content_delete, position);
			holder.deleteView.setOnClickListener(fragment);
		} else {
			holder.deleteView.setVisibility(View.GONE);
		}
		holder.contentView.setText(item.getContent());
		// A null create time shows an empty string instead of a formatted date.
		holder.timeView.setText(item.getCreateTime() == null ? "" : DateFormatter.format(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
		holder.avatarView.setTag(R.id.comment_content_avatar, position);
		holder.avatarView.setOnClickListener(fragment);
		// A null or empty avatar URL sets the placeholder directly and skips the image loader.
		if (TextUtils.isEmpty(item.getAvatarUrl())) {
			holder.avatarView.setImageResource(R.drawable.placeholder_user);
		} else {
			ImageLoader.getInstance().displayImage(item.getAvatarUrl(),
					holder.avatarView, imageOptions);
		}

		return convertView;
	}
}
