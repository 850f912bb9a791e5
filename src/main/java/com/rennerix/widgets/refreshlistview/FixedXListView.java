/*
 * An XListView that swallows drag moves and measures at the full height of its content.
 */
package com.rennerix.widgets.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FixedXListView extends XListView {
    public FixedXListView(Context context) {
        super(context);
    }

    public FixedXListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FixedXListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Moves are swallowed, so dragging never scrolls this list.
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE ? true : super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large limit that still fits a spec's size bits lets ListView
        // measure its rows and report their whole height instead of a bounded one.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
