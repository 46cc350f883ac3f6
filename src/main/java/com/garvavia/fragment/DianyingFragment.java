/*
 * A web-page section titled 电影. Both constructors pass the same title, and the context is not
 * used.
 */
package com.garvavia.fragment;

import android.content.Context;

/**
 * 电影
 */
public class DianyingFragment extends BaseWebFragment {
	public DianyingFragment() {
		super("电影");
	}

	public DianyingFragment(Context context) {
		super("电影");
	}
}
