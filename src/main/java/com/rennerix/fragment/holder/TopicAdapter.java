/*
 * Binds each ProfileDetail in the list to a reused row with a topic title, a follower-count line
 * and up to three question rows. Child views are looked up once for each inflated row and kept in
 * a TopicRowHolder stored as the row's tag, so a recycled row skips findViewById. Each clickable
 * row carries an id as a tag under its own view id and sends clicks to the owning
 * TopicListFragment. That fragment's onClick reads the tag back, pushes the topic or question id
 * and opens the matching page.
 */
package com.rennerix.fragment.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.comment.ProfileDetail;
import com.rennerix.data.generated.TopicListQuestionItem;

import java.util.List;

/**
 * One row per followed topic, showing the title, follower count and up to three of its questions.
 */
final class TopicAdapter extends ArrayAdapter {
    /**
     * Receives every click from the topic and question rows. It is set once in the constructor.
     */
    final TopicListFragment fragment;

    public TopicAdapter(TopicListFragment fragment, Context ctx, List items) {
        // The same layout id is inflated in getView. The items list is the one the fragment passes
        // in.
        super(ctx, 2130968623, items);

        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        TopicRowHolder holder;
        // A null view means no recycled row is available, so a new row is inflated and its child
        // views are kept in a holder. Otherwise the holder stored as the row's tag is reused.
        if (view == null) {
            view = LayoutInflater.from(getContext())
                    .inflate(2130968623, null);
            holder = new TopicRowHolder();
            holder.titleView = ((TextView) view.findViewById(R.id.title));
            holder.subtitleView = ((TextView) view.findViewById(R.id.subtitle));
            // The three question text views and their rows are found under these ids.
            // TopicListFragment.onClick uses the row ids again as click and tag keys.
            holder.question1View = ((TextView) view.findViewById(R.id.followingCount));
            holder.question2View = ((TextView) view.findViewById(R.id.fansCount));
            holder.question3View = ((TextView) view.findViewById(R.id.replyCount));
            holder.question1Row = view.findViewById(R.id.followingDivider);
            holder.question2Row = view.findViewById(R.id.expertAnswerContainer);
            holder.question3Row = view.findViewById(R.id.profileQuestionContainer);
            holder.topicRow = view.findViewById(R.id.topicAnswerContainer);
            view.setTag(holder);
        } else {
            holder = (TopicRowHolder) view.getTag();
        }

        ProfileDetail item = (ProfileDetail) getItem(position);
        holder.titleView.setText(item.getTopic()
                .getTopicName());
        // Tag keys equal the view ids, so TopicListFragment.onClick reads each tag under the same
        // key.
        holder.topicRow.setTag(R.id.topicAnswerContainer, item.getTopic()
                .getTopicId());
        holder.topicRow.setOnClickListener(fragment);
        holder.subtitleView.setText("共" + item.getTopic()
                .getFollowedNum() + "人关注该话题");
        // Each of the three question slots is shown only when the list has an item at that index.
        // For example, a list of two shows rows 1 and 2 and hides row 3, and a null or empty list
        // hides all three. Visibility is set in both branches because a recycled row may carry the
        // state of an earlier item.
        List questions = item.getListItems();
        if (questions == null || questions.size() <= 0) {
            holder.question1Row.setVisibility(View.GONE);
        } else {
            holder.question1Row.setVisibility(View.VISIBLE);
            holder.question1View.setText(((TopicListQuestionItem) questions.get(0)).getQuestionTopic());
            // The question id is stored under the row's own id, and the fragment's onClick uses
            // that same id as the tag key.
            holder.question1Row.setTag(R.id.followingDivider, ((TopicListQuestionItem) questions.get(0)).getQuestionId());
            holder.question1Row.setOnClickListener(fragment);
        }

        if (questions == null || questions.size() <= 1) {
            holder.question2Row.setVisibility(View.GONE);
        } else {
            holder.question2Row.setVisibility(View.VISIBLE);
            holder.question2View.setText(((TopicListQuestionItem) questions.get(1)).getQuestionTopic());
            holder.question2Row.setTag(R.id.expertAnswerContainer, ((TopicListQuestionItem) questions.get(1)).getQuestionId());
            holder.question2Row.setOnClickListener(fragment);
        }

        if (questions == null || questions.size() <= 2) {
            holder.question3Row.setVisibility(View.GONE);
        } else {
            holder.question3Row.setVisibility(View.VISIBLE);
            holder.question3View.setText(((TopicListQuestionItem) questions.get(2)).getQuestionTopic());
            holder.question3Row.setTag(R.id.profileQuestionContainer, ((TopicListQuestionItem) questions.get(2)).getQuestionId());
            holder.question3Row.setOnClickListener(fragment);
        }

        return view;
    }
}
