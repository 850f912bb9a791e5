package com.rennerix.fragment.holder;

import android.view.View;
import android.widget.TextView;

/**
 * Plain holder for the profile header views: title, subtitle, three click containers, a divider
 * and their counts.
 */
final class TopicRowHolder {
    public TextView titleView;
    public TextView subtitleView;
    public View followingContainer;
    public View fansContainer;
    public View answerContainer;
    public View dividerView;
    public TextView fansCountView;
    public TextView answerCountView;
    public TextView followingCountView;
}
