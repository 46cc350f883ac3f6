/*
 * Because it is Serializable, a draft can be written out whole with Java serialization. title,
 * type, content, author, datetime, the string list and dataXmlPath can be read and set; action and
 * mode can only be set.
 */
package com.garvavia.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 爆料草稿
 */
public class RSSBean implements Serializable {
	private String action;
	private String mode;
	private String title;
	private String type;
	private String content;
	private String author;
	/**
	 * datetime is plain text and is not parsed or validated here.
	 */
	private String datetime;
	/**
	 * Declared as ArrayList rather than List because ArrayList is itself Serializable, which keeps
	 * the whole bean serializable.
	 */
	private ArrayList<String> list;
	/**
	 * Only the path string is kept; this class never opens the file or checks that it exists.
	 */
	private String dataXmlPath;
	public void setAction(String action) {
		this.action = action;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public ArrayList<String> getList() {
		return list;
	}
	public void setList(ArrayList<String> list) {
		this.list = list;
	}
	public String getDataXmlPath() {
		return dataXmlPath;
	}
	public void setDataXmlPath(String dataXmlPath) {
		this.dataXmlPath = dataXmlPath;
	}
}
