package com.rennerix.fragment.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.generated.AnswerAuthor;
import com.rennerix.util.CountFormatter;

import java.util.List;

/**
 * Answer rows for QuestionDetailFragment. The fragment is the click listener, and the row position
 * travels in view tags.
 */
final class AnswerListAdapter extends ArrayAdapter {
	final QuestionDetailFragment owner;

	public AnswerListAdapter(QuestionDetailFragment fragment, Context context,
			List list) {
		super(context, R.layout.view_answer_item, list);
		this.owner = fragment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AnswerListHolder holder;
		// A recycled row without a holder tag is inflated again rather than cast.
		if (convertView != null && convertView.getTag() != null) {
			holder = (AnswerListHolder) convertView.getTag();
		}else{
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.view_answer_item, null);
			holder = new AnswerListHolder(this);
			holder.supportCountView = (TextView) convertView
					.findViewById(R.id.al_best_comment_count);
			holder.answerView = (TextView) convertView
					.findViewById(R.id.al_like_button);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.al_report_layout);
			holder.introView = (TextView) convertView
					.findViewById(R.id.al_comment);
			convertView.setTag(holder);
		}
		AnswerAuthor answer = (AnswerAuthor) getItem(position);
		if(answer != null){
			holder.nameView.setText(answer.getNickName());
			holder.introView.setText(answer.getMemberIntroduction());
			// Tags are rewritten on every bind because rows are reused for other positions.
			// QuestionDetailFragment.onClick reads them back with these same keys.
			holder.nameView.setTag(2131361942, Integer.valueOf(position));
			holder.nameView.setOnClickListener(owner);
			holder.supportCountView.setText(CountFormatter.formatCount(answer.getSupportNum()
					.intValue()));
			// The answer view shows the answer summary, and nameView shows the member name.
			holder.answerView.setText(answer.getAnswerContent());
			holder.answerView.setTag(R.id.al_like_button, Integer.valueOf(position));
			holder.answerView.setOnClickListener(owner);
		}
		return convertView;

	}
}
