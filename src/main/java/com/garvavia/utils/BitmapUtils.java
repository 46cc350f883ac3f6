/*
 * Static bitmap helpers. They download an image over HTTP, and save a bitmap as a JPEG in a
 * tongling folder under the public Pictures directory, then ask the media scanner to index it.
 * They also check whether a name was already saved there, and decode a resource in the smaller
 * RGB_565 format. isPicExist and saveImageToGallery build the same name + ".jpg" path, so checking
 * first tells a caller whether a save would overwrite an existing file.
 */
package com.garvavia.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载、保存到相册、省内存地读取资源图
 */
public class BitmapUtils {

	/** 保存的图片都放在相册的这个目录下，文件名为 名字 + ".jpg" */
	private static File getPicDir() {
		return new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"tongling");
	}

	/** 下载网络图片，失败时返回 null */
	public static Bitmap returnBitMap(String url) {
		Bitmap bitmap = null;
		try {
			// Both timeouts are ten seconds. An IOException is printed and null is returned, and
			// BitmapFactory also yields null for data it cannot decode.
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/** 图片是否已保存过 */
	public static boolean isPicExist(String name) {
		return new File(getPicDir(), name + ".jpg").exists();
	}

	/** 把图片存入相册目录并通知媒体库扫描 */
	public static void saveImageToGallery(Context context, Bitmap bmp,
			String name) throws IOException {
		// A null bitmap, such as a failed returnBitMap result, is reported as an IOException so
		// callers handle it like a file error.
		if (bmp == null) {
			throw new IOException("no picture");
		}
		File dir = getPicDir();
		// The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
		// below throws.
		dir.mkdirs();
		File file = new File(dir, name + ".jpg");
		FileOutputStream fos = new FileOutputStream(file);
		try {
			// Quality 100 keeps the most detail; an existing file with the same name is
			// overwritten.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} finally {
			fos.close();
		}
		// The scan broadcast makes the new file appear in gallery apps.
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}

	/** 以 RGB_565 读取资源图片，占用内存少 */
	public static Drawable readBitMap2Drawable(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of the 4 bytes of ARGB_8888 and drops alpha. For
		// example, a 480 by 800 image takes about 0.77 MB instead of 1.5 MB.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
