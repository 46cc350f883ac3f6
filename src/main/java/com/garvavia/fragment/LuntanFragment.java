/*
 * Both constructors only hand the string 论坛 to the BaseWebFragment constructor.
 */
package com.garvavia.fragment;

import android.content.Context;

/**
 * 论坛
 */
public class LuntanFragment extends BaseWebFragment {
	public LuntanFragment() {
		super("论坛");
	}

	public LuntanFragment(Context context) {
		super("论坛");
	}
}
