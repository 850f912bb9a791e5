package com.rennerix.fragment.profile;

import android.widget.TextView;

/**
 * Cached child views of one topic row, kept in the row's tag by FollowAdapter2.
 */
final class FollowViewHolder2
{

    public TextView actionView;
    public TextView countView;
    final FollowAdapter2 adapter;
    public TextView titleView;

    FollowViewHolder2(FollowAdapter2 followadapter)
    {
        adapter = followadapter;
    }
}
