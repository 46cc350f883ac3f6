/*
 * Reports how long a video was watched by sending an HTTP GET and returns the server's reply. The
 * news and user ids are URL-encoded and added with the watch time as query parameters; the reply
 * is decoded as UTF-8, and any failure in the request gives null.
 */
package com.garvavia.service;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 发送视频观看时长的资讯到服务器
 ***/
public class VideoTimeToServer {
	// 以GET方式发送观看时长到服务器
	public String doGet(String urlAddress, String newsId, String userId,
			int reviewLong) {
		// url地址转码
		try {
			newsId = URLEncoder.encode(newsId, "UTF-8");
			userId = URLEncoder.encode(userId, "UTF-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Parameters start with an ampersand, so urlAddress must already end a query, for example
		// a path with ?a=1; a reviewLong of 90 adds reviewLong=90.
		String getUrl = urlAddress + "&newsId=" + newsId + "&userId="
				+ (userId == null ? "" : userId) + "&reviewLong=" + reviewLong;
		System.out.println(getUrl);
		String code = null;
		if (getUrl != null) {
			try {
				// 服务器的接口路径
				URL target = new URL(getUrl);
				HttpURLConnection httpTarget = (HttpURLConnection) target
						.openConnection();
				httpTarget.setRequestMethod("GET");
				httpTarget.setDoInput(true);
				// 获取返回流
				InputStream is = httpTarget.getInputStream();
				// 获取返回
				StringBuilder builder = new StringBuilder();
				int ch;
				while ((ch = is.read()) != -1) {
					builder.append((char) ch);
				}
				// Bytes were read one at a time as chars from 0 to 255, so the iso8859-1 round
				// trip gets back the raw bytes for UTF-8 decoding.
				code = new String(builder.toString().getBytes("iso8859-1"),
						"utf-8");
				System.out.println("VideoTimeToServer===" + code);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return code;
	}
}
