package com.garvavia.service;

import com.garvavia.bean.RSSBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fills one RSSBean per document; every "path" text is collected into its list.
 */
public class RSSHandler extends DefaultHandler{
	String tagName="";
	ArrayList list=new ArrayList();
	RSSBean bean=new RSSBean();
	public RSSBean getBean(){
		return bean;
	}
	public void startDocument() throws SAXException {
	}
	/**
	 * The list is set only when the document ends, so getBean() before then has no list.
	 */
	public void endDocument() throws SAXException{
		bean.setList(list);
	}
	public void startElement(String namespaceURL, String localName,
			String qName, Attributes attrs) throws SAXException{
			tagName=localName;//记录当前标签名
	}
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		tagName="";
	}
	/**
	 * Text between elements, such as whitespace, is ignored; nothing is trimmed. Text split over
	 * several calls keeps only its last piece, and a split path adds more than one entry.
	 */
	public void characters(char ch[], int start, int length)
			throws SAXException{
		if(tagName.equals("action"))
		bean.setAction(new String(ch, start, length));
		if(tagName.equals("mode"))
		bean.setMode(new String(ch, start, length));
		if(tagName.equals("title"))
		bean.setTitle(new String(ch, start, length));
		if(tagName.equals("node"))
		bean.setType(new String(ch, start, length));
		if(tagName.equals("content"))
		bean.setContent(new String(ch, start, length));
		if(tagName.equals("username"))
		bean.setAuthor(new String(ch, start, length));
		if(tagName.equals("datetime"))
		bean.setDatetime(new String(ch, start, length));
		if(tagName.equals("path")){
			String path=new String(ch, start, length);
			list.add(path);
		}
			
	}
}
