package com.garvavia.utils;

import android.content.Context;

/**
 * 列表用的图片加载器，与 ImageLoader 相同
 */
public class ImageLoader_1 extends ImageLoader {

	public ImageLoader_1(Context context) {
		super(context);
	}
}
