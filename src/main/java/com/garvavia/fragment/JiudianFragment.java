/*
 * Both constructors only hand the string 酒店 to the BaseWebFragment constructor.
 */
package com.garvavia.fragment;

import android.content.Context;

/**
 * 酒店
 */
public class JiudianFragment extends BaseWebFragment {
	public JiudianFragment() {
		super("酒店");
	}

	public JiudianFragment(Context context) {
		super("酒店");
	}
}
