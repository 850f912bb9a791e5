/*
 * Holds the views of one topic-question row, so TopicQuestionAdapter can rebind recycled rows
 * without new lookups.
 */
package com.rennerix.fragment.holder;

import android.view.View;
import android.widget.TextView;

final class TopicQuestionHolder {

    final TopicQuestionAdapter adapter;
    public TextView bodyView;
    public TextView supportCountView;
    public TextView titleView;
    public View answerRow;

    TopicQuestionHolder(TopicQuestionAdapter reply) {
        adapter = reply;
    }
}
