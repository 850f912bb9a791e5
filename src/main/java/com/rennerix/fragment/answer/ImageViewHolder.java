/*
 * Holds one grid cell's index and image views, stored as the cell's tag so AnswerImageAdapter
 * reuses them.
 */
package com.rennerix.fragment.answer;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageViewHolder {
    final AnswerImageAdapter adapter;

    protected TextView indexView;

    protected ImageView imageView;

    ImageViewHolder(AnswerImageAdapter adapter) {
        this.adapter = adapter;
    }
}
