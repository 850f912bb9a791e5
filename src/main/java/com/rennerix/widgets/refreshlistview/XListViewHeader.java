/*
 * Pull-to-refresh header built from an inflated content layout, an arrow, a progress bar and a
 * status text. The content's height tracks how far the list is pulled. headerHeight, read from an
 * optional XML attribute, is a base height that setVisiableHeight adds and getVisibleHeight
 * subtracts. setState swaps the arrow for the spinner when refreshing and plays a half-turn arrow
 * animation when moving between normal and ready.
 */
package com.rennerix.widgets.refreshlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennerix.R;

public class XListViewHeader extends LinearLayout {
	private LinearLayout content;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView statusText;
	private int state;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	/**
	 * Length in milliseconds of each arrow half-turn.
	 */
	private final int rotateDuration = 180;

	private int headerHeight;

	public XListViewHeader(Context context) {
		super(context);
		state = 0;
		headerHeight = 0;

		initView(context, null);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		state = 0;
		headerHeight = 0;

		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
					R.styleable.XListView);
			// Index 0 of the XListView styleable; when the attribute is absent, the current value
			// of 0 is kept.
			headerHeight = styledAttrs.getDimensionPixelSize(0, headerHeight);
			styledAttrs.recycle();
		}

		LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, headerHeight);
		content = (LinearLayout) LayoutInflater.from(context).inflate(
				2130968636, null);
		addView(content, headParams);
		// Bottom gravity keeps the content pinned to the header's bottom edge as its height
		// changes.
		setGravity(Gravity.BOTTOM);

		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow_iv);
		statusText = (TextView) findViewById(R.id.xlistview_header_status_tv);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progress);

		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		// fillAfter holds the arrow in its rotated pose after the animation ends, so the ready
		// state keeps showing it flipped.
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	public final int getVisibleHeight() {
		// Example: content laid out at 150 with headerHeight 10 gives 140. This reflects the last
		// layout pass, not necessarily the latest setVisiableHeight call.
		return content.getHeight() - headerHeight;
	}

	// states: 0 = normal, 1 = ready to release, 2 = refreshing
	public void setState(int newState) {
		// Repeated calls with the same state do nothing, so animations are not restarted.
		if (newState == state) {
			return;
		}

		if (newState == 2) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (newState) {
		case 0:
			// Returning from ready reverses the flip, while returning from refreshing only drops
			// any leftover animation.
			if (state == 1) {
				arrowImage.startAnimation(rotateDownAnimation);
			}
			if (state == 2) {
				arrowImage.clearAnimation();
			}
			statusText.setText(2131230810);
			break;
		case 1:
			if (state != 1) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnimation);
				statusText.setText(2131230811);
			}
			break;
		case 2:
			statusText.setText(2131230812);
			break;
		default:
			break;
		}

		state = newState;
	}

	public void setVisiableHeight(int visiableHeight) {
		// Negative values clamp to 0, so the content never gets shorter than headerHeight. With
		// headerHeight 10, an input of -5 gives a height of 10.
		if (visiableHeight < 0) {
			visiableHeight = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
		lp.height = visiableHeight + headerHeight;
		content.setLayoutParams(lp);
	}
}
