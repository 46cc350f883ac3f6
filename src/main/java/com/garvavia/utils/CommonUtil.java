/*
 * Builds the app's XML payloads as strings and looks up a program name in a local XML list.
 * getNameById parses programList.xml on external storage to map a Pid to its Pname. addCaoGao
 * picks makeMessage or makeMessageDelPath, then saves the result under a file name built from the
 * title and date. makeRealBackMsg and makeLoginMsg assemble fixed-shape requests, with free text
 * wrapped in CDATA sections.
 */
package com.garvavia.utils;

import android.os.Environment;

import com.garvavia.bean.TaskInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CommonUtil {
	/**
	 * Static, so a single list is shared by every caller in the process.
	 */
	public static List<TaskInfo> copyTask = new ArrayList<TaskInfo>();
	/**
	 * Returns the Pname of the first Program whose Pid text equals PID; a missing or unparsable
	 * file, or no match, returns the PID passed in unchanged.
	 */
	public static String getNameById(String PID) {
	
	
		System.out.println("开始  获取栏目名称");
		File sd = Environment.getExternalStorageDirectory(); //取得sdcard文件路径  
		String path = sd.getAbsolutePath() + "/AnQing/program/programList.xml";
	    
		// 文件
		File programFile = new File(path);
		if (programFile.exists()) {
			try {
				FileInputStream inStream = new FileInputStream(programFile);
				//获取dom解析器
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder dombuilder = dbFactory.newDocumentBuilder();
				//获取dockument对象
				Document doc = dombuilder.parse(inStream);
				//根节点
			    Element element  = doc.getDocumentElement();
			    //所有节点
				NodeList childList = element.getChildNodes();
				for(int i =0; i < childList.getLength() ; i++){
				   Node child = childList.item(i);
				   // Only direct Program children of the root are searched; whitespace text nodes
				   // and other elements are skipped.
				   if(child.getNodeType()==Node.ELEMENT_NODE&&child.getNodeName().equals("Program")){
					   NodeList chchild = child.getChildNodes();
					   // Reset for each Program, so a match in one Program cannot select the Pname
					   // of another.
					   boolean is=false;
					   System.out.println("内层遍历次数："+chchild.getLength());
					    for(int j =0; j < chchild.getLength() ; j++){
						       Node node = chchild.item(j);
						       // An empty Pid element has no child, so item(0) is null and the
						       // resulting exception ends the search through the catch below,
						       // returning PID.
						       if(node.getNodeType()==Node.ELEMENT_NODE&&node.getNodeName().equals("Pid")){
						    	   System.out.println(node.getChildNodes().item(0).getNodeValue()+"   "+PID);
						    	   if(PID.equals(node.getChildNodes().item(0).getNodeValue())){
						    		   System.out.println("稿件 预览【ID 已找到】");
						    		   is=true;
						    		   // Steps back two siblings: with whitespace text between
						    		   // elements, item(j-2) is the element just before Pid, so a
						    		   // Pname placed directly before Pid is checked on this same
						    		   // pass.
						    		   node = chchild.item(j-2);
						    	   }
						       }
						       // If that earlier sibling was not Pname, the flag stays set and the
						       // first Pname after Pid in the same Program is used instead.
						       if(is&&node.getNodeType()==Node.ELEMENT_NODE&&node.getNodeName().equals("Pname")){
						    	   System.out.println("【】"+node.getNodeValue()+"    "+node.getChildNodes().item(0).getNodeValue());
						    	   PID = node.getChildNodes().item(0).getNodeValue();
						    	   return PID;
						       }
					    }
				   }
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	    
		return PID;
	
	}
	
	/**
	 * A UUID string has hyphens at indexes 8, 13, 18 and 23; joining the five groups between them
	 * gives 32 hex characters.
	 */
	public static String getUUID() {
		 String s = UUID.randomUUID().toString(); 
		 //去掉“-”符号 
		 return s.substring(0,8)+s.substring(9,13)+s.substring(14,18)+s.substring(19,23)+s.substring(24); 
	}
	
	/**
	 * 生成草稿xml并保存到指定目录
	 * @param fileName  为"copy"时只保留附件文件名，并生成"-copy.xml"文件
	 * @param url     保存目录
	 * @param title3  标题
	 * @param title  栏目
	 * @return 保存的文件路径，发生异常时为空字符串
	 */
	public static String addCaoGao(
			String fileName,
			String url, 
			String title3, 
			String title,
			String userName,
			String editorName,
			String editorNumber,
			String editorAddress,
			String content,
			List<?> picPaths) {

		String filePath="";
		try{
			String xml;
			// "copy" selects the variant that keeps only attachment file names; any other value,
			// including null, writes full paths.
			if ("copy".equals(fileName)) {
				xml = makeMessageDelPath(title3,  title,userName,editorName,editorNumber,editorAddress,content,  picPaths);
			} else {
				xml = makeMessage(title3,  title,userName,editorName,editorNumber,editorAddress,content,  picPaths);
			}
			File path = new File(url);
			// The result is not checked; if the directory cannot be created, opening the stream
			// below throws and an empty string is returned.
			path.mkdirs();
			String date = geiDate();
			String fname;
			if ("copy".equals(fileName)) {
				// For example title3 "T" gives "T-", the yyyy-MM-dd date, then "-copy.xml"; a
				// second draft with the same title on the same day overwrites the first.
				fname = title3 + "-" + date + "-copy.xml";
			} else {
				fname = title3 + "-" + date+ ".xml";
			}
			File file = new File(path, fname);
			FileOutputStream outStream = new FileOutputStream(file);
			outStream.write(xml.getBytes());
			outStream.close();
			// url and fname are joined directly, so this matches the written file only when url
			// ends with a separator.
			filePath = url + fname;
			System.out.println("#######################  结束____添加草稿    #########################################");
		}catch(IOException e) {
			System.out.println("==========添加草稿 发生异常==========");
			e.printStackTrace();
		}
		return filePath;
	}
	
	/**
	 * 获取当前系统日期和时间
	 * @return 当前系统日期
	 */
	public static String geiDateAll() {

		Date date = new Date();
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置日期格式
		return myFormatter.format(date);

	}
	
	/**
	 * 获取当前系统日期
	 * @return 当前系统日期
	 */
	public static String geiDate() {

		Date date = new Date();
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd"); // 设置日期格式
		return myFormatter.format(date);

	}
	/**
	 * 生成提交上的xml数据
	 * @param title3  标题
	 * @param title  栏目
	 * @param picPaths 图片及视频路径
	 * @return
	 */
	public static String makeMessage(String title3, String title,String userName,
			String editorName,
			String editorNumber,
			String editorAddress,
			String content,
			List<?> picPaths ) {
		String xml;
		// Timestamp in geiDateAll's yyyy-MM-dd HH:mm:ss form, taken when the message is built.
		String date = geiDateAll();
		// Text fields sit in CDATA so characters such as < and & need no escaping; head carries
		// action 1 and mode 1.
		xml="<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+"<Mobile><head><action>1</action><mode>1</mode></head>"
			+"<body>"
			+"<datetime><![CDATA["+date+"]]></datetime>"
			+"<title><![CDATA["+title3+"]]></title>"
			+"<node><![CDATA["+title+"]]></node>"
			+"<content><![CDATA["+content+"]]></content>"
			+"<editorName><![CDATA["+editorName+"]]></editorName>"
			+"<editorNumber><![CDATA["+editorNumber+"]]></editorNumber>"
			+"<editorAddress><![CDATA["+editorAddress+"]]></editorAddress>"
			+"<username><![CDATA["+userName+"]]></username>";
		
		String picXml = "<pics>";
		String videoXml = "<videos>";

		// Each entry must be a String; a null list throws NullPointerException here.
		for (int m = 0; m < picPaths.size(); m++) {
			String path = (String) picPaths.get(m);
			if (path != null) {
				// Suffixes match case-sensitively, so "a.JPG" or any other extension is left out;
				// a path lands in at most one list.
				if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".bmp")) {
					picXml = picXml + "<file>" + "<path>" + path + "</path>" 
							+ "</file>";
				}
				if (path.endsWith(".3gp") || path.endsWith(".mp4") || path.endsWith(".wmv")) {
					videoXml = videoXml + "<file>" + "<path>" + path + "</path>" 
							+ "</file>";
				}
			}
			
		}
		// An empty list, or one with no matching files, still yields empty pics and videos
		// elements.
		picXml = picXml + "</pics>";
		videoXml = videoXml + "</videos>";
		xml = xml + picXml + videoXml
				+ "</body>"
			+"</Mobile>";
		
		return xml;

		
	}
	/**
	 * Same message as makeMessage, except each attachment path is cut to its file name.
	 */
	public static String makeMessageDelPath(String title3, String title,String userName,
			String editorName,
			String editorNumber,
			String editorAddress,
			String content,
			List picPaths) {
		String xml;
		String date = geiDateAll();
		xml="<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+"<Mobile><head><action>1</action><mode>1</mode></head>"
			+"<body>"
			+"<datetime><![CDATA["+date+"]]></datetime>"
			+"<title><![CDATA["+title3+"]]></title>"
			+"<node><![CDATA["+title+"]]></node>"
			+"<content><![CDATA["+content+"]]></content>"
			+"<editorName><![CDATA["+editorName+"]]></editorName>"
			+"<editorNumber><![CDATA["+editorNumber+"]]></editorNumber>"
			+"<editorAddress><![CDATA["+editorAddress+"]]></editorAddress>"
			+"<username><![CDATA["+userName+"]]></username>";
		
		String picXml = "<pics>";
		String videoXml = "<videos>";

		for (int m = 0; m < picPaths.size(); m++) {
			String path = (String) picPaths.get(m);
			if (path != null) {
				if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".bmp")) {
					// Keeps the text after the last slash, e.g. "dir/clip.jpg" becomes "clip.jpg";
					// with no slash lastIndexOf gives -1, so the whole path is kept.
					picXml = picXml + "<file>" + "<path>" + path.substring(path.lastIndexOf("/") + 1) + "</path>" 
							+ "</file>";
				}
				if (path.endsWith(".3gp") || path.endsWith(".mp4") || path.endsWith(".wmv")) {
					videoXml = videoXml + "<file>" + "<path>" + path.substring(path.lastIndexOf("/") + 1) + "</path>" 
							+ "</file>";
				}
			}
			
		}
		picXml = picXml + "</pics>";
		videoXml = videoXml + "</videos>";
		xml = xml + picXml + videoXml
				+ "</body>"
			+"</Mobile>";
		
		return xml;

		
	}
	
	/**
	 * 生成直播请求的xml
	 * @return
	 */
	public static String makeRealBackMsg(
			String title,
			String author,
			String level,
			String text
			) {
		String xml ="";
		// Address is the literal text null, and level sits outside CDATA, so it must not contain
		// markup characters.
		xml="<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
		+"<LiveingRequest>"
		+"<Title><![CDATA["+title+"]]></Title>"
		+"<Address><![CDATA[null]]></Address>"
		+"<Author><![CDATA["+author+"]]></Author>"
		+"<Level>"+level+"</Level>"
		+"<Text><![CDATA["+text+"]]></Text>"
		+"</LiveingRequest>";
		return xml;
	}
	
	/**
	 * @category 生成登陆发送数据 
	 */
	public static String makeLoginMsg(
			String name,
			String pass
			) {
		Md5 md5 = new  Md5();
		
		String xml ="";
		// The password is sent only as the value from Md5.getMD5ofStr; name goes in without CDATA,
		// so markup characters in it are not escaped.
		xml="<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
		+"<Login>"
		+"<UserName>"+name+"</UserName>"
		+"<PassWord>"+md5.getMD5ofStr(pass)+"</PassWord>"
		+"<Address>null</Address>"
		+"</Login>";
		return xml;
	}
	
	
}
