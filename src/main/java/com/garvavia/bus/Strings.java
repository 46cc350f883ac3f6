package com.garvavia.bus;

import com.garvavia.app.Configs;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 公交查询记录: WriteTxtFile appends the text to a log file under the app's storage folder.
 */
public class Strings {

	public static void WriteTxtFile(String strcontent) {
		try {
			// Creates the folder on first use; opening the stream with true appends to the file
			// instead of overwriting it.
			File file = new File(Configs.getStorage + "/jwzt_tongling/bus_log.txt");
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file, true);
			out.write(strcontent.getBytes("utf-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
