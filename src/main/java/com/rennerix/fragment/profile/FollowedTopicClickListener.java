/*
 * Opens the detail page of a tapped followed topic, or shows a choice dialog instead when the
 * session's member has no id.
 */
package com.rennerix.fragment.profile;

import android.view.View;
import android.widget.AdapterView;

import com.rennerix.data.generated.TopicFollow;
import com.rennerix.fragment.common.ChoiceDialogFragment;
import com.rennerix.fragment.PageIds;

final class FollowedTopicClickListener
    implements AdapterView.OnItemClickListener
{

    final FollowedTopicFragment outer;

    FollowedTopicClickListener(FollowedTopicFragment followedtopicfragment)
    {
        outer = followedtopicfragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(outer.session.getMember().getMemberId() == null){
            ChoiceDialogFragment.showChoice(outer.getFragmentManager(), outer.listener);
        }else{
            try
            {
                // List position i maps to items[i - 1], so position 1 opens the first topic, while
                // position 0 and positions past items.size() do nothing.
                if(i > 0 && i <= outer.items.size())
                {
                    TopicFollow topic = (TopicFollow)outer.items.get(i - 1);
                    outer.session.pushTopic(topic.getTopicId());
                    outer.listener.showPage(PageIds.TOPIC_DETAIL);
                }
            }
            catch(Exception exception)
            {
                // Any exception is printed and swallowed, so the tap simply has no effect.
                exception.printStackTrace();
            }
        }
    }
}
