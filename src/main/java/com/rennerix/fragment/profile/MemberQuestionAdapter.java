/*
 * Binds question summaries to list rows showing a topic, a follower count and an answer count. A
 * row layout is inflated only when no recycled view is supplied; its three text views are then
 * kept in a holder set as the view's tag and reused on later calls.
 */
package com.rennerix.fragment.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.generated.QuestionSummary;

import java.util.List;

final class MemberQuestionAdapter extends ArrayAdapter<QuestionSummary> {
    public MemberQuestionAdapter(Context c, List<QuestionSummary> list) {
        super(c, R.layout.profile_item_layout, list);
    }

    @Override
    public final View getView(int position, View v, ViewGroup vg) {
        MemberQuestionViewHolder holder;
        // A null view means there is no recycled row, so a new one is built; a non-null view
        // already carries the holder set when it was first inflated.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.profile_item_layout, null);
            holder = new MemberQuestionViewHolder();
            holder.titleView = (TextView) v.findViewById(R.id.text_1);
            holder.followCountView = (TextView) v.findViewById(R.id.text_2);
            holder.answerCountView = (TextView) v.findViewById(R.id.text_3);
            v.setTag(holder);
        } else {
            holder = (MemberQuestionViewHolder) v.getTag();
        }

        QuestionSummary m = getItem(position);

        holder.titleView.setText(m.getQuestionTopic());
        // Each count is shown as the number followed by a fixed label, so a follower count of 12
        // renders as "12" plus that label.
        holder.followCountView.setText(m.getFollowNum() + "人关注");
        holder.answerCountView.setText(m.getAnswerNum() + "个回答");
        return v;
    }
}
