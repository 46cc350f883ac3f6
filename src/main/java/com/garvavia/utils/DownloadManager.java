/*
 * Downloads an APK from a URL to update.apk at the external storage root, advancing a
 * ProgressDialog by bytes as it goes, and returns the file. Every exception propagates to the
 * caller.
 */
package com.garvavia.utils;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
	/**
	 * 下载apk到外部存储, 在进度框上显示进度
	 */
	public static File downloadApk(String path, ProgressDialog pd) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(10000);
		// The dialog's maximum is the Content-Length header, which is -1 when the server does not
		// send one.
		pd.setMax(conn.getContentLength());
		InputStream in = conn.getInputStream();
		File file = new File(Environment.getExternalStorageDirectory(), "update.apk");
		FileOutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		int len;
		int total = 0;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
			total += len;
			// Progress is the running byte total, so it reaches the maximum when a body of the
			// announced length has been fully read.
			pd.setProgress(total);
		}
		out.close();
		in.close();
		return file;
	}
}
