/*
 * Both constructors only hand the string 购物 to the BaseWebFragment constructor.
 */
package com.garvavia.fragment;

import android.content.Context;

/**
 * 购物
 */
public class GouwuFragment extends BaseWebFragment {
	public GouwuFragment() {
		super("购物");
	}

	public GouwuFragment(Context context) {
		super("购物");
	}
}
