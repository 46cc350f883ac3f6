/*
 * Reads an XML file at a given path with Android's pull parser and turns each node element into a
 * ListTitleBean. A nodes start tag creates the result list, a node start tag creates a fresh bean
 * plus two string lists, and child elements fill the bean or add to those lists. A node end tag
 * attaches both lists to the bean and appends it to the result. The four fields hold this state
 * between events, so a nodes tag must come before any node and each child must sit inside a node.
 */
package com.garvavia.service;

import android.util.Xml;

import com.garvavia.bean.ListTitleBean;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 对传过来的XML文档进行解析,再放入list中
 ***/
public class FirstXmlParser {

	/**
	 * Bean being filled for the node element currently open; it is null after each node end tag
	 * and before the first node start.
	 */
	private  ListTitleBean titleBean;
	private  ArrayList<String> urlList;
	private  ArrayList<String> node_pic;
	private  List<ListTitleBean> list;

	/**
	 * Returns null when the document has no nodes element; a second nodes start tag replaces the
	 * list, dropping the beans gathered so far.
	 */
	public  List<ListTitleBean> parserXml(String path) throws Exception { 
		InputStream is = new FileInputStream(path);  
		        XmlPullParser parser= Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
		        parser.setInput(is, "UTF-8");               //设置输入流 并指明编码方式
		       int eventCode=parser.getEventType();
		       while(eventCode!=XmlPullParser.END_DOCUMENT){
		           switch (eventCode) {
		           case XmlPullParser.START_DOCUMENT:
			           break;
			       case XmlPullParser.START_TAG:
			           // A start tag that matches none of the branches below is passed over; its
			           // text is never read.
			           if("nodes".equals(parser.getName())){
			                list = new ArrayList<ListTitleBean>();		//创建一个list集合,并进行初始化
			                }else if ("node".equals(parser.getName())) {	//如果是node开始标签
			                	 // Each node gets new url and picture lists, so entries never
			                	 // carry over from one node to the next.
			                	 titleBean = new ListTitleBean();			//创建一个ListTitleBean对象
			                     urlList = new ArrayList<String>();
			                     node_pic = new ArrayList<String>();
			                }else if ("name".equals(parser.getName())) {
			                    // nextText moves the parser to the element's end tag, so the
			                    // loop's next call to next() continues after it; only name is
			                    // trimmed, attr and news_arg4 keep their whitespace.
			                    String name =parser.nextText();
			                    titleBean.setName(name.trim());		
			                }else if ("attr".equals(parser.getName())) {
			                     String attr = parser.nextText();
			                     titleBean.setAttr(attr);
			                }else if ("xml_url".equals(parser.getName())) {
			                    // Repeated xml_url elements inside one node all add to the same
			                    // list, for example two entries give a two-element address list.
			                    String xml_url =parser.nextText();
			                    System.out.println("xxx"+xml_url);
			                    urlList.add(xml_url.toString());	
			                 }else if ("node_pic".equals(parser.getName())) {
			                     String imageurl = parser.nextText();
			                     node_pic.add(imageurl.toString());
			                }else if ("news_arg4".equals(parser.getName())) {
			                     String imagestre = parser.nextText();
			                     titleBean.setNews_arg4(imagestre);
			                    }
			              break;
			           case XmlPullParser.END_TAG:
			               // The lists are handed to the bean only here, so a node without an end
			               // tag never reaches the result.
			               if ("node".equals(parser.getName())) {
			                     titleBean.setAddress(urlList);	
			                     titleBean.setImageurl(node_pic);
			                    list.add(titleBean);
			                    titleBean = null;
			                  } 
			                  break;
			          }
			         eventCode=parser.next();		//获取下一个解析事件
			        }
			     return  list;
	        }
	        
	    }
