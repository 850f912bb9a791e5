/*
 * Caches one question row's three text views for reuse when rows are recycled.
 */
package com.rennerix.fragment.profile;

import android.widget.TextView;

final class MemberQuestionViewHolder {
    public TextView titleView;
    public TextView followCountView;
    public TextView answerCountView;
}
