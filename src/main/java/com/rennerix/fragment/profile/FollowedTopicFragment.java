package com.rennerix.fragment.profile;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.data.comment.MyFollowTopicList;
import com.rennerix.data.generated.TopicFollow;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.RefreshListFragment;

import java.util.ArrayList;

/**
 * 我的个人话题页面
 */

    public class FollowedTopicFragment extends RefreshListFragment implements View.OnClickListener {

        /**
         * Follow or unfollow task started from a row button; cancelled by cancelLoad together with
         * the base load.
         */
        private AsyncTask followTask;
        private boolean pendingReload = false;

        /**
         * Refers to the same list object as session.myFollowedTopics at construction. fetchData
         * fills it, and requestData copies from it.
         */
        private MyFollowTopicList topics = session.myFollowedTopics;

        /**
         * Reports the unread count to handleLoadResult first, then clears it so a later load does
         * not report the same count again.
         */
        @Override
        protected final void onDataLoaded()
        {
            listView.setOnItemClickListener(new com.rennerix.fragment.profile.FollowedTopicClickListener(this));
            handleLoadResult(true, Integer.valueOf(topics.getUnread()));
            topics.clearUnread();
        }

        public FollowedTopicFragment()
        {
            super(new ArrayList(), new ArrayList());
        }

        @Override
        public final int requestData()
        {
            // While a load is already running there are two cases. With no cached topics, a reload
            // is done at once from page 1. Otherwise the cached topics are
            // copied into newItems and their count is returned. When idle, page 1 is loaded.
            if (isReturning()) {
                if (topics.size() == 0) {
                    return loadPage(true);
                } else {
                    newItems.clear();
                    newItems.addAll(topics);
                    return newItems.size();
                }
            } else {
                return loadPage(true);
            }
        }

        @Override
        public final void onLeave()
        {
            // The session state and the shared list are reset before the base refresh, so
            // fetchData starts again from page 1.
            session.popMember();
            topics.clear();
            super.onLeave();
        }

        @Override
        protected final void cancelLoad()
        {
            // Only a running follow task is cancelled; a pending or finished one is left as it is.
            if ((followTask != null) && (followTask.getStatus() == AsyncTask.Status.RUNNING)) {
                followTask.cancel(true);
            }
            super.cancelLoad();
        }

        @Override
        public final View createView(LayoutInflater inflater, ViewGroup container)
        {
            return inflater.inflate(2130968600, container, false);
        }

        @Override
        public final int getTitleRes() {
            return 2131230795;
        }

        @Override
        protected final void onActivityBound(Activity activity) {
            // Runs the reload that requestData deferred because it found no topics while a load
            // was running.
            if (pendingReload) {
                goBack();
            }
            // The follow button is shown only when no other member is being viewed, that is, when
            // viewedMemberId is null.
            adapter = new FollowedTopicAdapter(this, activity, items, session.peekMember() == null);
            setupListView(activity, adapter);
        }

        @Override
        public final TitleBarStyle getTitleBarStyle() {
            return TitleBarStyle.ImageTitleNone;
        }

        @Override
        protected final SessionState fetchData(boolean refresh) {
            // A reset asks for page 1; otherwise the next page is count + 1, so a count of 3 asks
            // for 4. viewedMemberId is passed on as is and may be null.
            return repository.fetchFollowedTopics(topics, refresh ? 1 : 1 + topics.getCount(), session.peekMember());
        }

        @Override
        public final void onResume()
        {
            super.onResume();
            MobclickAgent.onPageStart(getString(2131230795));
        }

        @Override
        public void onClick(View view)
        {
            // The row index is the tag FollowedTopicAdapter stores on the button under the button's own
            // id. It is used directly as an index into items.
            if (view.getId() == 2131361946) {
                int i = Integer.parseInt(view.getTag(2131361946).toString());
                TopicFollow topic = (TopicFollow)items.get(i);
                // Any running load or follow task is cancelled first, so only one follow task runs
                // at a time.
                cancelLoad();
                followTask = new com.rennerix.fragment.profile.TopicFollowTask(this,topic);
                followTask.execute(new Void[0]);
            }
        }

        @Override
        public final void onPause() {
            super.onPause();
            MobclickAgent.onPageEnd(getString(2131230795));
        }

        @Override
        public final boolean hidesTabbar() {
            return true;
        }
}
