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
	public final View getView(int position, View viewTag, ViewGroup parent) {
		AnswerListHolder holder;
		// A recycled row without a holder tag is inflated again rather than cast.
		if (viewTag != null && viewTag.getTag() != null) {
			holder = (AnswerListHolder) viewTag.getTag();
		}else{
			viewTag = LayoutInflater.from(getContext()).inflate(
					R.layout.view_answer_item, null);
			holder = new AnswerListHolder(this);
			holder.countView = (TextView) viewTag
					.findViewById(R.id.al_best_comment_count);
			holder.likeView = (TextView) viewTag
					.findViewById(R.id.al_like_button);
			holder.replyView = (TextView) viewTag
					.findViewById(R.id.al_report_layout);
			holder.contentView = (TextView) viewTag
					.findViewById(R.id.al_comment);
			viewTag.setTag(holder);
		}
		AnswerAuthor answer = (AnswerAuthor) getItem(position);
		if(answer != null){
			holder.replyView.setText(answer.getNickName());
			holder.contentView.setText(answer.getMemberIntroduction());
			// Tags are rewritten on every bind because rows are reused for other positions.
			// QuestionDetailFragment.onClick reads them back with these same keys.
			holder.replyView.setTag(2131361942, Integer.valueOf(position));
			holder.replyView.setOnClickListener(owner);
			holder.countView.setText(CountFormatter.formatCount(answer.getSupportNum()
					.intValue()));
			// The like button shows the answer summary, and replyView shows the member name.
			holder.likeView.setText(answer.getAnswerContent());
			holder.likeView.setTag(R.id.al_like_button, Integer.valueOf(position));
			holder.likeView.setOnClickListener(owner);
		}
		return viewTag;

	}
}
