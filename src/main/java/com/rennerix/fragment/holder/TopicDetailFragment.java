/*
 * Loads one topic, chosen by the id on the session's topic stack, and shows its header and a paged
 * list of its questions through TopicQuestionAdapter. requestData fetches the topic and seeds the
 * list with its first page. fetchData later asks for the next page, or page 1 on refresh, using
 * the page count kept on the topic's question list. The follow button runs an AsyncTask that calls
 * the repository, then updates the topic, the member's followed-topic count and the matching entry
 * in the shared followed-topics list. onLeave pops the topic id that the opening page pushed, such
 * as TopicListFragment's onClick.
 */
package com.rennerix.fragment.holder;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.comment.ProfileDetail;
import com.rennerix.data.generated.TopicDetailQuestionItem;
import com.rennerix.data.model.TopicList;
import com.rennerix.data.session.SessionState;
import static com.rennerix.data.session.LoadState.*;
import com.rennerix.fragment.PageIds;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.ChoiceDialogFragment;
import com.rennerix.fragment.common.RefreshListFragment;

import java.util.ArrayList;

/**
 * Topic page with a header (title, follower count, follow button) and a paged list of the topic's
 * questions. followedTopics is the shared followed-topics list, read when the fragment is constructed.
 */
public class TopicDetailFragment extends RefreshListFragment implements View.OnClickListener {
    TextView followerCountView;
    ProfileDetail topic;
    Button followButton;
    /**
     * Kept so that cancelLoad can stop a follow request that is still running.
     */
    private AsyncTask followTask;
    View followLoadingView;
    /**
     * Null until the first follow click.
     */
    AnimationDrawable followLoadingAnimation;
    private TextView topicTitleView;
    /**
     * Shared with TopicListFragment. After a successful follow or unfollow, the task here updates
     * the follower count of the matching entry.
     */
    TopicList followedTopics = session.followedTopics;

    public TopicDetailFragment() {
        super(new ArrayList(), new ArrayList());
    }

    @Override
    protected final int getInitialDelay() {
        return 500;
    }

    @Override
    protected final void onDataLoaded() {
        // Reads topic, which requestData sets when a load succeeds. Both header texts are rebuilt
        // from it on every load.
        this.followerCountView.setText("共" + this.topic.getTopic().getFollowedNum() + "人关注该话题");
        this.topicTitleView.setText(this.topic.getTopic().getTopicName());
        // canFollow is true when the user is not following (status null or 0). The button then reads
        // "关注" and is unselected; otherwise it reads "已关注" and is selected.
        boolean canFollow = this.topic.getTopic().getFollowedFlag() != null && this.topic.getTopic().getFollowedFlag().intValue() != 0 ? false : true;
        this.followButton.setText(canFollow ? "关注" : "已关注");
        this.followButton.setSelected(!canFollow);
        // onActivityBound makes the button invisible and it is shown only here, once topic holds
        // data the click handler can use.
        this.followButton.setVisibility(View.VISIBLE);
        this.followButton.setOnClickListener(this);

        handleLoadResult(true, null);
    }

    @Override
    public final int requestData() {
        // Cleared first, so a failed fetch leaves no stale rows to add.
        this.newItems.clear();
        // This is the topic id that the opening page set with session.pushTopic. onLeave later
        // calls popTopic.
        Long topicId = session.peekTopic();
        SessionState result = repository.fetchTopic(topicId.longValue());
        // Returns -1 on failure, on a cached state with no response, and on any other state. A
        // cached response also sets servedFromCache.
        switch (result.getState()) {
            case FAILED:
                return -1;
            case LOADED:
                this.topic = ((ProfileDetail) result.getResponse());
                break;
            case CACHED:
                if (result.getResponse() == null) {
                    return -1;
                }
                this.servedFromCache = true;
                this.topic = ((ProfileDetail) result.getResponse());
                break;
            default:
                return -1;
        }

        // Marks the question list as holding one page, so fetchData's next request asks for page 2
        // (count 1 plus 1).
        this.topic.getQuestions()
                .setCount(1);
        this.newItems.addAll(this.topic.getQuestions());
        this.newItems.size();

        // Returns 1 on success, however many questions arrived.
        return 1;
    }

    @Override
    public final void onLeave() {
        // Removes the topic id that was pushed for this page before the base class handles
        // leaving.
        session.popTopic();
        super.onLeave();
    }

    @Override
    protected final void cancelLoad() {
        // Only a follow task that is still running is cancelled. Its onCancelled then hides the
        // loading view.
        if (followTask != null && followTask.getStatus() == AsyncTask.Status.RUNNING)
            followTask.cancel(true);

        super.cancelLoad();
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(2130968608, viewGroup, false);
    }

    @Override
    public final int getTitleRes() {
        return 2131230784;
    }

    @Override
    protected final void onActivityBound(Activity activity) {
        this.topicTitleView = ((TextView) activity.findViewById(R.id.title));
        this.followerCountView = ((TextView) activity.findViewById(R.id.followerCount));
        this.followButton = ((Button) activity.findViewById(R.id.follow));
        this.followButton.setVisibility(View.INVISIBLE);

        this.followLoadingView = activity.findViewById(R.id.loading3);
        // The adapter is built on this.items, so the rows show whatever the base class moves into
        // items.
        this.adapter = new TopicQuestionAdapter(this, activity, this.items);

        setupListView(activity, this.adapter);
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.ImageTitleNone;
    }

    @Override
    protected final SessionState fetchData(boolean forceRefresh) {
        // A refresh asks for page 1. Otherwise the next page is one past the stored count: after
        // requestData sets the count to 1, this asks for page 2.
        return repository.fetchTopicQuestions(topic, topic.getTopic()
                .getTopicId()
                .longValue(), forceRefresh ? 1 : topic.getQuestions()
                .getCount() + 1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(2131230784));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.follow:
            {
                // A null member id means no logged-in member, so a choice dialog is shown instead
                // of sending the request.
                if (session.getMember().getMemberId() != null) {
                    // Stops any running load and any earlier follow task before the new one
                    // starts.
                    cancelLoad();

                    // followTarget is the state being requested: true (follow) when the flag is
                    // null or 0, false (unfollow) otherwise. It is final, so every callback of
                    // this task uses the value taken at click time.
                    final boolean followTarget = topic.getTopic().getFollowedFlag() == null || topic.getTopic().getFollowedFlag().intValue() == 0;
                    followTask = new AsyncTask() {
                        protected final Object doInBackground(Object[] aborted) {
                            ApiResponse response = repository.followTopic(topic.getTopic()
                                    .getTopicId()
                                    .longValue(), followTarget);

                            // A null result means success. Otherwise the error message is passed
                            // to onPostExecute.
                            if (response.isSuccess()) {
                                return null;
                            }

                            return response.getErrorMessage();
                        }

                        // Runs instead of onPostExecute once the task is cancelled. It stops and
                        // hides the spinner that onPreExecute started.
                        protected final void onCancelled() {
                            TopicDetailFragment.this.followLoadingAnimation.stop();
                            TopicDetailFragment.this.followLoadingView.setAnimation(null);
                            TopicDetailFragment.this.followLoadingView.setVisibility(View.GONE);
                        }

                        protected final void onPostExecute(Object aborted) {
                            String error = (String) aborted;
                            // A cancelled task leaves the UI to onCancelled.
                            if (isCancelled()) {
                                return;
                            }

                            TopicDetailFragment.this.followLoadingAnimation.stop();
                            TopicDetailFragment.this.followLoadingView.setAnimation(null);
                            TopicDetailFragment.this.followLoadingView.setVisibility(View.GONE);
                            followButton.setEnabled(true);
                            if (error == null) {
                                if (followTarget) {
                                    session.getMember().increaseFollowTopicNum();
                                } else {
                                    session.getMember().decreaseFollowTopicNum();
                                }

                                // The flag becomes 1 after a follow and 0 after an unfollow, so
                                // the next click's followTarget is the opposite.
                                topic.getTopic().setFollowedFlag(!followTarget ? Integer.valueOf(0) : Integer.valueOf(1));
                                followButton.setText(followTarget ? "已关注" : "关注");
                                followButton.setSelected(followTarget);

                                // Example: with 10 followers, a follow shows and stores 11 and an
                                // unfollow shows and stores 9.
                                int count = topic.getTopic().getFollowedNum();
                                if (followTarget) {
                                    count++;
                                } else {
                                    count--;
                                }
                                topic.getTopic().setFollowedNum(Integer.valueOf(count));
                                followerCountView.setText("共" + count + "人关注该话题");

                                // Keep the cached followed-topic entry in sync with the new count.
                                for (Object entry : followedTopics) {
                                    ProfileDetail cached = (ProfileDetail) entry;
                                    if (cached.getTopic().getTopicId() != null && cached.getTopic().getTopicId().equals(topic.getTopic().getTopicId())) {
                                        cached.getTopic().setFollowedNum(Integer.valueOf(count));
                                        break;
                                    }
                                }
                            } else {
                                listener.showTip(error);
                                // On failure, the button text that onPreExecute cleared is
                                // restored to the state before the click. The flag and the counts
                                // stay unchanged.
                                followButton.setText(!followTarget ? "已关注" : "关注");
                            }
                        }

                        protected final void onPreExecute() {
                            followButton.setEnabled(false);
                            // The text stays empty while the spinner in followLoadingView runs.
                            // onPostExecute sets it again.
                            followButton.setText("");
                            TopicDetailFragment.this.followLoadingView.setVisibility(View.VISIBLE);
                            // The animation is taken from followLoadingView's background once and
                            // reused by later clicks.
                            if(followLoadingAnimation == null)
                                followLoadingAnimation = ((AnimationDrawable) TopicDetailFragment.this.followLoadingView.getBackground());
                            TopicDetailFragment.this.followLoadingAnimation.start();
                        }
                    };
                    followTask.execute(new Void[0]);
                } else {
                    ChoiceDialogFragment.showChoice(this.getFragmentManager(), listener);
                }
                return;
            }

            case R.id.questionTitle:{
                // Rows store their list position under this id (see TopicQuestionAdapter), so the
                // item is read from items at that position and its question id is pushed before
                // the page opens.
                int position = (Integer)view.getTag(R.id.questionTitle);
                TopicDetailQuestionItem qa = (TopicDetailQuestionItem) items.get(position);
                session.pushQuestion(qa.getQuestionId());
                listener.showPage(PageIds.QUESTION_DETAIL);
                break;
            }

            case R.id.deleteReply:{
                // Uses the same position lookup for the answer row, pushing the answer id before
                // the answer page opens.
                int position = (Integer)view.getTag(R.id.deleteReply);
                TopicDetailQuestionItem qa = (TopicDetailQuestionItem) items.get(position);
                session.pushAnswer(qa.getAnswerId());
                listener.showPage(PageIds.ANSWER_DETAIL);
                break;
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(2131230784));
    }

    @Override
    public final boolean hidesTabbar() {
        return true;
    }
}
