/*
 * A VideoView whose size comes from its parent's measure specs, with the two stored sizes only as
 * a fallback; the setters take effect at the next measure pass.
 */
package com.garvavia.smallvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局的 VideoView（不按视频比例缩小）
 */
public class FullScreenVideoView extends VideoView {

	/**
	 * Zero until set, so a parent that leaves the width unspecified gets a zero-width view.
	 */
	private int videoWidth;
	private int videoHeight;

	public FullScreenVideoView(Context context) {
		super(context);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 父布局给出的尺寸全部占满；父布局不限制时用设定的视频宽高
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}
}
