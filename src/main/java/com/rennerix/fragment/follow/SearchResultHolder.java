package com.rennerix.fragment.follow;

import android.view.View;
import android.widget.TextView;

/**
 * Caches a search result row's child views (a question or a topic) so getView can skip
 * repeated findViewById lookups.
 */
final class SearchResultHolder {

    public TextView questionView;
    public View topicLayout;
    public View questionLayout;
    public TextView topicNameView;
    public TextView countView;

}
