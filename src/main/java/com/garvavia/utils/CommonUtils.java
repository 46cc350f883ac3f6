/*
 * Debounces clicks with a single static timestamp shared by every caller.
 */
package com.garvavia.utils;

public class CommonUtils {
	private static long lastClickTime;

	/**
	 * 两次点击间隔不到0.5秒时为true
	 */
	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// Every call updates the timestamp, so clicks 300 ms apart keep returning true.
		boolean fast = time - lastClickTime < 500;
		lastClickTime = time;
		return fast;
	}
}
