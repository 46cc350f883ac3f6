/*
 * A web-page section titled 打车. Both constructors pass the same title, and the context is not
 * used.
 */
package com.garvavia.fragment;

import android.content.Context;

/**
 * 打车
 */
public class DacheFragment extends BaseWebFragment {
	public DacheFragment() {
		super("打车");
	}

	public DacheFragment(Context context) {
		super("打车");
	}
}
