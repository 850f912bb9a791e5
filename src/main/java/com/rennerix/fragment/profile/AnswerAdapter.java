/*
 * Binds AnswerSummary items to list rows for AnswerListFragment and reuses each recycled row
 * through the AnswerViewHolder stored as its tag. The question line always links to the question,
 * and the answer area appears only when the answer has content. Every clickable view carries its
 * row position as a tag keyed by its own view id and reports clicks to the fragment, which reads
 * that position back to index its items.
 */
package com.rennerix.fragment.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.generated.AnswerSummary;

import java.util.List;

final class AnswerAdapter extends ArrayAdapter<AnswerSummary> {
	final AnswerListFragment outer;
	/**
	 * Fixed at construction; it picks both the delete button's visibility and the owner label for
	 * every row.
	 */
	private boolean isOwner;
	
	public AnswerAdapter(final AnswerListFragment outer, final Context context, final List<AnswerSummary> objects, final boolean isOwner) {
		super(context, 2130968618, objects);
		this.outer = outer;
		this.isOwner = isOwner;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		AnswerViewHolder viewHolder;
		// A null convertView means there is no row to recycle, so the layout given to super is
		// inflated and its child views are looked up once.
		if (convertView == null) {
			final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
			convertView = layoutInflater.inflate(2130968618, null);
			viewHolder = new AnswerViewHolder(this);
			viewHolder.questionView = (TextView) convertView.findViewById(R.id.contentView);
			viewHolder.supportCountView = (TextView) convertView.findViewById(R.id.dateView);
			viewHolder.answerView = (TextView) convertView.findViewById(R.id.authorView);
			viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.deleteButton);
			viewHolder.answerRow = convertView.findViewById(R.id.actionArea);
			viewHolder.ownerLabelView = (TextView) convertView.findViewById(R.id.ownerLabelView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AnswerViewHolder) convertView.getTag();
		}

		final AnswerSummary answer = getItem(position);
		viewHolder.questionView.setText(answer.getQuestionTopic());
		viewHolder.questionView.setTag(R.id.contentView, Integer.valueOf(position));
		viewHolder.questionView.setOnClickListener(outer);

		// A null or zero-length answer hides the whole answer area with GONE, so the row collapses
		// to the question line.
		if (answer.getAnswerContent() == null || answer.getAnswerContent().length() == 0) {
			viewHolder.answerRow.setVisibility(View.GONE);
		} else {
			viewHolder.answerRow.setVisibility(View.VISIBLE);
			// Concatenation turns the count into text; passing an int straight to setText would
			// select the resource-id overload instead.
			viewHolder.supportCountView.setText(answer.getSupportNum() + "");
			viewHolder.answerView.setText(answer.getAnswerContent());
			viewHolder.answerRow.setTag(R.id.actionArea, Integer.valueOf(position));
			viewHolder.answerRow.setOnClickListener(outer);
		}

		// isOwner comes from the fragment: true when session has no userId. The delete button is
		// INVISIBLE rather than GONE, so it keeps its space in the row.
		if (isOwner) {
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
			viewHolder.deleteButton.setTag(R.id.deleteButton, Integer.valueOf(position));
			viewHolder.deleteButton.setOnClickListener(outer);
			viewHolder.ownerLabelView.setText("我 添加的答案");
		} else {
			viewHolder.deleteButton.setVisibility(View.INVISIBLE);
			viewHolder.ownerLabelView.setText("添加的答案");
		}

		return convertView;
	}
}
