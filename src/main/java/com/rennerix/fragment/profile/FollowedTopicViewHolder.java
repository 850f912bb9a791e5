package com.rennerix.fragment.profile;

import android.widget.TextView;

/**
 * Cached child views of one topic row, kept in the row's tag by FollowedTopicAdapter.
 */
final class FollowedTopicViewHolder
{

    public TextView actionView;
    public TextView countView;
    final FollowedTopicAdapter adapter;
    public TextView titleView;

    FollowedTopicViewHolder(FollowedTopicAdapter followadapter)
    {
        adapter = followadapter;
    }
}
