package com.garvavia.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕宽度
 */
public class WindowUtils {

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
