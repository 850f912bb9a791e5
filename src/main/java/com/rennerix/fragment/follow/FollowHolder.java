package com.rennerix.fragment.follow;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Caches row views. countView holds the creation time and timeView holds the support count,
 * despite their names.
 */
final class FollowHolder {

    public Button cancelButton;
    public Button followButton;
    public TextView contentView;
    public TextView title;
    public TextView timeView;
    public TextView countView;
    public TextView nameView;
    public TextView statusView;
    public View actionBar;
    public View answerBar;
    public View followBar;
    final FollowAdapter adapter;

    FollowHolder(FollowAdapter adapter) {
        this.adapter = adapter;
    }
}
