/*
 * Holds one comment row's views so that CommentAdapter can rebind a recycled row without looking
 * them up again.
 */
package com.rennerix.fragment.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class CommentViewHolder {
	public TextView contentView;
	public ImageView avatarView;
	public TextView timeView;
	public TextView nameView;
	public View deleteView;

	final CommentAdapter adapter;

	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
