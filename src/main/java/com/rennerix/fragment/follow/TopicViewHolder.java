package com.rennerix.fragment.follow;

import android.view.View;
import android.widget.TextView;

/**
 * Caches a topic row's child views so getView can skip repeated findViewById lookups.
 */
final class TopicViewHolder {

    public TextView questionView;
    public View topicLayout;
    public View questionLayout;
    public TextView topicNameView;
    public TextView countView;

}
