/*
 * Stand-in for Vitamio's string helpers (the real library cannot be had here).
 */
package io.vov.utils;

import java.util.Locale;

public class StringUtils {
	/** A time in milliseconds as mm:ss, or hh:mm:ss from an hour on. */
	public static String generateTime(long time) {
		long seconds = time / 1000;
		long hours = seconds / 3600, minutes = seconds / 60 % 60;
		seconds %= 60;
		return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
				: String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}
}
