/*
 * Renders search results that mix topics and questions in one list, with a single row layout for
 * both. Each row holds a topic block and a question block. getView shows one block and hides the
 * other based on the item's type, then fills that block's text. A recycled row reuses the holder
 * stored in its tag.
 */
package com.rennerix.fragment.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.model.QuestionItem;

import java.util.List;

final class SearchResultAdapter extends ArrayAdapter {

    public SearchResultAdapter(Context context, List objects) {
        super(context, R.layout.list_item_topic, objects);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SearchResultHolder holder;
        // A recycled row already carries its SearchResultHolder in the tag, so the view lookups run
        // only once per inflated row.
        if (convertView == null) {
            // Inflated with a null parent, so the list adds it without the layout's root
            // parameters being resolved against a parent.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_topic, null);
            holder = new SearchResultHolder();
            holder.questionView = (TextView) convertView.findViewById(R.id.text_title);
            holder.topicLayout = convertView.findViewById(R.id.layout_topic);
            holder.questionLayout = convertView.findViewById(R.id.layout_title);
            holder.topicNameView = (TextView) convertView.findViewById(R.id.text_content);
            holder.countView = (TextView) convertView.findViewById(R.id.text_count);
            convertView.setTag(holder);
        }
        else {
            holder = (SearchResultHolder) convertView.getTag();
        }

        QuestionItem item = (QuestionItem) getItem(position);
        // Type 1 is shown as a topic, and every other type as a question. Both branches set both
        // blocks' visibility because a recycled row may have the other block showing.
        if (item.getType() == 1) {
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.questionLayout.setVisibility(View.GONE);
            holder.topicNameView.setText(item.getTopicName());
            // The question count is placed inside a fixed text around getQuestionNum().
            holder.countView.setText("话题内共" + item.getQuestionNum() + "条记录");
        }
        else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.questionLayout.setVisibility(View.VISIBLE);
            holder.questionView.setText(item.getQuestionName());
        }
        return convertView;
    }

}
