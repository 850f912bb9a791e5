/*
 * Pooled result of EarlGroupConnector.resolvePosition: flat position, row type, group and child
 * indices and the group's metadata. obtain takes an instance from a static pool of at most five
 * and recycle puts it back, so callers must finish reading the fields before recycling.
 */
package com.rennerix.widgets.grouplistview;

import java.util.ArrayList;

public final class FlatPosition {
    private static ArrayList pool = new ArrayList(5);
    public EarlGroupConnector.GroupMetadata metadata;
    public int position;
    public int type;
    public int childPosition;
    public int groupPosition;

    private FlatPosition() {
    }

    static FlatPosition obtain(int position, int type, int groupPosition, int childPosition, EarlGroupConnector.GroupMetadata metadata) {
        FlatPosition flatPosition = obtainFromPool();
        flatPosition.position = position;
        flatPosition.type = type;
        flatPosition.groupPosition = groupPosition;
        flatPosition.childPosition = childPosition;
        flatPosition.metadata = metadata;
        return flatPosition;
    }

    private static FlatPosition obtainFromPool() {
        FlatPosition flatPosition;
        // The pool is static and shared, so every access locks on it.
        synchronized (pool) {
            // An empty pool allocates; a reused instance is partly reset here, and obtain then
            // overwrites all five fields.
            if (pool.size() <= 0) {
                flatPosition = new FlatPosition();
            } else {
                flatPosition = (FlatPosition) pool.remove(0);
                flatPosition.position = 0;
                flatPosition.metadata = null;
                flatPosition.type = 1;
            }
        }
        return flatPosition;
    }

    public final void recycle() {
        synchronized (pool) {
            // Once five instances are pooled, further recycled ones are simply not kept.
            if (pool.size() < 5) {
                pool.add(this);
            }
        }
    }
}
