/*
 * A FrameLayout with two stacked layers. mBehind holds the menu and is GONE while the menu is
 * closed; mAbove holds the content. showMenu makes the menu visible and moves the content sideways
 * by translation, and showContent undoes both. While the menu shows, mAbove intercepts every
 * touch, so its children receive none, and an ACTION_UP on it closes the menu. setMode and
 * setBehindOffset set margins so the menu stops where the exposed content strip begins.
 */
package com.garvavia.core.opensorce.sligingmenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单（behind）在内容（above）后面。toggle 打开菜单时内容向旁边滑开，露出菜单，
 * 内容只留 behindOffset 宽；再 toggle 或点一下露出的内容就收起菜单。
 */
public class SlidingMenu extends FrameLayout {

	private FrameLayout mBehind;
	private FrameLayout mAbove;
	/**
	 * Read by toggle and by both touch overrides of mAbove.
	 */
	private boolean mMenuShowing;

	private int mMode;
	private int mBehindOffset;
	private int mShadowWidth;
	private int mShadowDrawableRes;
	private int mTouchModeAbove;
	private float mFadeDegree;
	private boolean mFadeEnabled;
	private float mBehindScrollScale;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mBehind.setVisibility(View.GONE);
		mAbove = new FrameLayout(context) {
			@Override
			public boolean onInterceptTouchEvent(MotionEvent ev) {
				// While the menu is open, every touch stops at the content layer instead of
				// reaching its children.
				return mMenuShowing;
			}

			@Override
			public boolean onTouchEvent(MotionEvent ev) {
				if (mMenuShowing && ev.getAction() == MotionEvent.ACTION_UP) {
					showContent();
				}
				return mMenuShowing;
			}
		};
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Added after mBehind so the content is drawn on top of the menu.
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 内容 */
	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view);
	}

	/** 菜单 */
	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view);
	}

	/** 打开或收起菜单 */
	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		mMenuShowing = true;
		mBehind.setVisibility(View.VISIBLE);
		// The content moves by the width minus the strip it leaves showing. For example, width
		// 1080 and offset 200 give 880: right in mode 0, left otherwise. The width is read at call
		// time.
		int distance = getWidth() - mBehindOffset;
		mAbove.setTranslationX(mMode == 0 ? distance : -distance);
	}

	public void showContent() {
		mMenuShowing = false;
		// Translation back to 0 returns the content to its place before the menu is hidden.
		mAbove.setTranslationX(0);
		mBehind.setVisibility(View.GONE);
	}

	/** 0 菜单在左边，1 在右边 */
	public void setMode(int mode) {
		mMode = mode;
		updateBehindMargins();
	}

	/** 菜单打开时内容露出的宽度 */
	public void setBehindOffset(int offset) {
		mBehindOffset = offset;
		updateBehindMargins();
	}

	/** 菜单只占去掉露出内容以后的宽度 */
	private void updateBehindMargins() {
		// The cast holds because mBehind was added with FrameLayout params in the constructor.
		LayoutParams lp = (LayoutParams) mBehind.getLayoutParams();
		// In mode 0 the right margin equals the offset, so the menu ends where the exposed content
		// begins; mode 1 mirrors this.
		lp.leftMargin = mMode == 0 ? 0 : mBehindOffset;
		lp.rightMargin = mMode == 0 ? mBehindOffset : 0;
		mBehind.setLayoutParams(lp);
	}

	public void setShadowWidth(int width) {
		mShadowWidth = width;
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawableRes = resId;
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	public void setFadeEnabled(boolean enabled) {
		mFadeEnabled = enabled;
	}

	public void setBehindScrollScale(float scale) {
		mBehindScrollScale = scale;
	}
}
