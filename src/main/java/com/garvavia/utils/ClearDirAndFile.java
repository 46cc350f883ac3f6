/*
 * Recursively deletes everything inside a directory but keeps the directory itself; a path that is
 * not a readable directory is left alone.
 */
package com.garvavia.utils;

import java.io.File;

/**
 * 删除目录下的所有文件和子目录(目录本身保留)
 */
public class ClearDirAndFile {

	public static void deleteAllFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Subdirectories are emptied first because File.delete cannot remove a non-empty
			// directory.
			if (f.isDirectory()) {
				deleteAllFiles(f);
			}
			f.delete();
		}
	}
}
