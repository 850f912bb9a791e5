/*
 * Lists the followed-question feed on top of RefreshListFragment, keeping rows in the session-wide
 * followFeed cache. requestData reuses the cache or calls loadPage, which reaches fetchData and
 * the repository; on a fresh entry, cached rows older than five minutes are fetched again. onLeave
 * saves the first visible row, and onDataLoaded restores it once. Taps on row parts come back to
 * onClick with a position tag set by FollowFeedAdapter, and each opens a member, question or
 * answer page after pushing that id onto the session.
 */
package com.rennerix.fragment.question2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.data.comment.MyFollowList;
import com.rennerix.data.generated.TypedAnswerFeed;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.PageIds;
import com.rennerix.fragment.PageTransition;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.RefreshListFragment;

import java.util.ArrayList;

public class FollowFeedFragment extends RefreshListFragment implements View.OnClickListener {

    /**
     * This is the shared question cache. Other screens may clear it, for example NewsFeedFragment
     * does after a follow change.
     */
    private MyFollowList feed = session.followFeed;

    public FollowFeedFragment() {
        super(new ArrayList(), new ArrayList());
    }


    /**
     * Restores the scroll position saved in the page field by onLeave, then resets it to 0 so
     * the restore happens only once.
     */
    @Override
    protected final void onDataLoaded() {
        handleLoadResult(true, feed.getPage());
        feed.setPage(0);
    }

    @Override
    public final int requestData() {
        int newSize;
        // Returning reuses any cached rows regardless of their age; only an empty cache fetches.
        if (isReturning()) {
            if (feed.size() == 0) {
                newSize = loadPage(true);
            } else {
                newItems.clear();
                newItems.addAll(feed);
                newSize = newItems.size();
            }
        } else {
            if (feed.size() == 0) {
                newSize = loadPage(true);
            } else {
                // Only a fresh entry checks age. For example, data fetched 6 minutes ago reloads,
                // while data exactly 5 minutes old is reused.
                if (MyFollowList.minutesSinceFetch() > 5) {
                    newSize = loadPage(true);
                } else {
                    newItems.clear();
                    newItems.addAll(feed);
                    newSize = newItems.size();
                }
            }
        }
        return newSize;
    }


    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.question_list, container, false);
    }

    @Override
    public final int getTitleRes() {
        return 2131230786;
    }

    @Override
    protected final void onActivityBound(Activity activity) {
        // Passes this fragment as the click listener for the row views the adapter tags.
        adapter = new FollowFeedAdapter(this, activity, items);
        setupListView(activity, adapter);

    }

    @Override
    public final int getTransition() {
        return PageTransition.DEFAULT;
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.NoneTitleNone;
    }

    @Override
    public final void onLeave() {
        // Saves the scroll row before the superclass leave handling; onDataLoaded reads it back.
        feed.setPage(listView.getFirstVisiblePosition());
        super.onLeave();
    }

    @Override
    protected final SessionState fetchData(boolean isRefresh) {
        // A refresh asks for page 1; otherwise the next page follows the count the feed reports.
        int page = isRefresh ? 1 : feed.getCount() + 1;
        return repository.fetchFollowFeed(feed, page);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The analytics page start here is paired with the page end in onPause, using the same
        // title string.
        MobclickAgent.onPageStart(getString(2131230786));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_view:
                // The tag holds the adapter position written by FollowFeedAdapter.getView, and is
                // used here to index items.
                int memberIdx = (Integer) view.getTag(R.id.user_info_view);
                TypedAnswerFeed memberItem = (TypedAnswerFeed) items.get(memberIdx);
                session.pushMember(memberItem.getMemberId());
                listener.showPage(PageIds.MEMBER_PROFILE);
                break;
            case R.id.question_topic_view:
                int questionIdx = (Integer) view.getTag(R.id.question_topic_view);
                TypedAnswerFeed questionItem = (TypedAnswerFeed) items.get(questionIdx);
                session.pushQuestion(questionItem.getQuestionId());
                listener.showPage(PageIds.QUESTION_DETAIL);
                break;
            case R.id.answer_topic_view:
                int answerIdx = (Integer) view.getTag(R.id.answer_topic_view);
                TypedAnswerFeed answerItem = (TypedAnswerFeed) items.get(answerIdx);
                session.pushAnswer(answerItem.getAnswerId());
                listener.showPage(PageIds.ANSWER_DETAIL);
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(2131230786));
    }

}
