package com.rennerix.fragment.follow;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Caches row views.
 */
final class FollowHolder {

    public Button answerButton;
    public Button followButton;
    public TextView contentView;
    public TextView title;
    public TextView supportCountView;
    public TextView createTimeView;
    public TextView nameView;
    public TextView statusView;
    public View answerRow;
    public View questionBar;
    public View followProgress;
    final NewsFeedAdapter adapter;

    FollowHolder(NewsFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
