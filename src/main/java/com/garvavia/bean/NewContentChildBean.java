package com.garvavia.bean;

/**
 * Holds id, desc, newsId and picPath. All four can only be set; the class has no getters.
 */
public class NewContentChildBean {
	private String id;
	private String desc;
	private String newsId;
	private String picPath;
	public void setId(String id) {
		this.id = id;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}
