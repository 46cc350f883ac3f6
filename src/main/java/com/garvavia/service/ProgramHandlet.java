/*
 * Collects programme names and ids from a SAX stream of a programme list. Each non-empty Pname
 * text becomes a new ProgramInfo in list, while Pid texts are gathered on their own in
 * programIdList. getValue then pairs them by position, giving the i-th name the i-th id.
 */
package com.garvavia.service;

import com.garvavia.bean.ProgramInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 节目单信息handler
 **/
public class ProgramHandlet extends DefaultHandler {
	/**
	 * Holds the name of the last opened element; it is not reset at end tags, so text after a
	 * closing Pname is still checked but dropped once trimmed to empty.
	 */
	String tagName="";
	List list =new ArrayList();
	List programIdList = new ArrayList();
	/**
	 * programIdList must hold at least as many ids as list holds entries, or get(i) throws;
	 * calling it again writes the same ids once more.
	 */
	public List getValue(){
		for(int i =0; i < list.size();i++){
			ProgramInfo pInfo = (ProgramInfo) list.get(i);
			pInfo.setpId((String)programIdList.get(i));
		}
		return list;
	}
	@Override
	public void startDocument() throws SAXException {
	}
	public void endDocument() throws SAXException{
		
	}
	
	public void startElement(String namespaceURL, String localName,
			String qName, Attributes attrs) throws SAXException{
			tagName=localName;//记录当前标签名
	}
	/**
	 * A name that the parser delivers in two characters calls yields two ProgramInfo entries, each
	 * holding one piece.
	 */
	public void characters(char ch[], int start, int length)
			throws SAXException{
		ProgramInfo pInfo = null;
		if(tagName.equals("Pname")){
			String value=new String(ch, start, length).trim();
			if(value !=null && value != "null" && !"".equals(value)){
				pInfo=new ProgramInfo();
				pInfo.setpName(value);
			}
		}
		if(tagName.equals("Pid")){
			String value=new String(ch, start, length).trim();
			if(!"".equals(value) && value !=null){
				programIdList.add(value);
			}
		}
		if(pInfo !=null){
			list.add(pInfo);
		}
	}
}
