/*
 * Builds rows of the notification list from NewsItem entries. On first use it inflates the row and
 * caches a NotificationViewHolder; after that the holder is reused from the view tag. Each row
 * shows the question title, the member name, an action phrase chosen by the notice type and, for
 * some notices, an answer block with a support count and body. The title, the member name and the
 * answer block each carry the row position as a tag and send clicks to the owning
 * NotificationFragment, which opens the matching detail page.
 */
package com.rennerix.fragment.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.generated.NewsItem;

import java.util.List;

final class NotificationAdapter extends ArrayAdapter
{

    final NotificationFragment outer;

    public NotificationAdapter(NotificationFragment fragment, Context context, List list)
    {
        super(context, 2130968621, list);
        outer = fragment;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {

        NotificationViewHolder holder;
        if(view == null) {
            LayoutInflater layoutinflater = LayoutInflater.from(getContext());
            View row = layoutinflater.inflate(2130968621, null);
            holder = new NotificationViewHolder(this);
            holder.titleView = (TextView)row.findViewById(2131361925);
            holder.supportCountView = (TextView)row.findViewById(2131361941);
            holder.bodyView = (TextView)row.findViewById(2131361916);
            holder.memberNameView = (TextView)row.findViewById(2131361942);
            holder.actionText = (TextView)row.findViewById(2131361939);
            holder.answerRow = row.findViewById(2131361940);
            row.setTag(holder);
            view = row;
        } else{
            holder = (NotificationViewHolder)view.getTag();
        }

        NewsItem notice = (NewsItem)getItem(position);
        // A null item leaves a recycled row showing whatever it held before.
        if(notice != null)
        {
            // The answer block is hidden when there is no answer id, the answer text is empty, or
            // the notice is of type 1. Because of short-circuiting, getAnswerContent is read only
            // when an answer id exists.
            if(notice.getAnswerId() == null || notice.getAnswerContent().length() == 0 || notice.getNewType().intValue() == 1)
            {
                holder.answerRow.setVisibility(View.GONE);
            } else{
                holder.answerRow.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the support number into text, so 5 becomes "5".
                holder.supportCountView.setText(notice.getSupportNum() + "");
                holder.bodyView.setText(notice.getAnswerContent());
                holder.answerRow.setTag(R.id.answer_row, Integer.valueOf(position));
                holder.answerRow.setOnClickListener(outer);
            }
            holder.titleView.setText(notice.getQuestionName());
            holder.titleView.setTag(R.id.question_txt, Integer.valueOf(position));
            holder.titleView.setOnClickListener(outer);
            // memberNameView holds the member name; tapping it opens that member.
            holder.memberNameView.setText(notice.getMemberName());
            holder.memberNameView.setTag(R.id.action_user_txt, Integer.valueOf(position));
            holder.memberNameView.setOnClickListener(outer);
            // Types 2, 1 and 0 read "liked your answer", "followed your question" and "answered
            // your question". Any other type clears the text so a recycled row shows no stale
            // phrase.
            if(notice.getNewType().intValue() == 2)
            {
                holder.actionText.setText("赞了你的答案");
            } else
            if(notice.getNewType().intValue() == 1)
            {
                holder.actionText.setText("关注了你的提问");
            } else
            if(notice.getNewType().intValue() == 0)
            {
                holder.actionText.setText("回答了你的问题");
            } else {
                holder.actionText.setText("");
            }
        }
        return view;
    }
}
