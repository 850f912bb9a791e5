/*
 * Keeps one thumbnail cell's image and number views, stored as the cell's tag for reuse.
 */
package com.rennerix.fragment.question;

import android.widget.ImageView;
import android.widget.TextView;

final class QuestionImageHolder {
	protected TextView number;

	protected ImageView image;

	final QuestionImageAdapter owner;

	QuestionImageHolder(QuestionImageAdapter adapter) {
		this.owner = adapter;
	}
}
