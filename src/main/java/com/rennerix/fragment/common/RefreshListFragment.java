/*
 * Base for paged lists on an XListView with pull-to-refresh and load-more. loadPageAsync cancels
 * any running load, then runs loadPage on a background thread. loadPage empties newItems, calls
 * the subclass's fetchData, copies the response in, and returns a count, or -1 on failure.
 * onPostExecute turns that count into one of three outcomes: an error, an "all loaded" tip, or
 * handleLoadResult. handleLoadResult merges newItems into items, refreshes the adapter and decides
 * whether load-more stays on. setupListView must have run before any load completes, since every
 * outcome uses listView.
 */
package com.rennerix.fragment.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.rennerix.data.session.LoadState;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.util.DateFormatter;
import com.rennerix.widgets.refreshlistview.XListView;
import com.rennerix.widgets.refreshlistview.XListViewListener;

import java.util.Calendar;
import java.util.List;

public abstract class RefreshListFragment extends LoadingFragment implements XListViewListener {

    /**
     * Latest started task; cancelLoad cancels it only while its status is RUNNING.
     */
    private AsyncTask loadTask;
    /**
     * Latest fetched page. It is filled on the background thread and read on the main thread once
     * the task posts its result.
     */
    protected final List newItems;
    public XListView listView;
    protected boolean pullRefreshEnabled;
    public ArrayAdapter adapter;
    /**
     * All rows shown so far; a refresh clears it before the new page is added.
     */
    public final List items;

    protected RefreshListFragment(List items, List newItems) {
        this(items, newItems, true);
    }

    /**
     * refreshEnabled sets pull-to-refresh and also decides whether handleLoadResult changes
     * load-more at all.
     */
    protected RefreshListFragment(List items, List newItems, boolean refreshEnabled) {
        this.items = items;
        this.newItems = newItems;
        pullRefreshEnabled = refreshEnabled;
    }

    @Override
    protected void cancelLoad() {
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        super.cancelLoad();
    }

    /**
     * A kept page shown again re-runs onDataLoaded on newItems, which holds only the last page
     * fetched; it gets every row the page showed instead.
     */
    @Override
    public void onResume() {
        if (isKept()) {
            newItems.clear();
            newItems.addAll(items);
        }
        super.onResume();
    }

    @Override
    public final void onRefresh() {
        loadPageAsync(true);
    }

    @Override
    public final void onLoadMore() {
        loadPageAsync(false);
    }

    protected final void setupListView(Activity activity, ArrayAdapter arrayAdapter) {
        listView = (XListView) activity.findViewById(android.R.id.list);
        adapter = arrayAdapter;
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(pullRefreshEnabled);
        // Load-more starts off, and handleLoadResult turns it on only after a full page.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    protected void onPageLoaded(List newItemList, boolean isRefresh) {
    }

    protected final void handleLoadResult(boolean isRefresh, Integer selection) {
        listView.stopRefresh();
        listView.stopLoadMore();
        if (newItems != null && newItems.size() > 0) {
            if (isRefresh) {
                items.clear();
            }
            // onPageLoaded runs before the new page is appended, so items still holds the previous
            // rows, or none after a refresh.
            onPageLoaded(newItems, isRefresh);
            items.addAll(newItems);
            listView.setRefreshTime(DateFormatter.format(Calendar.getInstance(), "HH:mm"));
            adapter.notifyDataSetChanged();
            // A selection is applied only when it indexes an existing row; loadPageAsync always
            // passes null.
            if (selection != null && selection < items.size()) {
                listView.setSelection(selection);
            }
            if (pullRefreshEnabled) {
                // a page shorter than 10 items is taken as the last one
                if (newItems.size() < 10) {
                    listView.setPullLoadEnable(false);
                    if (!isRefresh) {
                        listener.showTip("已加载所有内容");
                    }
                }
                else {
                    // Example: a page of exactly 10 keeps load-more on. If the next fetch returns
                    // no rows, the default resolveTotal gives 0 and onPostExecute shows the
                    // all-loaded tip.
                    listView.setPullLoadEnable(true);
                }
            }
        }
        // Runs even when newItems was empty.
        onLoadFinished(isRefresh, selection);
    }

    protected void onLoadFinished(boolean isRefresh, Integer selection) {
    }

    protected abstract SessionState fetchData(boolean isRefresh);

    /**
     * Default returns the page size unchanged: an empty page gives 0 and a non-empty page gives a
     * positive value.
     */
    protected int resolveTotal(int count) {
        return count;
    }

    protected final int loadPage(boolean isRefresh) {
        newItems.clear();
        SessionState state = fetchData(isRefresh);
        List list = (List) state.getResponse();
        int mode;
        switch (state.getState()) {
            case LoadState.SUCCESS:
                newItems.addAll(list);
                mode = resolveTotal(newItems.size());
                break;
            case LoadState.HAS_DATA:
                // Under HAS_DATA, a missing or empty list counts as failure (-1).
                if (list == null || list.size() == 0) {
                    mode = -1;
                }
                else {
                    // servedFromCache makes onPostExecute also show the error message, while the items
                    // are still merged.
                    servedFromCache = true;
                    newItems.addAll(list);
                    mode = resolveTotal(newItems.size());
                }
                break;

            default:
                // Every other state counts as failure.
                mode = -1;
                break;
        }
        return mode;
    }

    public final void loadPageAsync(final boolean isRefresh) {
        // Cancelling first means only the newest task's result reaches the list.
        cancelLoad();
        loadTask = new AsyncTask() {
            @Override
            protected final Object doInBackground(Object[] params) {
                return loadPage(isRefresh);
            }

            @Override
            protected final void onPostExecute(Object result) {
                Integer pageTotal = (Integer) result;
                if (!isCancelled()) {
                    // With cached data, the error shows first and the rows are still merged by the
                    // positive branch below.
                    if (servedFromCache) {
                        showConnectionError();
                        servedFromCache = false;
                    }
                    // Failure stops both indicators and turns off load-more, so the user has to
                    // pull to try again.
                    if (pageTotal.intValue() < 0) {
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        listView.setPullLoadEnable(false);
                        showConnectionError();
                    }
                    else if (pageTotal.intValue() > 0) {
                        handleLoadResult(isRefresh, null);
                    }
                    else {
                        // A count of 0, even on refresh, leaves items untouched and shows the
                        // all-loaded tip.
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        listView.setPullLoadEnable(false);
                        listener.showTip("已加载所有内容");
                    }
                }
            }
        };
        loadTask.execute(new Void[0]);
    }

}
