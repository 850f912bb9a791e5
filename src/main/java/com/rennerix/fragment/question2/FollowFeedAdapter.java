/*
 * Builds the rows of FollowFeedFragment's list from TypedAnswerFeed items, reusing recycled row
 * views through a FollowFeedHolder kept in the view's tag. Each clickable part gets the row
 * position as a tag under its own id and uses the fragment as its click listener, and the
 * fragment's onClick reads that position back to pick the item. The type code decides whether the
 * answer bar shows and which status line appears.
 */
package com.rennerix.fragment.question2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.generated.TypedAnswerFeed;

import java.util.List;

final class FollowFeedAdapter extends ArrayAdapter {
    final FollowFeedFragment fragment;

    public FollowFeedAdapter(FollowFeedFragment fragment, Context context, List items) {
        super(context, R.layout.question_item, items);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        FollowFeedHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params from the XML are not applied.
            view = LayoutInflater.from(getContext()).inflate(R.layout.question_item, null);
            holder = new FollowFeedHolder(this);
            holder.title = (TextView) view.findViewById(R.id.question_topic_view);
            holder.supportCountView = (TextView) view.findViewById(R.id.vote_number_view);
            holder.contentView = (TextView) view.findViewById(R.id.answer_content_view);
            holder.nameView = (TextView) view.findViewById(R.id.user_info_view);
            holder.statusView = (TextView) view.findViewById(R.id.status_view);
            holder.answerBar = view.findViewById(R.id.answer_topic_view);
            // Storing the holder lets recycled rows skip the findViewById lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FollowFeedHolder) view.getTag();
        }

        TypedAnswerFeed item = (TypedAnswerFeed) getItem(position);
        // A null item leaves a recycled view showing its previous content.
        if (item != null) {

            // The answer bar shows only for non-empty answer content on items whose type is not 1.
            if (item.getAnswerContent() != null && item.getAnswerContent().length() != 0 && item.getType() != 1) {
                holder.answerBar.setVisibility(View.VISIBLE);
                // Appending "" turns the count into text; setText with a bare int would be read as
                // a resource id.
                holder.supportCountView.setText(item.getSupportNum() + "");
                holder.contentView.setText(item.getAnswerContent());
                holder.answerBar.setTag(R.id.answer_topic_view, position);
                holder.answerBar.setOnClickListener(fragment);
            } else {
                holder.answerBar.setVisibility(View.GONE);
            }

            holder.title.setText(item.getQuestionTopic());
            holder.title.setTag(R.id.question_topic_view, position);
            holder.title.setOnClickListener(fragment);

            holder.nameView.setText(item.getNickName());
            holder.nameView.setTag(R.id.user_info_view, position);
            holder.nameView.setOnClickListener(fragment);

            if (item.getType() == 1) {
                String topic = item.getTopicName();
                // Topic names longer than 5 characters are cut to 5 plus "...", so "abcdefgh"
                // becomes "abcde..."; shorter names and null pass unchanged.
                if (topic != null && topic.length() > 5) {
                    topic = topic.substring(0, 5) + "...";
                }
                // Type 1 gets an HTML status line with the topic name in a fixed colour; types 2
                // and 0 get fixed texts.
                holder.statusView.setText(Html.fromHtml(String.format("在话题 <font color='#4f4f4f'>%s</font> 中提问", topic)));
            } else if (item.getType() == 2) {
                holder.statusView.setText("回答了你的提问");
            } else if (item.getType() == 0) {
                holder.statusView.setText("回答了该问题");
            } else {
                // Unknown types get an empty status, so a recycled row does not keep an older
                // status line.
                holder.statusView.setText("");
            }
        }
        return view;
    }

}
