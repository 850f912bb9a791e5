/*
 * Runs a keyword search and lists the results, which are kept in the session-wide searchResults
 * cache. Pressing search or Enter in search_input stores a non-empty keyword in the session and
 * starts loadPageAsync(true), which goes through fetchData to the repository. A fresh entry always
 * searches again, while returning reuses the cached results and the saved scroll position. Tapping
 * a result opens a topic or question page after saving the scroll row, and onLoadFinished empties
 * the list when a new search finds nothing.
 */
package com.rennerix.fragment.follow;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.comment.SearchResultList;
import com.rennerix.data.model.QuestionItem;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.RefreshListFragment;
import com.rennerix.fragment.PageIds;

import java.util.ArrayList;

public class SearchFragment extends RefreshListFragment {

    /**
     * Shared session cache; onLeave clears it, and its page field holds the scroll row saved on
     * item click.
     */
    SearchResultList results = session.searchResults;
    EditText searchInput;

    public SearchFragment() {
        super(new ArrayList(), new ArrayList());
    }

    @Override
    protected final void onDataLoaded() {
        // Restores the saved row, then resets it to 0, so a later search starts at the top.
        handleLoadResult(true, results.getPage());
        results.setPage(0);
    }

    @Override
    public final int requestData() {
        int newSize;
        // Returning reuses the cached results when there are any; a fresh entry always loads the
        // first page for the stored keyword.
        if (isReturning()) {
            if (results.size() == 0) {
                newSize = loadPage(true);
            } else {
                newItems.clear();
                newItems.addAll(results);
                newSize = newItems.size();
            }
        } else {
            newSize = loadPage(true);
        }
        return newSize;
    }

    @Override
    public final void onLeave() {
        results.clear();
        super.onLeave();
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.search_list, container, false);
    }

    @Override
    public final int getTitleRes() {
        return 0;
    }

    @Override
    protected final void onActivityBound(Activity activity) {
        activity.findViewById(R.id.clear_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // The clear button leaves the page instead of clearing the typed text.
                goBack();
            }
        });

        searchInput = (EditText) activity.findViewById(R.id.search_input);
        adapter = new SearchResultAdapter(activity, items);
        setupListView(activity, adapter);

        View emptyView = activity.findViewById(R.id.empty);
        listView.setEmptyView(emptyView);

        // Prefills the box with the last stored keyword, which fetchData also uses.
        searchInput.setText(session.getKeyword());
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                new StringBuilder().append(actionId).append(",").append(event);
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    // Enter calls this on key down and again on key up; only the down searches.
                    return true;
                }
                // On IME search or Enter, a non-empty keyword is stored and a
                // reload starts. An empty one is consumed with no effect.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keyword = searchInput.getText().toString();
                    if (keyword.length() > 0) {
                        session.setKeyword(keyword);
                        listener.hideKeyboard();
                        loadPageAsync(true);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView parent, View view, int position, long id) {
                try {
                    // List position 0 is not a result, so position p maps to items[p - 1]. For
                    // example, position 1 is items[0], and the upper bound keeps p - 1 inside the
                    // list.
                    if (position > 0 && position <= items.size()) {
                        QuestionItem item = (QuestionItem) items.get(position - 1);
                        // Type 1 rows are topics and open the topic page by topic id; every other
                        // type opens the question page.
                        if (item.getType() == 1) {
                            session.pushTopic(item.getTopicId());
                            // Saved before leaving, so onDataLoaded can scroll back here when the
                            // user returns.
                            results.setPage(listView.getFirstVisiblePosition());
                            listener.showPage(PageIds.TOPIC_DETAIL);
                        } else {
                            session.pushQuestion(item.getQuestionId());
                            results.setPage(listView.getFirstVisiblePosition());
                            listener.showPage(PageIds.QUESTION_DETAIL);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * A new search that finds nothing replaces the earlier results, so the empty view shows.
     */
    @Override
    protected final void onLoadFinished(boolean isRefresh, Integer selection) {
        if (isRefresh && newItems.isEmpty()) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final int resolveTotal(int count) {
        // Reports a total of 1 whatever count is passed in.
        return 1;
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.ImageTitleNone;
    }

    @Override
    protected final SessionState fetchData(boolean isForward) {
        // A refresh asks for page 1; otherwise the next page follows the count the results list
        // reports, so a count of 2 requests page 3.
        int page = isForward ? 1 : results.getCount() + 1;
        return repository.search(results, page, session.getKeyword());
    }

    @Override
    public final boolean isStateLocked() {
        return true;
    }

    @Override
    public final boolean hidesTabbar() {
        return true;
    }

}
