/*
 * Formats a count for display: exact below 1000, thousands with one decimal below 10000, and whole
 * thousands from 10000 up.
 */
package com.rennerix.util;

import java.text.DecimalFormat;

public final class CountFormatter {
	public static String formatCount(final int count) {
		String result;
		if (count < 1000) {
			result = String.valueOf(count);
		} else {
			// For example, 1234 becomes 1.234 and "1.2K", 9999 rounds to "10.0K", and 12345
			// becomes "12K". DecimalFormat uses the default locale's decimal separator.
			final float realCount = count / 1000.0f;
			final String pattern = count < 10000 ? "#.0K" : "#K";
			final DecimalFormat formatter = new DecimalFormat(pattern);
			result = formatter.format(realCount);
		}
		return result;
	}
}
