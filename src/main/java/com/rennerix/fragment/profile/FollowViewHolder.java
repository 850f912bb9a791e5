package com.rennerix.fragment.profile;

import android.widget.TextView;

/**
 * View references for one follow row, kept in that row's tag by FollowAdapter.
 */
final class FollowViewHolder {
    final FollowAdapter adapter;

    FollowViewHolder(final FollowAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameView, labelView, actionView;
}
