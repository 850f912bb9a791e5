/*
 * Follows or unfollows one topic in the background, then updates the list. The direction comes
 * from the topic's follow time: null means follow. On success the member's followed-topic count is
 * raised or lowered even if the task was cancelled. Unless the task was cancelled, the matching
 * row then gets its follow time flipped and the adapter redraws, so the button label swaps. On
 * failure the error is shown only when not cancelled.
 */
package com.rennerix.fragment.profile;

import android.os.AsyncTask;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.TopicFollow;

import java.util.Date;
import java.util.List;

/**
 * 关注
 */
final class TopicFollowTask extends AsyncTask
{

    final FollowedTopicFragment outer;
    final TopicFollow topic;

    TopicFollowTask(FollowedTopicFragment fragment, TopicFollow followedTopic)
    {
        outer = fragment;
        topic = followedTopic;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return outer.repository.followTopic(topic.getTopicId().longValue(), topic.getFollowTime() == null);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        ApiResponse apiresponse = (ApiResponse)obj;
        if(apiresponse.isSuccess())
        {
            if(topic.getFollowTime() == null)
                outer.session.getMember().increaseFollowTopicNum();
            else
                outer.session.getMember().decreaseFollowTopicNum();
            if(!isCancelled())
            {
                List list = outer.items;
                for(int j = 0; j < list.size(); j++){
                    TopicFollow row = (TopicFollow)list.get(j);
                    // Rows are matched by topic id, not by object identity, and only the first
                    // match is flipped.
                    if(row.getTopicId() != null && row.getTopicId().equals(topic.getTopicId()))
                    {
                        if(row.getFollowTime() == null)
                            row.setFollowTime(new Date());
                        else
                            row.setFollowTime(null);
                        break;
                    }
                }
                outer.adapter.notifyDataSetChanged();
            }

        } else if(!isCancelled()){
            outer.listener.showTip(apiresponse.getErrorMessage());
        }
    }
}
