/*
 * Builds GET requests to the MobileServlet path on a given host, one function name per call, with
 * the file name URL-encoded as FileID. sendUpRequest parses the XML reply into a ServerMsgInfo and
 * returns it only when Success is 1, and sendUpOverRequest returns the reply body as text. Both
 * turn any non-200 status or exception into their failure value.
 */
package com.garvavia.service;

import android.util.Xml;

import com.garvavia.bean.ServerMsgInfo;
import com.garvavia.network.HttpUntils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;

/**
 * 与上传服务器（MobileServlet）的请求：上传前取断点，上传完毕后通知服务器
 */
public class SendRequestManager {

	private static String getUrl(String serverAddress, String function,
			String fileName) throws Exception {
		// URLEncoder turns spaces into plus signs, so the file name "a b.mp4" is sent as
		// FileID=a+b.mp4.
		return "http://" + serverAddress
				+ "/mobileServer/cms/service/cms.Interface.MobileServlet?function="
				+ function + "&FileID=" + URLEncoder.encode(fileName, "UTF-8");
	}

	private static InputStream get(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url)
				.openConnection();
		con.setConnectTimeout(10000);
		con.setReadTimeout(8000);
		// Any status other than 200 gives null, which both callers treat as failure.
		if (con.getResponseCode() != 200) {
			return null;
		}
		return con.getInputStream();
	}

	/**
	 * 上传前与服务器沟通断点信息（服务器已收到的字节数），失败时返回 null
	 */
	public static ServerMsgInfo sendUpRequest(String fileName) {
		try {
			// The host comes from MainService.serverAddress here, while sendUpOverRequest takes it
			// as an argument.
			InputStream is = get(getUrl(MainService.serverAddress,
					"UpLoadRequest", fileName));
			if (is == null) {
				return null;
			}
			ServerMsgInfo info = new ServerMsgInfo();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			// Only start tags are examined; nextText reads the text of the four known elements,
			// and any other element is skipped.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
					.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("Success".equals(parser.getName())) {
					info.setSuccess(parser.nextText().trim());
				} else if ("FileID".equals(parser.getName())) {
					info.setFileID(parser.nextText().trim());
				} else if ("Breakpoints".equals(parser.getName())) {
					info.setBreakpoints(parser.nextText().trim());
				} else if ("message".equals(parser.getName())) {
					info.setMessage(parser.nextText().trim());
				}
			}
			is.close();
			// A reply without Success 1 counts as failure, the same as a network error.
			return "1".equals(info.getSuccess()) ? info : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 文件上传完毕，通知服务器；返回 "1" 成功，"0" 失败
	 */
	public static String sendUpOverRequest(String serverAddress, String fileName) {
		try {
			InputStream is = get(getUrl(serverAddress, "UpLoadOver", fileName));
			if (is == null) {
				return "0";
			}
			// The body is trimmed, so a reply of "1" followed by a newline compares equal to "1".
			return new String(HttpUntils.readStream(is), "UTF-8").trim();
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}
}
