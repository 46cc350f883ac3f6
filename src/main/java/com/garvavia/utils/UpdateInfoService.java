package com.garvavia.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class UpdateInfoService {
	/**
	 * 以POST方式发送参数, 把返回的 {"version","description","url"} 读成UpdateInfo; 没有地址或读不到时返回null
	 */
	public static UpdateInfo getInputStreamByPost(String path,
			Map<String, String> params, String encoding) throws Exception {
		if (path == null || path.length() == 0) {
			return null;
		}
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(entry.getKey()).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), encoding));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setConnectTimeout(10000);
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes(encoding));
		out.close();
		if (conn.getResponseCode() != 200) {
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			data.write(buffer, 0, len);
		}
		in.close();
		JSONObject json = new JSONObject(new String(data.toByteArray(), encoding));
		UpdateInfo info = new UpdateInfo();
		info.setVersion(json.getString("version"));
		info.setDescription(json.optString("description"));
		info.setUrl(json.getString("url"));
		return info;
	}
}
