/*
 * Flattens a GroupDataSource into one ListView adapter in which each group takes a header row
 * followed by its child rows. rebuildGroups records, for each group, the flat row of its header
 * and its child count, and resolvePosition binary-searches those records to classify a flat row as
 * header or child. Each adapter call resolves the position, reads from the source, then hands the
 * pooled FlatPosition back through recycle. A ConnectorDataObserver registered on the source keeps
 * the layout current by rebuilding on every notice.
 */
package com.rennerix.widgets.grouplistview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class EarlGroupConnector extends BaseAdapter {
    private GroupDataSource dataSource;
    /**
     * Total flat rows, headers plus children; written by rebuildGroups and returned by getCount.
     */
    private int itemCount;
    private final ConnectorDataObserver dataObserver = new ConnectorDataObserver(this);
    /**
     * GroupMetadata in group order with increasing flatStart while child counts are non-negative,
     * which the binary search in resolvePosition depends on.
     */
    private ArrayList groupMetadata = new ArrayList();

    /**
     * Layout record of one group: its index, the flat row of its header, and how many child rows
     * follow it, parcelled as three ints.
     */
    static class GroupMetadata implements Parcelable {
        public static final Parcelable.Creator<GroupMetadata> CREATOR = new Parcelable.Creator<GroupMetadata>() {
            @Override // android.os.Parcelable.Creator
            public final GroupMetadata createFromParcel(Parcel parcel) {
                // Read order must match writeToParcel (groupIndex, flatStart, childCount), which
                // is also create's parameter order.
                return GroupMetadata.create(parcel.readInt(), parcel.readInt(), parcel.readInt());
            }

            @Override // android.os.Parcelable.Creator
            public final GroupMetadata[] newArray(int size) {
                return new GroupMetadata[size];
            }
        };
        int childCount;
        int flatStart;
        int groupIndex;

        public static GroupMetadata create(int groupIndex, int flatStart, int childCount) {
            GroupMetadata groupMetadata = new GroupMetadata();
            groupMetadata.groupIndex = groupIndex;
            groupMetadata.flatStart = flatStart;
            groupMetadata.childCount = childCount;
            return groupMetadata;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            new StringBuilder().append(parcel);
            parcel.writeInt(groupIndex);
            parcel.writeInt(flatStart);
            parcel.writeInt(childCount);
        }
    }

    /**
     * Registers the observer before the first rebuild so every later source change reaches
     * rebuildGroups; the source is dereferenced here and must be non-null.
     */
    EarlGroupConnector(GroupDataSource groupDataSource) {
        if (dataSource != null) {
            dataSource.unregisterDataSetObserver(dataObserver);
        }
        dataSource = groupDataSource;
        groupDataSource.registerDataSetObserver(dataObserver);
        rebuildGroups();
    }

    // Binary search over the group metadata; type 2 is a group header, 1 a child, 0 not found.
    final FlatPosition resolvePosition(int position) {
        int type = 0;
        GroupMetadata groupMetadata = null;
        int groupPosition = -1;
        int childPosition = -1;
        int high = this.groupMetadata.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (high + low) / 2;
            GroupMetadata candidate = (GroupMetadata) this.groupMetadata.get(mid);
            // A group spans rows flatStart through flatStart + childCount. Example: child counts 2
            // and 3 give flatStarts 0 and 3; position 5 passes group 0 (5 > 0 + 2), falls inside
            // group 1, and becomes child 5 - 3 - 1 = 1.
            if (position == candidate.flatStart) {
                type = 2;
                groupPosition = mid;
                groupMetadata = candidate;
                break;
            } else if (position > candidate.childCount + candidate.flatStart) {
                low = mid + 1;
            } else if (position < candidate.flatStart) {
                high = mid - 1;
            } else {
                type = 1;
                groupPosition = mid;
                childPosition = (position - candidate.flatStart) - 1;
                groupMetadata = candidate;
                break;
            }
        }
        // With no match (no groups, or a position past the last row) type stays 0 and both indices
        // stay -1; getItem, getItemId and getView throw on that, the other callers treat it as a
        // non-header.
        return FlatPosition.obtain(position, type, groupPosition, childPosition, groupMetadata);
    }

    public final GroupDataSource getAdapter() {
        return dataSource;
    }

    /** Stops following the source, for a connector that a new one replaces. */
    final void release() {
        dataSource.unregisterDataSetObserver(dataObserver);
    }

    /**
     * False because header rows are disabled; see isEnabled.
     */
    @Override // android.widget.Adapter
    public final boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Gives each group the next free flat row for its header, then advances past the header and
     * its children. Example: three groups whose getChildCount returns 2 get flatStarts 0, 3 and 6,
     * and itemCount becomes 9. Nothing changes while no source is set.
     */
    final void rebuildGroups() {
        if (dataSource != null) {
            this.groupMetadata.clear();
            int groupCount = dataSource.getGroupCount();
            int i = 0;
            int flatStart = 0;
            while (i < groupCount) {
                GroupMetadata metadata = GroupMetadata.create(i, flatStart, dataSource.getChildCount());
                flatStart += metadata.childCount + 1;
                this.groupMetadata.add(metadata);
                i++;
            }
            itemCount = flatStart;
        }
    }

    /**
     * Hands out the live list itself; EarlGroupListView reads the next group's flatStart from it
     * while pinning a header.
     */
    public final ArrayList getGroupMetadata() {
        return this.groupMetadata;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return itemCount;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        FlatPosition flatPosition = resolvePosition(position);
        Object item;
        if (flatPosition.type == 2) {
            item = dataSource.getGroupItem();
        } else {
            if (flatPosition.type != 1) {
                throw new RuntimeException("Flat list position is of unknown type");
            }
            item = dataSource.getChildItem();
        }
        // Returns the FlatPosition to the shared pool, so it must not be read after this call.
        flatPosition.recycle();
        return item;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        FlatPosition flatPosition = resolvePosition(position);
        long groupId = dataSource.getGroupId();
        long itemId;
        if (flatPosition.type == 2) {
            // Header ids hold the low 31 bits of the group id in the upper half and keep the sign
            // bit clear.
            itemId = (groupId & 2147483647L) << 32;
        } else {
            if (flatPosition.type != 1) {
                throw new RuntimeException("Flat list position is of unknown type");
            }
            // Child ids set the sign bit to tell them from headers, keep the group bits above bit
            // 31 and the child id's low 32 bits below. Example: group id 5 and child id 7 give
            // 0x8000000500000007.
            itemId = ((groupId & 2147483647L) << 32) | Long.MIN_VALUE | (dataSource.getChildId() & 0xFFFFFFFFL);
        }
        flatPosition.recycle();
        return itemId;
    }

    @Override // android.widget.Adapter
    public final int getItemViewType(int position) {
        FlatPosition flatPosition = resolvePosition(position);
        // Headers get view type 0 and every other row 1, within the two types getViewTypeCount
        // declares.
        int viewType = flatPosition.type == 2 ? 0 : 1;
        flatPosition.recycle();
        return viewType;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        FlatPosition flatPosition = resolvePosition(position);
        View itemView;
        if (flatPosition.type == 2) {
            itemView = dataSource.getGroupView();
        } else {
            if (flatPosition.type != 1) {
                throw new RuntimeException("Flat list position is of unknown type");
            }
            itemView = dataSource.getChildView();
        }
        flatPosition.recycle();
        return itemView;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getViewTypeCount() {
        return 2;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final boolean isEmpty() {
        // A connector with no source counts as empty.
        return dataSource == null || dataSource.isEmpty();
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final boolean isEnabled(int position) {
        FlatPosition flatPosition = resolvePosition(position);
        // Only child rows are enabled, so headers and unresolved positions are not selectable as
        // list items.
        boolean enabled = flatPosition.type == 1;
        flatPosition.recycle();
        return enabled;
    }
}
