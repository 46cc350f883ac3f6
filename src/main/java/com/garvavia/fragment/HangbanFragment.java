/*
 * Both constructors only hand the string 航班 to the BaseWebFragment constructor.
 */
package com.garvavia.fragment;

import android.content.Context;

/**
 * 航班
 */
public class HangbanFragment extends BaseWebFragment {
	public HangbanFragment() {
		super("航班");
	}

	public HangbanFragment(Context context) {
		super("航班");
	}
}
