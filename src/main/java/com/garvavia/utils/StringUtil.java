package com.garvavia.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StringUtil {
	/**
	 * 菜单地址各部分之间的分隔符, 如 APPURL:2|mobile_app/...
	 */
	public static final String MENU_SEPARATOR = "|";

	/**
	 * 把菜单地址按分隔符拆成各部分
	 */
	public static List<String> getStrArray(String str) {
		List<String> list = new ArrayList<String>();
		if (str == null) {
			return list;
		}
		int start = 0;
		int end;
		while ((end = str.indexOf(MENU_SEPARATOR, start)) != -1) {
			list.add(str.substring(start, end));
			start = end + 1;
		}
		list.add(str.substring(start));
		return list;
	}

	/**
	 * "yyyy-MM-dd" (或 yyyy-M-d) 转成日期, 只精确到天; 不能解析时返回null
	 */
	public static Date getStr2Date(String str) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(str.trim());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 今天, 格式与getStr2Date相同
	 */
	public static String getCurentDateAsString() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * 日期的显示文字, 如 12月12日
	 */
	public static String getStr2DT(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat("M月d日").format(date);
	}

	/**
	 * 从 "HH:mm:ss" 或 "yyyy-MM-dd HH:mm:ss" 取出 "HH:mm"
	 */
	public static String strDT2HM(String str) {
		String time = str.trim();
		int space = time.lastIndexOf(' ');
		if (space != -1) {
			time = time.substring(space + 1);
		}
		return time.length() > 5 ? time.substring(0, 5) : time;
	}

	/**
	 * 评论时间 ("yyyy-MM-dd HH:mm:ss") 到现在的整天数
	 */
	public static String getSC(String time) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
			long days = (System.currentTimeMillis() - date.getTime()) / (24L * 60 * 60 * 1000);
			return String.valueOf(Math.max(days, 0));
		} catch (Exception e) {
			return "0";
		}
	}

	/**
	 * 地址的最后一段, 带前面的 "/"
	 */
	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf("/"));
	}
}
