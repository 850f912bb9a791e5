package com.rennerix.widgets.grouplistview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter that flattens groups into one list. Each group takes one header row followed directly by
 * its child rows.
 */
public final class EarlGroupConnector extends BaseAdapter {
    private GroupDataSource dataSource;
    private int itemCount;
    private final ConnectorDataObserver dataObserver = new ConnectorDataObserver(this);
    private ArrayList groupMetadata = new ArrayList();

    /**
     * One group's place in the flat list. It is parcelled and read back in the order groupIndex,
     * flatStart, childCount.
     */
    static class GroupMetadata implements Parcelable {
        public static final Parcelable.Creator<GroupMetadata> CREATOR = new Parcelable.Creator<GroupMetadata>() {
            @Override // android.os.Parcelable.Creator
            public final GroupMetadata createFromParcel(Parcel parcel) {
                // The reads must follow the order writeToParcel writes, which is also create's
                // argument order.
                return GroupMetadata.create(parcel.readInt(), parcel.readInt(), parcel.readInt());
            }

            @Override // android.os.Parcelable.Creator
            public final GroupMetadata[] newArray(int i) {
                return new GroupMetadata[i];
            }
        };
        int childCount;
        int flatStart;
        int groupIndex;

        /**
         * Arguments are groupIndex, flatStart and childCount, in that order.
         */
        public static GroupMetadata create(int i, int i2, int i3) {
            GroupMetadata groupMetadata = new GroupMetadata();
            groupMetadata.groupIndex = i;
            groupMetadata.flatStart = i2;
            groupMetadata.childCount = i3;
            return groupMetadata;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
            new StringBuilder().append(parcel);
            parcel.writeInt(groupIndex);
            parcel.writeInt(flatStart);
            parcel.writeInt(childCount);
        }
    }

    EarlGroupConnector(GroupDataSource groupDataSource) {
        if (dataSource != null) {
            dataSource.unregisterDataSetObserver(dataObserver);
        }
        dataSource = groupDataSource;
        // The observer rebuilds the metadata whenever the source reports a change.
        groupDataSource.registerDataSetObserver(dataObserver);
        rebuildGroups();
    }

    // Binary search over the group metadata; type 2 is a group header, 1 a child, 0 not found.
    final FlatPosition resolvePosition(int i) {
        int i2 = 0;
        GroupMetadata groupMetadata = null;
        int i3 = -1;
        int childPosition = -1;
        int size = this.groupMetadata.size() - 1;
        int i4 = 0;
        // Binary search over groups sorted by flatStart. A group owns the rows from flatStart to
        // flatStart + childCount inclusive. With flatStarts 0 and 3 and two children each,
        // position 5 lands in group 1 as child 1.
        while (i4 <= size) {
            int i5 = (size + i4) / 2;
            GroupMetadata candidate = (GroupMetadata) this.groupMetadata.get(i5);
            if (i == candidate.flatStart) {
                i2 = 2;
                i3 = i5;
                groupMetadata = candidate;
                break;
            } else if (i > candidate.childCount + candidate.flatStart) {
                i4 = i5 + 1;
            } else if (i < candidate.flatStart) {
                size = i5 - 1;
            } else {
                i2 = 1;
                i3 = i5;
                // Subtract one to skip the group's own header row.
                childPosition = (i - candidate.flatStart) - 1;
                groupMetadata = candidate;
                break;
            }
        }
        // A position past every group comes back as type 0, with group and child -1 and null
        // metadata.
        return FlatPosition.obtain(i, i2, i3, childPosition, groupMetadata);
    }

    public final GroupDataSource getAdapter() {
        return dataSource;
    }

    /** Stops following the source, for a connector that a new one replaces. */
    final void release() {
        dataSource.unregisterDataSetObserver(dataObserver);
    }

    @Override // android.widget.Adapter
    public final boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Does nothing without a source, so itemCount keeps its old value.
     */
    final void rebuildGroups() {
        if (dataSource != null) {
            this.groupMetadata.clear();
            int groupCount = dataSource.getGroupCount();
            int i = 0;
            int i2 = 0;
            while (i < groupCount) {
                // getChildCount takes no group argument, so every group gets the same child count.
                GroupMetadata create = GroupMetadata.create(i, i2, dataSource.getChildCount());
                // Each group takes one header row plus its children. With 3 groups of 2 children,
                // flatStarts are 0, 3 and 6, and itemCount is 9.
                i2 += create.childCount + 1;
                this.groupMetadata.add(create);
                i++;
            }
            itemCount = i2;
        }
    }

    /**
     * Returns the live list, so callers see every rebuild and any change they make alters
     * resolution.
     */
    public final ArrayList getGroupMetadata() {
        return this.groupMetadata;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return itemCount;
    }

    /**
     * Every resolved position goes back to the pool, so it must not be read after recycle.
     */
    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        FlatPosition resolvePosition = resolvePosition(i);
        Object item;
        if (resolvePosition.type == 2) {
            item = dataSource.getGroupItem();
        } else {
            if (resolvePosition.type != 1) {
                throw new RuntimeException("Flat list position is of unknown type");
            }
            item = dataSource.getChildItem();
        }
        resolvePosition.recycle();
        return item;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        FlatPosition resolvePosition = resolvePosition(i);
        long groupId = dataSource.getGroupId();
        long itemId;
        if (resolvePosition.type == 2) {
            // Header ids keep the group id's low 31 bits in the upper word with the sign bit
            // clear. Group 5 gives 5 << 32 = 21474836480.
            itemId = (groupId & 2147483647L) << 32;
        } else {
            if (resolvePosition.type != 1) {
                throw new RuntimeException("Flat list position is of unknown type");
            }
            // Child ids set the sign bit, so they never equal a header id.
            itemId = ((groupId & 2147483647L) << 32) | Long.MIN_VALUE | (dataSource.getChildId() & 0xFFFFFFFFL);
        }
        resolvePosition.recycle();
        return itemId;
    }

    @Override // android.widget.Adapter
    public final int getItemViewType(int i) {
        FlatPosition resolvePosition = resolvePosition(i);
        // View type 0 is a header and 1 is anything else, matching getViewTypeCount's 2.
        int i2 = resolvePosition.type == 2 ? 0 : 1;
        resolvePosition.recycle();
        return i2;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        FlatPosition resolvePosition = resolvePosition(i);
        View itemView;
        if (resolvePosition.type == 2) {
            itemView = dataSource.getGroupView();
        } else {
            if (resolvePosition.type != 1) {
                throw new RuntimeException("Flat list position is of unknown type");
            }
            itemView = dataSource.getChildView();
        }
        resolvePosition.recycle();
        return itemView;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getViewTypeCount() {
        return 2;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final boolean isEmpty() {
        return dataSource == null || dataSource.isEmpty();
    }

    /**
     * Only child rows are enabled, so headers and unresolved positions can't be clicked. This
     * works because areAllItemsEnabled returns false.
     */
    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final boolean isEnabled(int i) {
        FlatPosition resolvePosition = resolvePosition(i);
        boolean z = resolvePosition.type == 1;
        resolvePosition.recycle();
        return z;
    }
}
