/*
 * SAX handler that remembers the current element name and appends character data only while inside
 * Success or message, because the parser may deliver one text in several chunks. getValue returns
 * the trimmed Success text first and the trimmed message text second, each empty when its element
 * is missing.
 */
package com.garvavia.service;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析上传文件后服务器返回的xml：&lt;Success&gt; 与 &lt;message&gt; 的内容依次放入 list
 */
public class UploadHandler extends DefaultHandler {
	private String tagName = "";
	private String success = "";
	private String message = "";

	public List<String> getValue() {
		List<String> list = new ArrayList<String>();
		list.add(success.trim());
		list.add(message.trim());
		return list;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attrs) throws SAXException {
		// 解析器不处理命名空间时 localName 为空，标签名在 qName 中
		tagName = qName;
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Resetting here keeps text that follows a closing tag from being appended.
		tagName = "";
	}

	public void characters(char ch[], int start, int length)
			throws SAXException {
		if (tagName.equals("Success"))
			success += new String(ch, start, length);
		if (tagName.equals("message"))
			message += new String(ch, start, length);
	}
}
