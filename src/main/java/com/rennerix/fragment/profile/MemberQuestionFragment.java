/*
 * Shows a paged, refreshable list of questions for the member on top of the session's member
 * stack, and opens a question's detail page when a row is tapped. The repository is handed the
 * session's shared question list together with a page number and the member. After a load, the
 * unread count goes to the base class and is then cleared. Leaving the page pops the member and
 * empties the shared list, so the next visit loads page 1 again.
 */
package com.rennerix.fragment.profile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.data.comment.MyQuestionList;
import com.rennerix.data.generated.QuestionSummary;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.RefreshListFragment;
import com.rennerix.fragment.PageIds;

import java.util.ArrayList;

public class MemberQuestionFragment extends RefreshListFragment {
    /**
     * This list belongs to the session, so its contents outlive this fragment's views until
     * onLeave clears them.
     */
    private final MyQuestionList questions = session.myQuestions;

    public MemberQuestionFragment() {
        super(new ArrayList<QuestionSummary>(), new ArrayList<>());
    }

    @Override
    protected final void onActivityBound(Activity a) {
        this.adapter = new MemberQuestionAdapter(a, items);
        this.setupListView(a, adapter);
    }

    @Override
    protected final SessionState fetchData(boolean isRefresh) {
        // A refresh asks for page 1. Otherwise the page is the current count plus one, so a count
        // of 2 asks for page 3.
        return repository.fetchMemberQuestions(questions, isRefresh ? 1 : questions.getCount() + 1, session.peekMember());
    }

    @Override
    protected final void onDataLoaded() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    // Position 0 is skipped and items are read at position - 1, so the list view
                    // is treated as having one leading row before the items. Any position past the
                    // item count is ignored.
                    if (position <= 0 || position > items.size())
                        return;
                    QuestionSummary question = (QuestionSummary) items.get(position - 1);
                    session.pushQuestion(question.getQuestionId());
                    listener.showPage(PageIds.QUESTION_DETAIL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The unread count is read before clearUnread, so the base class receives the count from
        // this load.
        handleLoadResult(true, questions.getUnread());
        questions.clearUnread();
    }

    @Override
    public final boolean hidesTabbar() {
        return true;
    }

    @Override
    public final int requestData() {
        // When returning with cached questions, they are copied into newItems and their count is
        // returned without calling loadPage. An empty cache, or any visit that is not a return,
        // starts a page-1 load.
        if (isReturning()) {
            if (questions.size() == 0) {
                return loadPage(true);
            }
            // Serve the questions that are already cached
            newItems.clear();
            newItems.addAll(questions);
            return newItems.size();
        }
        return loadPage(true);
    }

    @Override
    public final void onLeave() {
        // Pops the member whose questions were shown and empties the shared list before the base
        // class runs its own leave logic.
        session.popMember();
        questions.clear();
        super.onLeave();
    }

    @Override
    public final View createView(LayoutInflater i, ViewGroup container) {
        return i.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public final int getTitleRes() {
        // The title resource depends on whether a member is on the session stack.
        return session.peekMember() == null ? 2131230789 : 2131230790;
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.ImageTitleNone;
    }

    @Override
    public final void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getString(getTitleRes()));
    }

    @Override
    public final void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(getString(getTitleRes()));
    }
}
