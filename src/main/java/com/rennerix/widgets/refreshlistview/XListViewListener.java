/*
 * Two callbacks a list owner implements: one to refresh, one to load more.
 */
package com.rennerix.widgets.refreshlistview;

public interface XListViewListener {
	void onRefresh();
	void onLoadMore();
}
