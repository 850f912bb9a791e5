/*
 * Binds each TopicDetailQuestionItem to a reused row with a question title and, when content
 * exists, an answer row with a formatted support count and body. Child views are kept in a
 * TopicQuestionHolder stored as the row's tag. The title and the answer row store the row's list
 * position as a tag under their own ids, and TopicDetailFragment.onClick reads that position to
 * look up the item.
 */
package com.rennerix.fragment.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.generated.TopicDetailQuestionItem;
import com.rennerix.util.CountFormatter;

import java.util.List;

/**
 * List rows for a topic's QuestionAnswer items. Clicks on the title and on the answer row go to
 * the fragment's onClick.
 */
final class TopicQuestionAdapter extends ArrayAdapter {
    final TopicDetailFragment fragment;

    public TopicQuestionAdapter(TopicDetailFragment topicdetailfragment, Context ctx, List items) {
        // The same layout id is inflated in getView.
        super(ctx, 2130968624, items);

        fragment = topicdetailfragment;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        TopicQuestionHolder holder;
        // A new row is inflated and its views are kept in a holder once. A recycled row takes the
        // holder from its tag.
        if(view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(2130968624, null);

            holder = new TopicQuestionHolder(this);
            holder.titleView = (TextView)view.findViewById(R.id.questionTitle);
            holder.supportCountView = (TextView)view.findViewById(R.id.subtitle);
            holder.bodyView = (TextView)view.findViewById(R.id.answerContent);
            holder.answerRow = view.findViewById(R.id.deleteReply);
            view.setTag(holder);
        } else {
            holder = (TopicQuestionHolder)view.getTag();
        }

        TopicDetailQuestionItem item = (TopicDetailQuestionItem)getItem(position);
        holder.titleView.setText(item.getQuestionTopic());
        // The position is stored rather than the question id, so the fragment reads the item from
        // its own items list.
        holder.titleView.setTag(R.id.questionTitle, Integer.valueOf(position));
        holder.titleView.setOnClickListener(fragment);
        // Rows without answer content hide the answer row. The support count and body text are
        // set only when content exists.
        if(item.getAnswerContent() == null || item.getAnswerContent().length() == 0) {
            holder.answerRow.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled row may have been hidden for
            // an earlier item.
            holder.answerRow.setVisibility(View.VISIBLE);
            holder.answerRow.setTag(R.id.deleteReply, Integer.valueOf(position));
            holder.answerRow.setOnClickListener(fragment);
            holder.supportCountView.setText(CountFormatter.formatCount(item.getAnswerSupportNum().intValue()));
            holder.bodyView.setText(item.getAnswerContent());
        }

        return view;
    }
}
