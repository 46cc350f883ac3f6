package com.garvavia.utils;

import com.garvavia.network.HttpUntils;

import org.json.JSONObject;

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
		JSONObject json = new JSONObject(new String(HttpUntils.readStream(conn.getInputStream()), encoding));
		UpdateInfo info = new UpdateInfo();
		info.setVersion(json.getString("version"));
		info.setDescription(json.optString("description"));
		info.setUrl(json.getString("url"));
		return info;
	}
}
