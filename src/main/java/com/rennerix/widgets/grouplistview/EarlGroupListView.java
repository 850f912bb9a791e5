/*
 * A ListView that shows grouped data through an EarlGroupConnector and pins the current group's
 * header over the top of the list. After normal drawing, dispatchDraw finds the first visible row,
 * resolves it to its group and draws the source's group view at the top, pushed up by headerOffset
 * when the next group's header scrolls into it. dispatchDraw leaves headerPinned and headerOffset
 * for dispatchTouchEvent, which consumes touches landing on the pinned header. Data can be
 * attached only through setAdapter(GroupDataSource).
 */
package com.rennerix.widgets.grouplistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class EarlGroupListView extends ListView {
    private EarlGroupConnector connector;
    private View headerView;
    /**
     * Pixels the pinned header is raised so the next header can push it out; 0 while there is
     * room.
     */
    private int headerOffset;
    /**
     * True when the last dispatchDraw drew a pinned header; gates touch interception.
     */
    private boolean headerPinned;

    public EarlGroupListView(Context context) {
        super(context);
        setFadingEdgeLength(0);
    }

    public EarlGroupListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFadingEdgeLength(0);
    }

    public EarlGroupListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setFadingEdgeLength(0);
    }

    @Override // android.widget.ListView, android.widget.AbsListView, android.view.View
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int childCount = getChildCount();
        View view = null;
        int firstVisiblePosition = getFirstVisiblePosition();
        int paddingTop = getPaddingTop();
        int position = firstVisiblePosition;
        int childIndex = 0;
        // Finds the first child reaching below the top padding. position becomes its adapter position and
        // childIndex its child index.
        while (true) {
            if (childIndex >= childCount) {
                childIndex = 0;
                break;
            }
            View childAt = getChildAt(childIndex);
            if (childAt.getBottom() > paddingTop) {
                view = childAt;
                break;
            } else {
                childIndex++;
                position++;
            }
        }
        int headerViewsCount = getHeaderViewsCount();
        // The ListView's own header and footer views lie outside the connector's rows, so nothing
        // is pinned while one of them is the top row.
        if (position < headerViewsCount || position >= getCount() - getFooterViewsCount()) {
            this.headerPinned = false;
            return;
        }
        // Removing the ListView header count turns the list position into the connector's flat
        // row.
        FlatPosition flatPosition = this.connector.resolvePosition(position - headerViewsCount);
        int type = flatPosition.type;
        int groupPosition = flatPosition.groupPosition;
        flatPosition.recycle();
        // Pinning is skipped only when the top row is itself a group header sitting exactly at the
        // top padding, because that header already shows in place.
        if (type != 2 || view.getTop() != paddingTop) {
            GroupDataSource adapter = this.connector.getAdapter();
            View groupView = adapter.getGroupView();
            // Measure and layout run only when the source returns a different view object than the
            // one pinned before.
            if (groupView != this.headerView) {
                this.headerView = groupView;
                if ((AbsListView.LayoutParams) groupView.getLayoutParams() == null) {
                    groupView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT, 0));
                }
                // Sized to the top row's width and height and placed just below the top padding.
                groupView.measure(getChildMeasureSpec(0, 0, view.getWidth()), getChildMeasureSpec(0, 0, view.getHeight()));
                groupView.layout(getPaddingLeft(), paddingTop, view.getRight(), view.getHeight() + paddingTop);
                groupView.setClickable(true);
            }
            // The last group has no following header to push against.
            if (groupPosition != this.connector.getAdapter().getGroupCount() - 1) {
                // Child index of the next group's header: its flat row minus the top row's flat
                // row, plus the top row's child index. Example: top row flat 4 at child 1 and next
                // header at flat 6 give child 3; getChildAt returns null when that index is off
                // screen.
                View nextHeader = getChildAt((((EarlGroupConnector.GroupMetadata) this.connector.getGroupMetadata().get(groupPosition + 1)).flatStart - (position - headerViewsCount)) + childIndex);
                if (nextHeader != null) {
                    int top = nextHeader.getTop() - getDividerHeight();
                    // Overlap between the pinned header's bottom and the next header's top, less
                    // the divider, becomes the upward shift. Example: bottom 60, next top 50,
                    // divider 2 give top 48 and offset 12.
                    this.headerOffset = this.headerView.getBottom() > top ? this.headerView.getBottom() - top : 0;
                } else {
                    this.headerOffset = 0;
                }
            } else {
                this.headerOffset = 0;
            }
            this.headerPinned = true;
            canvas.save();
            // While raised, clipping to the header's slot below the padding stops the lifted part
            // from drawing into the top padding.
            if (this.headerOffset > 0) {
                canvas.clipRect(0, paddingTop, getWidth(), this.headerView.getBottom());
            }
            canvas.translate(0.0f, -this.headerOffset);
            // The header is drawn straight onto this canvas with drawChild, after the translate
            // has lifted it by headerOffset.
            drawChild(canvas, this.headerView, getDrawingTime());
            canvas.restore();
            return;
        }
        this.headerPinned = false;
    }

    @Override // android.widget.AbsListView, android.view.View
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        // Touches below the visible part of the pinned header (its height minus the offset), or
        // any touch while nothing is pinned, go to the list; a header left pressed is released
        // first.
        if (!this.headerPinned || y >= this.headerView.getHeight() - this.headerOffset) {
            if (this.headerView != null && this.headerView.isPressed()) {
                this.headerView.setPressed(false);
                invalidate();
            }
            return super.dispatchTouchEvent(event);
        }
        // Every touch on the pinned header is consumed, so the rows beneath it never receive it.
        switch (event.getAction()) {
            // ACTION_UP clears the header's pressed state.
            case MotionEvent.ACTION_UP:
                if (this.headerView.isPressed()) {
                    this.headerView.setPressed(false);
                    return true;
                }
                return true;
            default:
                return true;
        }
    }

    @Override // android.widget.AdapterView
    public void setAdapter(ListAdapter adapter) {
        // The plain ListAdapter overload always throws, so every adapter goes through the
        // connector.
        throw new IllegalArgumentException("you should use setAdapter(EarlGroupListAdapter adapter),not this");
    }

    public void setAdapter(GroupDataSource groupDataSource) {
        // The old connector stops observing its source before the new one is built, so the
        // replaced source no longer triggers its rebuilds.
        if (this.connector != null) {
            this.connector.release();
        }
        this.connector = new EarlGroupConnector(groupDataSource);
        super.setAdapter(this.connector);
    }
}
