/*
 * Empties the app's internal and external cache directories through ClearDirAndFile, leaving the
 * directories themselves in place.
 */
package com.garvavia.utils;

import android.content.Context;
import android.os.Environment;

/**
 * 清除本应用的缓存目录
 */
public class DataCleanManager {

	/** 清除本应用内部缓存(/data/data/包名/cache) */
	public static void cleanInternalCache(Context context) {
		ClearDirAndFile.deleteAllFiles(context.getCacheDir());
	}

	/** 清除外部存储上的缓存(/mnt/sdcard/Android/data/包名/cache) */
	public static void cleanExternalCache(Context context) {
		// The external cache is cleared only when storage is mounted and the platform returns a
		// cache directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& context.getExternalCacheDir() != null) {
			ClearDirAndFile.deleteAllFiles(context.getExternalCacheDir());
		}
	}
}
