package com.garvavia.utils;

import android.content.Context;

/**
 * 大图的图片加载器，与 ImageLoader 共用缓存
 */
public class ImageLoader4BigImg extends ImageLoader {

	public ImageLoader4BigImg(Context context) {
		super(context);
	}
}
