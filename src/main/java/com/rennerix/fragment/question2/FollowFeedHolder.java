package com.rennerix.fragment.question2;

import android.view.View;
import android.widget.TextView;

/**
 * Caches the row's child views, so findViewById runs only when a row is inflated.
 */
final class FollowFeedHolder {

    public TextView title;
    public TextView countView;
    public TextView contentView;
    public TextView actionView;
    public TextView statusView;
    public View bottomBar;
    final FollowFeedAdapter adapter;

    FollowFeedHolder(FollowFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
