/*
 * Screen size helpers: dip2px forwards to com.garvavia.utils.DensityUtil, and width and height
 * come in pixels from the resources' DisplayMetrics, which follow the current orientation.
 */
package com.garvavia.smallvideoview;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp 换算
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		return com.garvavia.utils.DensityUtil.dip2px(context, dpValue);
	}

	public static int getWidthInPx(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getHeightInPx(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}
}
