/*
 * Stand-in for Vitamio's log helper (the real library cannot be had here): writes to Android's log.
 */
package io.vov.utils;

public class Log {
	private static final String TAG = "Vitamio";

	/** msg is a format when args are given. */
	public static void d(String msg, Object... args) {
		android.util.Log.d(TAG, args.length == 0 ? msg : String.format(msg, args));
	}
}
