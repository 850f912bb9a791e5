package com.rennerix.fragment.question;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one grid cell, stored as that cell's tag.
 */
final class AnswerGridHolder {
	protected TextView number;

	protected ImageView image;

	final AnswerGridAdapter owner;

	AnswerGridHolder(AnswerGridAdapter adapter) {
		this.owner = adapter;
	}
}
