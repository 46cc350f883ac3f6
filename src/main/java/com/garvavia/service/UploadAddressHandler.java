/*
 * SAX handler that reads an upload address from an XML reply. It keeps the trimmed text of the
 * last non-blank uploadaddress element, and getValue returns it, or an empty string if none was
 * found.
 */
package com.garvavia.service;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UploadAddressHandler extends DefaultHandler {
	String tagName="";
	String address = "";
	public String getValue(){
		return address;
	}
	@Override
	public void startDocument() throws SAXException {
		System.out.println("================== START_Document =====================");
	};
	public void endDocument() throws SAXException {
		System.out.println("=================== END_Document ====================");
	};
	
	public void startElement(String namespaceURL, String localName,
			String qName, Attributes attrs) throws SAXException{
			// tagName is never cleared at end tags, so whitespace after a closing uploadaddress
			// still reaches characters but is dropped by the blank check.
			tagName=localName;//记录当前标签名
	}
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if(tagName.equals("uploadaddress")){
			String str = new String(ch, start, length).trim();
			// Only non-blank text replaces the stored address, so trailing whitespace cannot wipe
			// out a value already read.
			if(!"".equals(str) && str != null){
				address = str;
			}
			System.out.println("address:" + address);
		}
	}
}
