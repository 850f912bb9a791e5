/*
 * Holds one row's widgets for reuse. The view fields start null and are filled by whoever inflates
 * the row, while the owning adapter is fixed at construction.
 */
package com.rennerix.fragment.follow;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the views of one news feed row.
 */
final class NewsFeedHolder {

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

    NewsFeedHolder(NewsFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
