/*
 * Holds the views of one topic row: its title and subtitle, plus three question lines, each kept
 * as a row view and a text view.
 */
package com.rennerix.fragment.holder;

import android.view.View;
import android.widget.TextView;

final class TopicRowHolder {
    public TextView titleView;
    public TextView subtitleView;
    public View question2Row;
    public View question3Row;
    public View topicRow;
    public View question1Row;
    public TextView question2View;
    public TextView question3View;
    public TextView question1View;
}
