/*
 * Shows the member's notifications in a refreshable list backed by the shared
 * session.notifications list. requestData loads page 1 unless the page is being returned to and
 * the shared list already holds notices; in that case the notices are copied in without a fetch. A
 * tap on a title, answer block or member name records the first visible row in the shared list's
 * page value, pushes the matching id on the session and opens its detail page. onDataLoaded then
 * hands that value to handleLoadResult and resets it.
 */
package com.rennerix.fragment.profile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.data.comment.MyNewsList;
import com.rennerix.data.generated.NewsItem;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.RefreshListFragment;
import com.rennerix.fragment.PageIds;

import java.util.ArrayList;

/**
 * 消息通知页面
 */

    public class NotificationFragment extends RefreshListFragment implements View.OnClickListener {

        /**
         * Shared with session.notifications. Its page value stores the first visible row when a detail
         * screen is opened.
         */
        private final MyNewsList notices = session.notifications;

        public NotificationFragment()
        {
            super(new ArrayList(), new ArrayList());
        }

        @Override
        protected final void onDataLoaded() {
                // The saved row is read once and then reset to 0, so a later load that was not
                // preceded by a tap passes 0.
                handleLoadResult(true, Integer.valueOf(notices.getPage()));
                notices.setPage(0);
        }



        @Override
        public final int requestData() {
            if (!isReturning()) {
                return loadPage(true);
            } else {
                if (notices.size() == 0) {
                    return loadPage(true);
                } else {
                    newItems.clear();
                    newItems.addAll(notices);
                    return newItems.size();
                }
            }
        }

        @Override
        public final void onLeave() {
            // Emptying the shared list makes the next return take the loadPage(true) branch of
            // requestData instead of reusing old notices.
            notices.clear();
            super.onLeave();
        }


        @Override
        public final View createView(LayoutInflater inflater, ViewGroup container)
        {
            return inflater.inflate(2130968600, container, false);
        }

        @Override
        public final int getTitleRes() {
            return 2131230793;
        }

        @Override
        protected final void onActivityBound(Activity activity)
        {
            adapter = new NotificationAdapter(this, activity, items);
            setupListView(activity, adapter);
        }

        @Override
        public final TitleBarStyle getTitleBarStyle()
        {
            return TitleBarStyle.ImageTitleNone;
        }

        @Override
        protected final SessionState fetchData(boolean refresh) {
            // A refresh asks for page 1; otherwise it asks for getCount() + 1, so a count of 2
            // requests 3.
            return repository.fetchNotifications(notices, refresh? 1 : notices.getCount() + 1);
        }

        @Override
        public final void onResume() {
            super.onResume();
            MobclickAgent.onPageStart(getString(2131230793));
        }

        @Override
        public void onClick(View view)
        {
            switch(view.getId())
            {
                // Taps on any other view are ignored.
                default:
                    return;
                case 2131361925:
                {
                    // The row position is read from the tag stored under the tapped view's own id.
                    int position = (Integer) view.getTag(2131361925);
                    NewsItem notice = (NewsItem)items.get(position);
                    // The first visible row is kept in the shared list so onDataLoaded can hand it
                    // back when this page is shown again.
                    notices.setPage(NotificationFragment.this.listView.getFirstVisiblePosition());
                    session.pushQuestion(notice.getQuestionId());
                    listener.showPage(PageIds.QUESTION_DETAIL);
                    return;
                }

                case 2131361940:
                {
                    int position = (Integer) view.getTag(2131361940);
                    NewsItem notice = (NewsItem)items.get(position);
                    notices.setPage(NotificationFragment.this.listView.getFirstVisiblePosition());
                    session.pushAnswer(notice.getAnswerId());
                    listener.showPage(PageIds.ANSWER_DETAIL);
                    return;
                }

                case 2131361942:
                {
                    int position = (Integer) view.getTag(2131361942);
                    NewsItem notice = (NewsItem)items.get(position);
                    notices.setPage(NotificationFragment.this.listView.getFirstVisiblePosition());
                    session.pushMember(notice.getMemberId());
                    listener.showPage(PageIds.MEMBER_PROFILE);
                    return;
                }
            }
        }

        @Override
        public final void onPause() {
            super.onPause();
            MobclickAgent.onPageEnd(getString(2131230793));
        }

        @Override
        public final boolean hidesTabbar() {
            return true;
        }
}
