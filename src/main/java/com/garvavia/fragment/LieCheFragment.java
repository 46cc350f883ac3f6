/*
 * Both constructors only hand the string 列车 to the BaseWebFragment constructor.
 */
package com.garvavia.fragment;

import android.content.Context;

/**
 * 列车
 */
public class LieCheFragment extends BaseWebFragment {
	public LieCheFragment() {
		super("列车");
	}

	public LieCheFragment(Context context) {
		super("列车");
	}
}
