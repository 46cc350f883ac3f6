package com.garvavia.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 顶部栏目导航的横向滚动条：滚动时显示或隐藏左右箭头
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private View view;
	private ImageView leftImage;
	private ImageView rightImage;
	private int windowWitdh = 0;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param view 导航所在的布局
	 * @param leftImage 左箭头，可为 null
	 * @param rightImage 右箭头，可为 null
	 */
	public void setSomeParam(View view, ImageView leftImage,
			ImageView rightImage, Activity context) {
		this.view = view;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		windowWitdh = dm.widthPixels;
	}

	/** 根据滚动位置显示和隐藏箭头 */
	public void showAndHideArrow() {
		if (view == null || getChildCount() == 0) {
			return;
		}
		int contentWidth = getChildAt(0).getMeasuredWidth();
		if (leftImage != null) {
			leftImage.setVisibility(getScrollX() > 0 ? View.VISIBLE : View.GONE);
		}
		if (rightImage != null) {
			rightImage.setVisibility(contentWidth > windowWitdh
					&& getScrollX() + windowWitdh < contentWidth ? View.VISIBLE
					: View.GONE);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		showAndHideArrow();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showAndHideArrow();
	}
}
