/*
 * Footer row for the refreshing list: a LinearLayout wrapping an inflated layout with a content
 * area, a progress bar and a hint text. setBottomMargin and getBottomMargin move the content area,
 * resetHeight and wrapHeight switch its height between fixed and wrap, and setState chooses which
 * of the hint or the progress bar shows. footerHeight, read from XML attributes, is the fixed
 * height and the base added to every margin.
 */
package com.rennerix.widgets.refreshlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennerix.R;

public class XListViewFooter extends LinearLayout {
    private Context context;
    private View contentView;
    private TextView hintText;
    /**
     * Base height in pixels from the attribute at index 1 of R.styleable.XListView; stays 0 when
     * built without attributes.
     */
    private int footerHeight;
    private View progressBar;

    public XListViewFooter(Context context) {
        super(context);
        init(context, null);
    }

    public XListViewFooter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        if (attributeSet != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attributeSet, R.styleable.XListView);
            // The current value, 0 at this point, is the default when the attribute is absent.
            this.footerHeight = styledAttrs.getDimensionPixelSize(1, this.footerHeight);
            styledAttrs.recycle();
        }
        // Inflated without a parent, so the root's XML layout params are not applied; the params
        // set after addView give it match-parent width and wrap-content height.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.earl_list_xlistview_footer, (ViewGroup) null);
        addView(linearLayout);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.contentView = linearLayout.findViewById(R.id.xlistview_footer_content);
        this.progressBar = linearLayout.findViewById(R.id.xlistview_footer_progressbar);
        this.hintText = (TextView) linearLayout.findViewById(R.id.xlistview_footer_hint_textview);
    }

    public final int getBottomMargin() {
        // Returns the raw margin, which already includes footerHeight: with footerHeight 20,
        // setBottomMargin(10) makes this return 30.
        return ((LinearLayout.LayoutParams) this.contentView.getLayoutParams()).bottomMargin;
    }

    public final void resetHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        // Fixes the content area to footerHeight pixels; wrapHeight restores wrap-content.
        layoutParams.height = this.footerHeight;
        this.contentView.setLayoutParams(layoutParams);
    }

    public final void wrapHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.contentView.setLayoutParams(layoutParams);
    }

    public void setBottomMargin(int margin) {
        // The margin is offset by footerHeight, and negative totals are ignored. With footerHeight
        // 20, margin = 10 sets 30, while margin = -30 leaves the margin unchanged.
        int total = margin + this.footerHeight;
        if (total < 0) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        // Writing the params back through setLayoutParams requests a new layout, so the margin
        // change takes effect.
        layoutParams.bottomMargin = total;
        this.contentView.setLayoutParams(layoutParams);
    }

    public void setState(int state) {
        // Everything is hidden first (INVISIBLE keeps its space), so only one element shows.
        this.hintText.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);
        this.hintText.setVisibility(View.INVISIBLE);
        // State 1 shows the ready hint, 2 the progress bar, and any other value the normal hint.
        if (state == 1) {
            this.hintText.setVisibility(View.VISIBLE);
            this.hintText.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == 2) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.hintText.setVisibility(View.VISIBLE);
            this.hintText.setText(R.string.xlistview_footer_hint_normal);
        }
    }
}
