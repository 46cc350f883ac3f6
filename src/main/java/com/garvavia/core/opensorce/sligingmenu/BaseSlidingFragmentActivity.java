/*
 * An activity that wraps its content in a SlidingMenu created in onCreate. Every setContentView
 * variant ends in the three-argument form. That form puts the view into the menu's content layer
 * and installs the SlidingMenu as the real content view on the first call only.
 * setBehindContentView fills the menu layer. Both need onCreate to have run first, because
 * mSlidingMenu is null until then.
 */
package com.garvavia.core.opensorce.sligingmenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带侧滑菜单的 FragmentActivity：setContentView 的内容放在 SlidingMenu 上层，
 * setBehindContentView 的布局是它后面的菜单。
 */
public class BaseSlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu mSlidingMenu;
	private boolean mMenuAttached;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout is inflated with no parent, so its root layout params are not kept. The next
		// overload sets MATCH_PARENT instead.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		mSlidingMenu.setContent(view);
		// Later calls only replace the content inside the SlidingMenu.
		if (!mMenuAttached) {
			mMenuAttached = true;
			super.setContentView(mSlidingMenu);
		}
	}

	public void setBehindContentView(int layoutResID) {
		setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	public void setBehindContentView(View view) {
		mSlidingMenu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	/** 打开或收起菜单 */
	public void toggle() {
		mSlidingMenu.toggle();
	}
}
