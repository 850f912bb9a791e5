package com.rennerix.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time for display with a SimpleDateFormat pattern, e.g. "HH:mm" or "yyyy-MM-dd".
 */
public final class DateFormatter {

	private DateFormatter() {
	}

	/**
	 * Returns "" for null.
	 */
	public static String format(Date date, String pattern) {
		if (date == null)
			return "";
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * Returns "" for null.
	 */
	public static String format(Calendar calendar, String pattern) {
		if (calendar == null)
			return "";
		return format(calendar.getTime(), pattern);
	}
}
