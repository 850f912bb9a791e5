/*
 * Keeps the whole text a caller sets and, before the next draw after the text, size or line limit
 * changed, shows in its place the longest prefix that still fits in maxLines at the view's width
 * once "…" is added. The setters and callbacks only mark the view stale; onDraw does the work
 * through resetText. The view's own setText runs with programmaticChange on, so the cut text is
 * not taken as a new full text. Listeners are told only when the state flips between cut and
 * uncut.
 */
package com.rennerix.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that cuts its text at maxLines with "…" and tells its listeners when the text starts or
 * stops being cut off. The full text is kept, so raising maxLines shows all of it again.
 */
public class EllipsizingTextView extends TextView {
	private static final String ELLIPSIS = "\u2026";

	private final List<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();
	private boolean ellipsized;
	// No initializers below: TextView's constructor already calls setText/setMaxLines.
	private boolean stale;
	private boolean programmaticChange;
	private CharSequence fullText;

	public EllipsizingTextView(Context context) {
		super(context);
	}

	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addListener(EllipsizeListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(EllipsizeListener listener) {
		listeners.remove(listener);
	}

	public boolean isEllipsized() {
		return ellipsized;
	}

	@Override
	public void setMaxLines(int maxLines) {
		super.setMaxLines(maxLines);
		stale = true;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// While resetText sets the cut text, this callback must leave fullText and stale alone, or
		// the full text would be lost.
		if (!programmaticChange) {
			fullText = text == null ? null : text.toString();
			stale = true;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		stale = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (stale) {
			resetText();
		}
		super.onDraw(canvas);
	}

	private void resetText() {
		int maxLines = getMaxLines();
		String workingText = fullText == null ? "" : fullText.toString();
		boolean nowEllipsized = false;
		int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		// With no line limit, or before layout has given the view a width, the full text is shown
		// uncut.
		if (maxLines > 0 && width > 0) {
			Layout layout = createWorkingLayout(workingText, width);
			if (layout.getLineCount() > maxLines) {
				String text = workingText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
				while (text.length() > 0
						&& createWorkingLayout(text + ELLIPSIS, width).getLineCount() > maxLines) {
					text = text.substring(0, text.length() - 1);
				}
				workingText = text + ELLIPSIS;
				nowEllipsized = true;
			}
		}
		// An equal text is not set again, so a draw that changes nothing does not set the text
		// again.
		if (!workingText.equals(getText().toString())) {
			programmaticChange = true;
			try {
				setText(workingText);
			} finally {
				programmaticChange = false;
			}
		}
		stale = false;
		if (nowEllipsized != ellipsized) {
			ellipsized = nowEllipsized;
			// A listener may remove itself while being told.
			for (EllipsizeListener listener : new ArrayList<EllipsizeListener>(listeners)) {
				listener.setDescriptionVisible(nowEllipsized);
			}
		}
	}

	private Layout createWorkingLayout(String text, int width) {
		return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
				getLineSpacingMultiplier(), getLineSpacingExtra(), false);
	}
}
