package com.rennerix.fragment.profile;

import android.os.AsyncTask;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.TopicFollow;

import java.util.Date;
import java.util.List;

/**
 * 关注
 */
final class FollowTask extends AsyncTask
{

    /**
     * Flips the follow state of one topic. A null follow time means the topic is not followed, so
     * the request follows it; otherwise it unfollows.
     */
    final FollowedTopicFragment outer;
    final TopicFollow question;

    FollowTask(FollowedTopicFragment fragment, TopicFollow TopicFollow)
    {
        outer = fragment;
        question = TopicFollow;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // Passes true to follow when there is no follow time, and false to unfollow.
        return outer.repository.removeByIdFlag(question.getTopicId().longValue(), question.getFollowTime() == null);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        ApiResponse apiresponse = (ApiResponse)obj;
        if(apiresponse.isFlagged())
        {
            // On a flagged response the user's followed-topic count moves by one, whether or not
            // the task was cancelled.
            if(question.getFollowTime() == null)
                outer.session.getMember().increaseFollowTopicNum();
            else
                outer.session.getMember().decreaseFollowTopicNum();
            if(!isCancelled())
            {
                List list = outer.items;
                for(int j = 0; j < list.size(); j++){
                    TopicFollow question = (TopicFollow)list.get(j);
                    // Rows are matched by topic id rather than by the held object, so a reloaded
                    // list is still updated. Only the first match is flipped.
                    if(question.getTopicId() != null && question.getTopicId().equals(FollowTask.this.question.getTopicId()))
                    {
                        if(question.getFollowTime() == null)
                            question.setFollowTime(new Date());
                        else
                            question.setFollowTime(null);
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
