/*
 * Lists the questions a member follows, backed by session.myFollowedQuestions. That list is reused
 * on a return visit when it holds items, and otherwise the first page is reloaded. Each load
 * reinstalls an item-click handler that pushes the tapped question's id onto session and opens it.
 * In owner mode the adapter's action button reports here, and a toggle task follows or unfollows
 * the question, adjusts the member's count, clears two other session caches and flips the row's
 * follow time.
 */
package com.rennerix.fragment.profile;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.comment.MyFollowQuestionList;
import com.rennerix.data.generated.QuestionFollow;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.RefreshListFragment;
import com.rennerix.fragment.PageIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists followed questions held in the shared session.myFollowedQuestions, which also acts as a
 * cache between visits.
 */
public class FollowedQuestionFragment extends RefreshListFragment implements View.OnClickListener {
    /**
     * Same object as session.myFollowedQuestions; fetchData hands it to the repository with each
     * page request.
     */
    private final MyFollowQuestionList follows;

    public FollowedQuestionFragment() {
        super(new ArrayList<QuestionFollow>(), new ArrayList<QuestionFollow>());
        this.follows = session.myFollowedQuestions;
    }

    @Override
    protected final void onDataLoaded() {
        // Show question details.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                try {
                    // List positions are shifted by one from items: position 0 is ignored and
                    // position n opens items[n - 1], so position 1 opens the first followed
                    // question.
                    if (position > 0 && position <= items.size()) {
                        final QuestionFollow follow = (QuestionFollow) items.get(position - 1);
                        session.pushQuestion(follow.getQuestionId());
                        listener.showPage(PageIds.QUESTION_DETAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Unread is read before clearUnread below resets it; reversing the two lines would pass
        // the cleared count.
        handleLoadResult(true, follows.getUnread());
        // After update count.
        follows.clearUnread();
    }

    /**
     * Either load from cache or from server.
     */
    @Override
    public final int requestData() {
        if (isReturning()) {
            // Reuse the cached follows if there are any.
            if (follows.size() == 0) {
                return loadPage(true);
            }

            // Cached path: newItems is refilled from the cache without a request and its size is
            // returned, so 8 cached follows return 8.
            newItems.clear();
            newItems.addAll(follows);
            return newItems.size();
        }

        return loadPage(true);
    }

    @Override
    public final void onLeave() {
        // Popping the member and emptying the cache stop a later visit, possibly for another
        // member, from reusing this list.
        session.popMember();
        follows.clear();
        super.onLeave();
    }

    private AsyncTask toggleTask;

    @Override
    protected final void cancelLoad() {
        // Only a RUNNING task is cancelled; a pending or finished one is left alone.
        if (toggleTask != null && toggleTask.getStatus() == AsyncTask.Status.RUNNING) {
            toggleTask.cancel(true);
        }
        super.cancelLoad();
    }

    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(2130968600, container, false);
    }

    @Override
    public final int getTitleRes() {
        return 2131230794;
    }

    @Override
    protected final void onActivityBound(final Activity activity) {
        adapter = new FollowedQuestionAdapter(this, activity, items, session.peekMember() == null);
        setupListView(activity, adapter);
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.ImageTitleNone;
    }

    @Override
    protected final SessionState fetchData(boolean refresh) {
        // Refresh requests page 1; otherwise the page after getCount() is requested, so a
        // getCount() of 2 requests page 3.
        return repository.fetchFollowedQuestions(follows, (refresh) ? 1 : follows.getCount() + 1, session.peekMember());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Same resource number as getTitleRes and onPause, so onPageStart and onPageEnd use one
        // page name.
        MobclickAgent.onPageStart(getString(2131230794));
    }

    @Override
    public void onClick(final View v) {
        // Toggle the follow state of a question.
        if (v.getId() == R.id.actionView) {
            // The tag holds the row position set by FollowedQuestionAdapter, parsed back from its string
            // form.
            final int position = Integer.parseInt(v.getTag(R.id.actionView).toString());
            final QuestionFollow follow = (QuestionFollow) items.get(position);

            // Stops a still-running earlier toggle and the base load before this toggle replaces
            // toggleTask.
            cancelLoad();
            toggleTask = new AsyncTask<Void, Void, ApiResponse>() {
                @Override
                protected final ApiResponse doInBackground(final Void... params) {
                    // A null follow time means not followed, so the call follows; otherwise it
                    // unfollows.
                    return (follow.getFollowTime() == null)
                            ? repository.followQuestion(follow.getQuestionId())
                            : repository.unfollowQuestion(follow.getQuestionId());
                }

                @Override
                protected final void onPostExecute(final ApiResponse r) {
                    // Adjust following count and clear caches (only if toggle success).
                    if (r.isSuccess()) {
                        // follow still holds its pre-toggle follow time here, because the loop
                        // below flips it only afterwards; a null value means this toggle was a
                        // follow.
                        if (follow.getFollowTime() == null) {
                            session.getMember().increaseFollowQuestionNum();
                        } else {
                            session.getMember().decreaseFollowQuestionNum();
                        }
                        // These caches are cleared on any successful toggle, before the
                        // isCancelled check.
                        session.myAnswers.clear();
                        session.followFeed.clear();

                        if (!isCancelled()) {
                            // Toggle the follow state of the matching question in the list.
                            for (final QuestionFollow q : (List<QuestionFollow>) items) {
                                // The null check skips rows without an id; the first row with an
                                // equal id is flipped, and setting the current time makes the
                                // adapter offer to unfollow.
                                if (q.getQuestionId() != null && q.getQuestionId().equals(follow.getQuestionId())) {
                                    if (q.getFollowTime() == null) {
                                        q.setFollowTime(new Date());
                                    } else {
                                        q.setFollowTime(null);
                                    }
                                    break;
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }
                    } else if (!isCancelled()) {
                        // A failed toggle shows the server's error message in a dialog with no
                        // callback, unless the task was cancelled.
                        listener.showDialog(r.getErrorMessage(), null);
                    }
                }

            };
            toggleTask.execute(new Void[0]);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(2131230794));
    }

    @Override
    public final boolean hidesTabbar() {
        return true;
    }
}
