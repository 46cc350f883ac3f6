package com.garvavia.bean;

/**
 * Holds an item with imgPath, an int id, title, subtitle, time, auther and an int newsAttr. time,
 * auther and newsAttr can only be set.
 */
public class SubjectBean {
	private String imgPath;
	private int id;
	private String title;
	private String subtitle;
	private String time;
	private String auther;
	/**
	 * An int here, whereas TitleShouYeAdapter parses its newsAttr from a MainJsonBean string.
	 */
	private int newsAttr;
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setAuther(String auther) {
		this.auther = auther;
	}
	public void setNewsAttr(int newsAttr) {
		this.newsAttr = newsAttr;
	}
}
