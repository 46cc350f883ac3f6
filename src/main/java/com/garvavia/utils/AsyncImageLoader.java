/*
 * Adds nothing to ImageLoader, so it shares ImageLoader's static memory cache and thread pool.
 */
package com.garvavia.utils;

import android.content.Context;

/**
 * 浏览页的图片加载器，与 ImageLoader 相同
 */
public class AsyncImageLoader extends ImageLoader {

	public AsyncImageLoader(Context context) {
		super(context);
	}
}
