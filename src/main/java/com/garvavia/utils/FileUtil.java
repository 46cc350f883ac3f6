/*
 * File helpers: delete one file if it exists, and zip a list of files into dir/name.zip without
 * subfolders.
 */
package com.garvavia.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil {
	/**
	 * 删除一个文件, 不存在时什么也不做
	 */
	public static void delFile1(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 把各文件打包成 dir/name.zip, 返回该文件
	 */
	public static File packageFile(String name, String dir, ArrayList<String> files) {
		// An existing zip with the same name is overwritten.
		File zip = new File(dir + "/" + name + ".zip");
		try {
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
			byte[] buffer = new byte[4096];
			for (String path : files) {
				File file = new File(path);
				// Missing paths are skipped silently, so the archive can hold fewer entries than
				// the list.
				if (!file.exists()) {
					continue;
				}
				// Entries use only the file name. If two inputs share a name, ZipOutputStream
				// throws on the second one, and the catch below ends the packing.
				out.putNextEntry(new ZipEntry(file.getName()));
				FileInputStream in = new FileInputStream(file);
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.closeEntry();
			}
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The zip File is returned whether or not an exception occurred.
		return zip;
	}
}
