package com.rennerix.fragment.follow;

import android.view.View;
import android.widget.TextView;

/**
 * Caches a topic row's child views so getView can skip repeated findViewById lookups.
 */
final class TopicViewHolder {

    public TextView titleView;
    public View topicLayout;
    public View titleLayout;
    public TextView contentView;
    public TextView countView;

}
