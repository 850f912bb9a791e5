/*
 * Abstract source for the grouped list: subclasses supply group and child counts, ids, items and
 * views, and EarlGroupConnector subscribes through the DataSetObservable for change notices. The
 * abstract methods are package-private, so only classes in this package can implement them.
 */
package com.rennerix.widgets.grouplistview;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

public abstract class GroupDataSource {
    private DataSetObservable observable = new DataSetObservable();

    abstract int getChildCount();

    abstract long getChildId();

    abstract Object getChildItem();

    abstract View getChildView();

    abstract int getGroupCount();

    abstract long getGroupId();

    abstract Object getGroupItem();

    abstract View getGroupView();

    abstract boolean isEmpty();

    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.registerObserver(dataSetObserver);
    }

    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.unregisterObserver(dataSetObserver);
    }
}
