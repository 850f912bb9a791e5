/*
 * Holds the views of one feed row, filled once by FollowFeedAdapter.getView and found again
 * through the row's tag when the row is reused.
 */
package com.rennerix.fragment.question2;

import android.view.View;
import android.widget.TextView;

final class FollowFeedHolder {

    public TextView title;
    public TextView supportCountView;
    public TextView contentView;
    public TextView nameView;
    public TextView statusView;
    public View answerBar;
    final FollowFeedAdapter adapter;

    FollowFeedHolder(FollowFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
