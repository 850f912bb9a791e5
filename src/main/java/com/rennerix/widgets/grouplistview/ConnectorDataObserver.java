/*
 * Forwards change and invalidation notices from a GroupDataSource to its EarlGroupConnector,
 * rebuilding the connector's group layout first so the list re-queries against fresh counts.
 */
package com.rennerix.widgets.grouplistview;

import android.database.DataSetObserver;

public final class ConnectorDataObserver extends DataSetObserver {
    final EarlGroupConnector connector;

    protected ConnectorDataObserver(EarlGroupConnector earlGroupConnector) {
        this.connector = earlGroupConnector;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        this.connector.rebuildGroups();
        this.connector.notifyDataSetChanged();
    }

    @Override // android.database.DataSetObserver
    public final void onInvalidated() {
        this.connector.rebuildGroups();
        this.connector.notifyDataSetInvalidated();
    }
}
