/*
 * Stand-in for the Baidu map SDK's marker images (its renderer cannot be had here).
 */
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.TextView;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId, null);
	}

	/** Takes the view as it is now: a TextView's text is copied, so later changes to it do not show. */
	public static BitmapDescriptor fromView(View view) {
		CharSequence text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
		return new BitmapDescriptor(0, text);
	}
}
