package com.garvavia.utils;

import android.content.Context;

/**
 * 栏目图用的图片加载器，与 ImageLoader 相同
 */
public class ImageLoader_2 extends ImageLoader {

	public ImageLoader_2(Context context) {
		super(context);
	}
}
