/*
 * Sends a suggestion to a server by HTTP GET and returns the reply as text. The four values are
 * URL-encoded, added to the address as query parameters, and the reply body is decoded as UTF-8;
 * any failure in the request gives null.
 */
package com.garvavia.service;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 发送意见建议到服务器
 ***/
public class SuggestToServer {

	// 以GET方式发送意见建议到服务器
	public String doGet(String urlAddress, String title, String content,
			String phonenumber, String email) {
		// url地址转码
		try {
			// URLEncoder uses form encoding, for example the title a b becomes a+b; if one call
			// throws, the catch leaves the rest of the values as passed.
			title = URLEncoder.encode(title, "UTF-8");
			content = URLEncoder.encode(content, "UTF-8");
			phonenumber = URLEncoder.encode(phonenumber, "UTF-8");
			email = URLEncoder.encode(email, "UTF-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// urlAddress must not already contain a query, since the parameters are joined with a
		// leading question mark.
		String getUrl = urlAddress 
				+"?title="+title +"&content="+content 
				+"&phonenumber="+(phonenumber==null ? "" : phonenumber)
				+"&email="+(email==null ? "" : email);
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
				// Each byte was stored as one char from 0 to 255, so the iso8859-1 step gets back
				// the raw bytes, which are then read as UTF-8.
				code = new String(builder.toString().getBytes("iso8859-1"),
						"utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return code;
	}
}
