package com.rennerix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads and writes the server's time strings ("createTime", "followTime"), e.g. "2015-03-08 14:05:00".
 */
public final class DateParser {
	public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Returns null for null or a string in another format.
	 */
	public static Date parse(String text) {
		if (text == null)
			return null;
		try {
			return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Returns "" for null.
	 */
	public static String format(Date date) {
		if (date == null)
			return "";
		return new SimpleDateFormat(PATTERN, Locale.US).format(date);
	}
}
