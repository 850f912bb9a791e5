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

    public FixedXListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 2 is ACTION_MOVE. Moves are swallowed, so dragging never scrolls this list.
        return motionEvent.getAction() == 2 ? true : super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.View
    protected void onMeasure(int i, int i2) {
        // AT_MOST with Integer.MAX_VALUE >> 2, which fits in a MeasureSpec's size bits. The list
        // then measures to the height of all its rows instead of the parent's height.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
