/*
 * Adds nothing to AbsListView's scroll listener; it is a distinct type usable wherever that
 * listener fits.
 */
package com.rennerix.widgets.refreshlistview;

import android.widget.AbsListView;

public interface XListViewScrollListener extends AbsListView.OnScrollListener {

}
