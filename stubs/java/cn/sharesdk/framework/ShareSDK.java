/*
 * Stand-in for ShareSDK's entry point (the sign-in and share service cannot be had here).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	/** Nothing to set up; may be called again before every share. */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
