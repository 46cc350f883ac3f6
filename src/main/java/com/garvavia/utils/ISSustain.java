/*
 * Reads /proc/cpuinfo for choosing a player, and tests whether any string in an array contains a
 * given substring.
 */
package com.garvavia.utils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 判断CPU是否支持（播放器的选择）
 */
public class ISSustain {

	/**
	 * 读取 /proc/cpuinfo：[0] 处理器名称（第一行冒号后的内容），[1] 全部内容
	 */
	public static String[] getCpuInfo() {
		// Both slots default to empty strings, which is what callers get when the file cannot be
		// read.
		String[] cpuInfo = { "", "" };
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			String line = reader.readLine();
			if (line != null) {
				// Keeps what follows the first colon; for example, "Processor : model X" gives
				// "model X". With no colon, indexOf returns -1 and the whole line is kept.
				cpuInfo[0] = line.substring(line.indexOf(':') + 1).trim();
			}
			StringBuilder all = new StringBuilder();
			// The loop starts from the line already read, so the first line is also part of the
			// full text.
			for (; line != null; line = reader.readLine()) {
				all.append(line).append('\n');
			}
			cpuInfo[1] = all.toString();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cpuInfo;
	}

	/**
	 * 是否有一项包含 str
	 */
	public static boolean isHave(String[] strs, String str) {
		for (String s : strs) {
			if (s != null && s.indexOf(str) > -1) {
				return true;
			}
		}
		return false;
	}
}
