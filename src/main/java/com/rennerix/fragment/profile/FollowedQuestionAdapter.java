/*
 * Binds each QuestionFollow to a recycled row that holds the topic, a label that depends on owner
 * mode and an action button. The row's views are cached in a FollowedQuestionViewHolder kept as
 * its tag.
 */
package com.rennerix.fragment.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.generated.QuestionFollow;

import java.util.List;

/**
 * Binds QuestionFollow rows. The toggle button reports its clicks to FollowedQuestionFragment.
 */
final class FollowedQuestionAdapter extends ArrayAdapter<QuestionFollow> {
	final FollowedQuestionFragment owner;
	/**
	 * Set once per adapter; it selects the label text and whether the action button is shown for
	 * every row.
	 */
	private boolean isOwner;
	
	public FollowedQuestionAdapter(FollowedQuestionFragment owner, final Context context, final List<QuestionFollow> objects, final boolean isOwner) {
		super(context, 2130968619, objects);
		this.owner = owner;
		this.isOwner = isOwner;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		FollowedQuestionViewHolder viewHolder;
		// Without a view to recycle, the layout passed to super is inflated and its three text
		// views are found once.
		if (convertView == null) {
			final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
			convertView = layoutInflater.inflate(2130968619, null);
			viewHolder = new FollowedQuestionViewHolder(this);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.contentView);
			viewHolder.labelView = (TextView) convertView.findViewById(R.id.labelView);
			viewHolder.actionView = (TextView) convertView.findViewById(R.id.actionView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FollowedQuestionViewHolder) convertView.getTag();
		}

		final QuestionFollow follow = getItem(position);
		viewHolder.nameView.setText(follow.getQuestionTopic());

		final String label = isOwner ? "我关注了" : "关注了";
		viewHolder.labelView.setText(label);

		// Only the owner gets a follow/unfollow button. Its text follows the current follow time,
		// and its tag holds the row position that FollowedQuestionFragment.onClick reads.
		if (isOwner) {
			// A non-null follow time offers to unfollow and a null one offers to follow, so
			// flipping followTime and refreshing the adapter changes this text.
			viewHolder.actionView.setText(follow.getFollowTime() != null ? "取消关注" : "关注");
			viewHolder.actionView.setTag(R.id.actionView, Integer.valueOf(position));
			viewHolder.actionView.setOnClickListener(owner);
			viewHolder.actionView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the button's space in the row.
			viewHolder.actionView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
