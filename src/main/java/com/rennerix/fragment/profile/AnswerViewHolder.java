/*
 * Caches one answer row's views, found once when AnswerAdapter inflates the row and kept as its
 * tag, so recycled rows skip findViewById.
 */
package com.rennerix.fragment.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AnswerViewHolder {
    final AnswerAdapter adapter;

    AnswerViewHolder(final AnswerAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView questionView, supportCountView, answerView, ownerLabelView;
    public View answerRow;
    public ImageView deleteButton;
}
