/*
 * A web-page section titled 房屋租售. Both constructors pass the same title, and the context is not
 * used.
 */
package com.garvavia.fragment;

import android.content.Context;

/**
 * 房屋租售
 */
public class FangwuzushouFragment extends BaseWebFragment {
	public FangwuzushouFragment() {
		super("房屋租售");
	}

	public FangwuzushouFragment(Context context) {
		super("房屋租售");
	}
}
