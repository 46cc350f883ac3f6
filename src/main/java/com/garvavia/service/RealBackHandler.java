/*
 * SAX handler for an upload reply that captures the text of the Success and DistributionPoint
 * elements. tagName is set on each start tag and cleared on each end tag, so whitespace between
 * elements is not picked up.
 */
package com.garvavia.service;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RealBackHandler extends DefaultHandler {

	String tagName = "";
	String Success = "";
	String UpPoint = "";

	/**
	 * Returns the DistributionPoint text, or an empty string if the reply had none.
	 */
	public String getValue() {
		return UpPoint;
	}

	public void startDocument() throws SAXException {
		System.out.println("================== START_Document =====================");
	}

	public void endDocument() throws SAXException {
		System.out.println("=================== END_Document ====================");
	}

	public void startElement(String namespaceURL, String localName,
			String qName, Attributes attrs) throws SAXException {
		tagName = localName;// 记录当前标签名
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		tagName = "";
	}

	/**
	 * Text is kept untrimmed, and if the parser splits it over calls only the last piece remains.
	 */
	public void characters(char ch[], int start, int length)
			throws SAXException {
		if (tagName.equals("Success"))
			Success = new String(ch, start, length);
		if (tagName.equals("DistributionPoint"))
			UpPoint = new String(ch, start, length);
	}

}
