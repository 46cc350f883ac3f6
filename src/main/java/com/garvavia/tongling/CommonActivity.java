/*
 * Parses a draft XML file with SAX into the bean held by an RSSHandler and returns that bean. It
 * returns null when creating the parser, opening the file or parsing throws.
 */
package com.garvavia.tongling;

import com.garvavia.bean.RSSBean;
import com.garvavia.service.RSSHandler;

import java.io.File;
import java.io.FileInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 稿件（草稿xml）的读取
 */
public class CommonActivity {

	/**
	 * 读取草稿xml，返回稿件信息；读取失败时为 null
	 */
	public static RSSBean getCaoGaoMsg(File file) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// RSSHandler 按 localName 取标签名
			spf.setNamespaceAware(true);
			XMLReader xmlreader = spf.newSAXParser().getXMLReader();
			RSSHandler handler = new RSSHandler();
			RSSBean bean = handler.getBean();
			// 空元素（如未登录时的 username）不产生文本，读作空字符串
			bean.setTitle("");
			bean.setType("");
			bean.setContent("");
			bean.setAuthor("");
			bean.setDatetime("");
			xmlreader.setContentHandler(handler);
			// The stream is closed in the finally block even when parse throws; that exception
			// still reaches the outer catch, so the method returns null.
			FileInputStream in = new FileInputStream(file);
			try {
				xmlreader.parse(new InputSource(in));
			} finally {
				in.close();
			}
			// The path is set only after a successful parse, so the returned bean records the file
			// it was read from.
			bean.setDataXmlPath(file.getPath());
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
