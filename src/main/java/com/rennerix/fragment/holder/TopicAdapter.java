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
 * Question 1 uses dividerView with followingCountView, question 2 uses followingContainer with
 * fansCountView, and question 3 uses fansContainer with answerCountView.
 */
final class TopicAdapter extends ArrayAdapter {
    final FollowListFragment fragment;

    public TopicAdapter(FollowListFragment fragment, Context ctx, List items) {
        super(ctx, 2130968623, items);

        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View view, ViewGroup aborted) {
        TopicRowHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext())
                    .inflate(2130968623, null);
            holder = new TopicRowHolder();
            holder.titleView = ((TextView) view.findViewById(R.id.title));
            holder.subtitleView = ((TextView) view.findViewById(R.id.subtitle));
            holder.followingCountView = ((TextView) view.findViewById(R.id.followingCount));
            holder.fansCountView = ((TextView) view.findViewById(R.id.fansCount));
            holder.answerCountView = ((TextView) view.findViewById(R.id.replyCount));
            holder.dividerView = view.findViewById(R.id.followingDivider);
            holder.followingContainer = view.findViewById(R.id.expertAnswerContainer);
            holder.fansContainer = view.findViewById(R.id.profileQuestionContainer);
            holder.answerContainer = view.findViewById(R.id.topicAnswerContainer);
            view.setTag(holder);
        } else {
            holder = (TopicRowHolder) view.getTag();
        }

        ProfileDetail item = (ProfileDetail) getItem(position);
        holder.titleView.setText(item.getProfile()
                .getTopicName());
        // Tag keys equal the view ids, so FollowListFragment.onClick reads each tag under the same
        // key.
        holder.answerContainer.setTag(R.id.topicAnswerContainer, item.getProfile()
                .getTopicId());
        holder.answerContainer.setOnClickListener(fragment);
        holder.subtitleView.setText("共" + item.getProfile()
                .getFollowedNum() + "人关注该话题");
        List answers = item.getAnswers();
        // Each slot is shown only if the list has that many entries. With two questions the first
        // two slots show and the third is hidden; a null list hides all three.
        if (answers == null || answers.size() <= 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.followingCountView.setText(((TopicListQuestionItem) answers.get(0)).getQuestionTopic());
            holder.dividerView.setTag(R.id.followingDivider, ((TopicListQuestionItem) answers.get(0)).getQuestionId());
            holder.dividerView.setOnClickListener(fragment);
        }

        if (answers == null || answers.size() <= 1) {
            holder.followingContainer.setVisibility(View.GONE);
        } else {
            holder.followingContainer.setVisibility(View.VISIBLE);
            holder.fansCountView.setText(((TopicListQuestionItem) answers.get(1)).getQuestionTopic());
            holder.followingContainer.setTag(R.id.expertAnswerContainer, ((TopicListQuestionItem) answers.get(1)).getQuestionId());
            holder.followingContainer.setOnClickListener(fragment);
        }

        if (answers == null || answers.size() <= 2) {
            holder.fansContainer.setVisibility(View.GONE);
        } else {
            holder.fansContainer.setVisibility(View.VISIBLE);
            holder.answerCountView.setText(((TopicListQuestionItem) answers.get(2)).getQuestionTopic());
            holder.fansContainer.setTag(R.id.profileQuestionContainer, ((TopicListQuestionItem) answers.get(2)).getQuestionId());
            holder.fansContainer.setOnClickListener(fragment);
        }

        return view;
    }
}
