/*
 * Builds the rows of the followed-topic list, reusing each row's view holder through the view tag.
 * Each row shows the topic name and a follower count. When the adapter was made with the flag set,
 * each row also gets a follow or unfollow button whose tag carries the row position, and its
 * clicks go to the owning FollowedTopicFragment's onClick.
 */
package com.rennerix.fragment.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennerix.data.generated.TopicFollow;

import java.util.List;

final class FollowedTopicAdapter extends ArrayAdapter
{

    final FollowedTopicFragment outer;
    private boolean showFollowButton;

    public FollowedTopicAdapter(FollowedTopicFragment fragment, Context context, List list, boolean flag)
    {
        super(context, 2130968620, list);
        outer = fragment;
        showFollowButton = flag;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewgroup)
    {
        FollowedTopicViewHolder viewHolder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(2130968620, null);
            viewHolder = new FollowedTopicViewHolder(this);
            viewHolder.titleView = (TextView)convertView.findViewById(2131361925);
            viewHolder.countView = (TextView)convertView.findViewById(2131361911);
            viewHolder.actionView = (TextView)convertView.findViewById(2131361946);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (FollowedTopicViewHolder)convertView.getTag();
        }
        TopicFollow topic = (TopicFollow)getItem(position);
        viewHolder.titleView.setText(topic.getTopicName());
        // For a follow count of 12 the text becomes 共12人关注该话题, meaning 12 people follow this topic
        // in total.
        viewHolder.countView.setText(new StringBuilder("共").append(topic.getFollowNum()).append("人关注该话题").toString());
        if(showFollowButton)
        {
            String label;
            // A null follow time means the topic is not followed, so the button offers 关注
            // (follow); otherwise it offers 取消关注 (unfollow).
            if(topic.getFollowTime() == null)
                label = "关注";
            else
                label = "取消关注";
            viewHolder.actionView.setText(label);
            // The position is stored under the button's own id, the same key that
            // FollowedTopicFragment.onClick reads back to pick the item. Rebinding a recycled row
            // overwrites it with the new position.
            viewHolder.actionView.setTag(2131361946, Integer.valueOf(position));
            viewHolder.actionView.setOnClickListener(outer);
            viewHolder.actionView.setVisibility(View.VISIBLE);
        } else
        {
            // INVISIBLE: the button is hidden but keeps its space in the row.
            viewHolder.actionView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
