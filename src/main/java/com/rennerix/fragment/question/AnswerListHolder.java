package com.rennerix.fragment.question;

import android.widget.TextView;

/**
 * Child views of one answer row, stored as the row's tag.
 */
final class AnswerListHolder {
	public TextView countView;

	public TextView likeView;

	public TextView replyView;

	public TextView contentView;

	final AnswerListAdapter owner;

	AnswerListHolder(AnswerListAdapter adapter) {
		this.owner = adapter;
	}
}
