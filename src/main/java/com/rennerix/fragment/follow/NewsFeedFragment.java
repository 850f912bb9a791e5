/*
 * Shows the followed-news list on top of RefreshListFragment, keeping its rows in the session-wide
 * newsFeed cache so they survive moving between pages. requestData either copies the cache into
 * newItems or calls loadPage, which leads to fetchData and the repository. onPause saves the first
 * visible row, and onDataLoaded scrolls back to it. onActivityBound decides whether the login
 * header shows before it builds the adapter. Row taps come back to onClick with an item index in
 * the view's tag: most of them push an id onto the session and open a page, while the follow
 * button runs a follow or unfollow request in an AsyncTask.
 */
package com.rennerix.fragment.follow;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.comment.NewsList;
import com.rennerix.data.generated.NewsAction;
import com.rennerix.data.pagekey.FollowedState;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.AppSession;
import com.rennerix.fragment.PageTransition;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.RefreshListFragment;
import com.rennerix.fragment.PageIds;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedFragment extends RefreshListFragment implements View.OnClickListener {

    /**
     * Shared with the session and taken from it when the fragment is constructed, so clearing it
     * here also empties what later instances see.
     */
    private NewsList newsList = session.newsFeed;
    /**
     * Starts true and is recomputed in onActivityBound before the adapter that reads it is
     * created.
     */
    boolean showHeader = true;
    /**
     * Only the most recent follow request is held here; cancelLoad stops it while it is running.
     */
    private AsyncTask followTask;

    public NewsFeedFragment() {
        super(new ArrayList(), new ArrayList());
    }


    @Override
    protected final void onDataLoaded() {
        // Scrolls to the row saved by saveState. The saved value is not reset, so every later load
        // restores the same position.
        handleLoadResult(true, newsList.getPage());
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Hides the keyboard once the list has scrolled past its first two rows, where the
                // search header sits.
                if (listView.getFirstVisiblePosition() > 1) {
                    listener.hideKeyboard();
                }
            }
        });
    }

    @Override
    public final int requestData() {
        int newSize;
        // Both states reuse the cached news list and fetch only when it is empty.
        // onLeave empties it to force a fetch.
        if (isReturning()) {
            if (newsList.size() == 0) {
                newSize = loadPage(true);
            } else {
                newItems.clear();
                newItems.addAll(newsList);
                newSize = newItems.size();
            }
        } else {
            if (newsList.size() == 0) {
                newSize = loadPage(true);
            } else {
                newItems.clear();
                newItems.addAll(newsList);
                newSize = newItems.size();
            }
        }
        return newSize;
    }

    @Override
    public final void onLeave() {
        newsList.clear();
        super.onLeave();
    }

    @Override
    protected final void cancelLoad() {
        // A task that is still pending or already finished is left alone; only a running one is
        // cancelled.
        if (followTask != null && followTask.getStatus() == AsyncTask.Status.RUNNING) {
            followTask.cancel(true);
        }
        // Calls the superclass after stopping the follow task, so both the follow request and any
        // list load are stopped.
        super.cancelLoad();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.follow_list, container, false);
    }

    @Override
    protected final void onPageLoaded(List list, boolean allLoaded) {
        // Inserts a null placeholder at index 0. NewsFeedAdapter draws the search header at position
        // 0 in its place.
        if (allLoaded) {
            list.add(0, null);
        }
    }

    @Override
    public final int getTitleRes() {
        return 2131230783;
    }

    @Override
    protected final void onActivityBound(Activity activity) {
        View headerView = activity.findViewById(R.id.search_bar_top);
        // The header and its buttons show only when hidesTabbar is true, meaning there is no
        // session. NewsFeedAdapter also reads showHeader to hide follow controls.
        showHeader = hidesTabbar();
        if (showHeader) {
            headerView.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.buttonFollow).setOnClickListener(this);
            activity.findViewById(R.id.buttonRefresh).setOnClickListener(this);
        } else {
            headerView.setVisibility(View.INVISIBLE);
        }
        // Created after showHeader is set, so the adapter sees the final value from its first row.
        NewsFeedAdapter adapter = new NewsFeedAdapter(this, activity, items);
        setupListView(activity, adapter);
    }

    @Override
    protected final void onLoadFinished(boolean allLoaded, Integer error) {
        if (allLoaded) {
            // The flag shows when the member's new count, updated in fetchData, is above zero.
            listener.setNewFlagVisible(session.getMember().getNewFlag() > 0);
        }
    }

    @Override
    public final int getTransition() {
        return PageTransition.DEFAULT;
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.NoneTitleNone;
    }

    /**
     * Keeps the first visible row, so coming back to the feed scrolls there; run when the page
     * is paused on leaving.
     */
    public final void saveState() {
        newsList.setPage(listView.getFirstVisiblePosition());
    }

    @Override
    protected final SessionState fetchData(boolean forward) {
        // Example: after the first load of 20 rows, 20 / 10 + 1 = 3, so page 3 of size 10 follows
        // rows 1 to 20; with 25 rows it is still page 3.
        int page = forward ? 1 : newsList.size() / 10 + 1;
        // The first page fetches 20 items and later pages fetch 10 each, so the next page of 10
        // is counted from the items already held.
        int pageSize = forward ? 20 : 10;
        SessionState state = repository.fetchNews(newsList, page, pageSize);
        // Only a state carrying a response updates the member's new flag; otherwise the earlier
        // value stays.
        if (state.getResponse() != null) {
            session.getMember().setNewFlag(((NewsList) state.getResponse()).getNewFlag());
        }
        return state;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(2131230783));
    }

    @Override
    public void onClick(View view) {
        // For row views, the tag stored under the view's own id holds an index into items, which
        // picks the NewsAction to act on.
        switch (view.getId()) {
            case R.id.buttonFollow:
                // These two header buttons get this listener only when showHeader is true; they
                // open the register and login pages.
                listener.showPage(PageIds.REGISTER_FRAGMENT);
                break;
            case R.id.buttonRefresh:
                listener.showPage(PageIds.LOGIN);
                break;
            case R.id.question_topic_view:
                int questionIndex = (Integer) view.getTag(R.id.question_topic_view);
                NewsAction action = (NewsAction) items.get(questionIndex);
                session.pushQuestion(action.getQuestionId());
                listener.showPage(PageIds.QUESTION_DETAIL);
                break;
            case R.id.answer_topic_view:
                int answerIndex = (Integer) view.getTag(R.id.answer_topic_view);
                NewsAction answerAction = (NewsAction) items.get(answerIndex);
                session.pushAnswer(answerAction.getAnswerId());
                listener.showPage(PageIds.ANSWER_DETAIL);
                break;
            case R.id.nick_name_view:
                int userIdx = (Integer) view.getTag(R.id.nick_name_view);
                NewsAction userAction = (NewsAction) items.get(userIdx);
                session.pushMember(userAction.getMemberId());
                listener.showPage(PageIds.MEMBER_PROFILE);
                break;
            case R.id.follow_view:
                int idx = (Integer) view.getTag(R.id.follow_view);
                final NewsAction followAction = (NewsAction) items.get(idx);
                // Stops any running list load and any earlier follow task, so only one follow
                // request is in flight at a time.
                cancelLoad();
                followTask = new AsyncTask() {

                    @Override
                    protected final Object doInBackground(Object[] objects) {
                        ApiResponse response;
                        // Toggles on the current state: a followed question is unfollowed, any
                        // other is followed. The result is null on success or the error message.
                        if (followAction.getFollowedState() == FollowedState.FOLLOWED) {
                            response = repository.unfollowQuestion(followAction.getQuestionId());
                        } else {
                            response = repository.followQuestion(followAction.getQuestionId());
                        }
                        return response.isSuccess() ? null : response.getErrorMessage();
                    }

                    @Override
                    protected final void onPostExecute(Object o) {
                        String error = (String) o;
                        if (!isCancelled()) {
                            // The row's loaded flag acts as its busy mark: onPreExecute sets it,
                            // and this callback or onCancelled clears it.
                            followAction.loaded = false;
                            if (error == null) {
                                // Clears the shared question cache, so FollowFeedFragment fetches
                                // again instead of showing stale follows.
                                session.followFeed.clear();
                                if (followAction.getFollowedState() == FollowedState.FOLLOWED) {
                                    followAction.setFollowedMark(FollowedState.UNFOLLOWED);
                                    // Keeps the member's followed-question count in step with the
                                    // new mark: minus one on unfollow, plus one on follow.
                                    session.getMember().decreaseFollowQuestionNum();
                                } else {
                                    followAction.setFollowedMark(FollowedState.FOLLOWED);
                                    session.getMember().increaseFollowQuestionNum();
                                }
                            } else {
                                listener.showDialog(error, null);
                            }
                            // Redraws on both success and error, so the busy mark always clears.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected final void onPreExecute() {
                        followAction.loaded = true;
                        adapter.notifyDataSetChanged();
                    }

                    // onPostExecute is skipped for a cancelled task, so the row leaves its
                    // progress state here.
                    @Override
                    protected final void onCancelled() {
                        followAction.loaded = false;
                        adapter.notifyDataSetChanged();
                    }
                };
                followTask.execute();
                break;
            case R.id.follow_cancel:
                // The follow_cancel view opens the add-answer page for that row's question.
                int index = (Integer) view.getTag(R.id.follow_cancel);
                NewsAction addAnswerAction = (NewsAction) items.get(index);
                session.pushQuestion(addAnswerAction.getQuestionId());
                listener.showPage(PageIds.ADD_ANSWER);
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saves the scroll position on every pause, which covers leaving the page.
        saveState();
        MobclickAgent.onPageEnd(getString(2131230783));
    }

    @Override
    public final boolean hidesTabbar() {
        // True when there is no session, which also makes onActivityBound show the login header.
        return !AppSession.getInstance().hasSession();
    }

}
