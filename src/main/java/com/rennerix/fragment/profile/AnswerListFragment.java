/*
 * Shows a member's answers in a refreshable list backed by session.myAnswers, the list handed to
 * the repository with each page request. On a return visit requestData copies that list straight
 * into newItems when it holds answers, and otherwise loads the first page through fetchData.
 * Clicks from AnswerAdapter push an id onto session and open the question or answer page, or
 * confirm and run a delete task. cancelLoad stops both the delete task and the base load, and it
 * is called before each delete starts.
 */
package com.rennerix.fragment.profile;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.comment.MyAnswerList;
import com.rennerix.data.generated.AnswerSummary;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.DialogCallback;
import com.rennerix.fragment.common.RefreshListFragment;
import com.rennerix.fragment.PageIds;

import java.util.ArrayList;

/**
 * Lists answers held in the shared session.myAnswers. That list outlives this fragment, so its
 * contents act as a cache between visits.
 */
public class AnswerListFragment extends RefreshListFragment implements View.OnClickListener {
    private final MyAnswerList answers;

    public AnswerListFragment() {
        super(new ArrayList<AnswerSummary>(), new ArrayList<AnswerSummary>());
        // Same object as session.myAnswers, so the clear in the delete task's onPostExecute
        // empties this list too.
        this.answers = session.myAnswers;
    }

    /**
     * Shows the loaded answers and clears the unread count.
     */
    @Override
    protected final void onDataLoaded() {
        // The unread count is read here before clearUnread below resets it; swapping the two lines
        // would pass the cleared count.
        handleLoadResult(true, answers.getUnread());
        // After update count.
        answers.clearUnread();
    }

    /**
     * Either load from cache or from server.
     */
    @Override
    public final int requestData() {
        if (isReturning()) {
            // Reuse the cached answers if there are any.
            if (answers.size() == 0) {
                return loadPage(true);
            }

            // Cached path: newItems is refilled from the cache with no network call, and its size
            // is returned as the load count, so 12 cached answers return 12.
            newItems.clear();
            newItems.addAll(answers);
            return newItems.size();
        }

        return loadPage(true);
    }

    @Override
    public final void onLeave() {
        // The member id is popped first, and the cache is then cleared so that a later visit,
        // possibly for another member, does not reuse these answers.
        session.popMember();
        answers.clear();
        super.onLeave();
    }

    /**
     * Holds the latest delete task so cancelLoad can stop it; each confirmed delete replaces it.
     */
    AsyncTask deleteTask;

    @Override
    protected final void cancelLoad() {
        // Only a task in RUNNING state is cancelled; a pending or finished task is left alone.
        if (deleteTask != null && deleteTask.getStatus() == AsyncTask.Status.RUNNING) {
            deleteTask.cancel(true);
        }
        super.cancelLoad();
    }

    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(2130968600, container, false);
    }

    @Override
    public final int getTitleRes() {
        // A null userId in session means the signed-in member's own list; the adapter uses the
        // same test to show delete buttons.
        return session.peekMember() == null ? 2131230791 : 2131230792;
    }

    @Override
    protected final void onActivityBound(final Activity activity) {
        // The adapter shares items with this fragment, so the removal in the delete task followed
        // by notifyDataSetChanged updates the visible rows.
        adapter = new AnswerAdapter(this, activity, items, session.peekMember() == null);
        setupListView(activity, adapter);
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.ImageTitleNone;
    }

    @Override
    protected final SessionState fetchData(boolean refresh) {
        // Refresh asks for page 1; otherwise the page after getCount() is requested, so a
        // getCount() of 3 requests page 4.
        return repository.fetchMemberAnswers(answers, (refresh) ? 1 : answers.getCount() + 1, session.peekMember());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The page name is the current title string, the same one onPause passes to onPageEnd, so
        // the two calls stay paired.
        MobclickAgent.onPageStart(getString(getTitleRes()));
    }

    /**
     * Handles clicks on questions, answers and delete buttons.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.contentView:
                // AnswerAdapter stored each tag as an Integer row position under the same id, so
                // it unboxes to the index into items.
                final int questionIndex = (Integer) v.getTag(R.id.contentView);
                final AnswerSummary answerQuestion = (AnswerSummary) items.get(questionIndex);
                // Open the question.
                session.pushQuestion(answerQuestion.getQuestionId());
                listener.showPage(PageIds.QUESTION_DETAIL);
                break;
            case R.id.actionArea:
                final int answerIndex = (Integer) v.getTag(R.id.actionArea);
                final AnswerSummary item = (AnswerSummary) items.get(answerIndex);
                // Load answer details.
                session.pushAnswer(item.getAnswerId());
                listener.showPage(PageIds.ANSWER_DETAIL);
                break;
            case R.id.deleteButton:
                final int deleteIndex = (Integer) v.getTag(R.id.deleteButton);
                final AnswerSummary answer = (AnswerSummary) items.get(deleteIndex);
                listener.showDialog("确定要删除吗？", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Cancel running tasks.
                        cancelLoad();
                        deleteTask = new AsyncTask<Void, Void, ApiResponse>() {
                            @Override
                            protected final ApiResponse doInBackground(final Void... params) {
                                // Runs on a background thread; onPostExecute below receives the
                                // result on the UI thread.
                                return repository.deleteAnswer(answer.getAnswerId());
                            }

                            @Override
                            protected final void onPostExecute(final ApiResponse r) {
                                // Clear cached answer.
                                session.myAnswers.clear();

                                // The cache clear above runs even
                                // when the task is cancelled or the server rejects the delete.
                                if (!isCancelled()) {
                                    // Success lowers the member's answer count and drops only the
                                    // deleted row; failure shows the server's error message in a
                                    // dialog with no callback.
                                    if (r.isSuccess()) {
                                        // Decrease answers count.
                                        session.getMember().decreaseAnswerNum();

                                        // Remove the deleted answer from the current list.
                                        for (int i = 0; i < items.size(); i++) {
                                            final AnswerSummary q = (AnswerSummary) items.get(i);
                                            // Rows are matched by answer id rather than by the
                                            // clicked index; the loop stops after removing the
                                            // first match, so the shifted indices are never
                                            // walked.
                                            if (q.getAnswerId() == answer.getAnswerId()) {
                                                items.remove(i);
                                                break;
                                            }
                                        }

                                        adapter.notifyDataSetChanged();
                                    } else {
                                        listener.showDialog(r.getErrorMessage(), null);
                                    }
                                }
                            }

                        };
                        deleteTask.execute(new Void[0]);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(getTitleRes()));
    }

    @Override
    public final boolean hidesTabbar() {
        return true;
    }
}
