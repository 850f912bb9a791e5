package com.rennerix.widgets;

/**
 * Told by EllipsizingTextView when its text starts or stops being cut off at its line limit.
 */
public interface EllipsizeListener {
	/**
	 * @param visible true when the text is ellipsized, so a control to show all of it is needed
	 */
	void setDescriptionVisible(boolean visible);
}
