/*
 * Stand-in for the Baidu map SDK's initializer (the real SDK cannot be had here): there is nothing to initialize.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
