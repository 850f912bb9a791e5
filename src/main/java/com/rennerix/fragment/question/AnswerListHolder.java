/*
 * Caches the four text views of one answer row so AnswerListAdapter binds them without repeated
 * lookups.
 */
package com.rennerix.fragment.question;

import android.widget.TextView;

final class AnswerListHolder {
	public TextView supportCountView;

	public TextView answerView;

	public TextView nameView;

	public TextView introView;

	final AnswerListAdapter owner;

	AnswerListHolder(AnswerListAdapter adapter) {
		this.owner = adapter;
	}
}
