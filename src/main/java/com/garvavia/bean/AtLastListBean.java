package com.garvavia.bean;

import java.io.Serializable;

/**
 * 图集中的一张图
 */
public class AtLastListBean implements Serializable {
	private String id;
	private String picPath;
	private String desc;
	private String newsID;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getNewsID() {
		return newsID;
	}
	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	/**
	 * The text DBOperate/DBOperate1 store and read back with getList: key=value pairs joined by ","
	 * and ended by "|".
	 */
	@Override
	public String toString() {
		// Values must not contain ',', '=' or '|', since those split the text back into fields. A
		// null field is written as the text null.
		return "picPath=" + picPath + ",desc=" + desc + ",newsID=" + newsID + ",id=" + id + "|";
	}
}
