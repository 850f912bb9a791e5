/*
 * Shows the followed topics through TopicAdapter and keeps them in session.followedTopics, so
 * coming back to the page reuses them. requestData calls loadPage only when that shared list is
 * empty. onLoadFinished copies the loaded items back into the list and restores the scroll row
 * that onPause saved. Row clicks push a topic or question id onto the session and open the
 * matching page, and the title bar's right button forces a reload.
 */
package com.rennerix.fragment.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.data.model.TopicList;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.PageIds;
import com.rennerix.fragment.PageTransition;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.RefreshListFragment;

import java.util.ArrayList;

/**
 * Followed-topics list backed by the shared session.followedTopics, whose page index also stores a
 * scroll position.
 */
public class TopicListFragment extends RefreshListFragment implements View.OnClickListener {
    /**
     * Shared with TopicDetailFragment, which updates follower counts in it.
     */
    private TopicList followedTopics = session.followedTopics;

    public TopicListFragment() {
        super(new ArrayList(), new ArrayList(), false);
    }

    @Override
    protected final void onDataLoaded() {
        handleLoadResult(true, null);
    }

    @Override
    public final int requestData() {
        // An empty list triggers loadPage. Otherwise the stored topics are copied into newItems
        // and their count is returned: for example, 5 stored topics return 5 without calling
        // loadPage.
        if(this.followedTopics.size() == 0) {
            return loadPage(true);
        } else {
            this.newItems.clear();
            this.newItems.addAll(this.followedTopics);
            return this.newItems.size();
        }
    }

    @Override
    public final void onLeave() {
        super.onLeave();
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(2130968609, viewGroup, false);
    }

    @Override
    public final int getTitleRes() {
        return 2131230784;
    }

    @Override
    protected final void onActivityBound(Activity activity) {
        this.adapter = new TopicAdapter(this, activity, this.items);
        setupListView(activity, this.adapter);
    }

    @Override
    protected final void onLoadFinished(boolean isRefresh, Integer selection) {
        super.onLoadFinished(isRefresh, selection);

        // Cache the loaded list and restore the saved scroll position once.
        this.followedTopics.clear();
        this.followedTopics.addAll(this.items);
        // The page index holds the first visible row saved by saveScrollPosition. It is reset to 0 after use,
        // so a later load does not scroll again.
        this.listView.setSelection(followedTopics.getPageIndex());
        this.followedTopics.setPageIndex(0);
        // Also hides the loading view that the refresh button shows.
        hideLoading();
    }

    @Override
    public final int getTransition() {
        return PageTransition.DEFAULT;
    }

    /**
     * Run from onPause when the page is left.
     */
    public final void saveScrollPosition() {
        // Puts the first visible row into the page index, which onLoadFinished restores and then
        // resets.
        followedTopics.setPageIndex(this.listView.getFirstVisiblePosition());
    }

    @Override
    protected final SessionState fetchData(boolean forceRefresh) {
        // forceRefresh is ignored, and the whole list comes from a single fetchTopics call.
        return repository.fetchTopics();
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.NoneTitleText;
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

            case R.id.topicAnswerContainer: {
                // Each branch reads the id that TopicAdapter stored under the same key as the
                // clicked view's id. The topic row opens the topic page, and the three question
                // rows open the question page.
                Long id = (Long) view.getTag(R.id.topicAnswerContainer);
                session.pushTopic(id);
                listener.showPage(PageIds.TOPIC_DETAIL);
                break;
            }

            case R.id.expertAnswerContainer:{
                Long id = (Long) view.getTag(R.id.expertAnswerContainer);
                session.pushQuestion(id);
                listener.showPage(PageIds.QUESTION_DETAIL);
                break;
            }

            case R.id.profileQuestionContainer: {
                Long id = (Long) view.getTag(R.id.profileQuestionContainer);
                session.pushQuestion(id);
                listener.showPage(PageIds.QUESTION_DETAIL);
                break;
            }

            case R.id.followingDivider: {
                Long id = (Long) view.getTag(R.id.followingDivider);
                session.pushQuestion(id);
                listener.showPage(PageIds.QUESTION_DETAIL);
                break;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Called after the base onPause, so the scroll row is kept in the shared list when the
        // page is left.
        saveScrollPosition();
        MobclickAgent.onPageEnd(getString(2131230784));
    }

    @Override
    public final int getRightTextRes() {
        return 2131230785;
    }

    @Override
    public final View.OnClickListener getRightClickListener() {
        return refreshListener;
    }

    private View.OnClickListener refreshListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Shows the loading view, which onLoadFinished hides, then starts a forced refresh.
            showLoading();
            loadPageAsync(true);
        }
    };
}
