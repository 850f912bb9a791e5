package com.rennerix.fragment.profile;

import android.widget.TextView;

/**
 * View references for one follow row, kept in that row's tag by FollowedQuestionAdapter.
 */
final class FollowedQuestionViewHolder {
    final FollowedQuestionAdapter adapter;

    FollowedQuestionViewHolder(final FollowedQuestionAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameView, labelView, actionView;
}
