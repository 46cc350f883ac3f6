package com.garvavia.bean;

/**
 * A menu entry with a name, a picture, a URL and an int status. Only menuUrl has a getter.
 */
public class IconBean {
	private String name;
	private String menuPic;
	private String menuUrl;
	private int chanlStatus;
	public void setName(String name) {
		this.name = name;
	}
	public void setMenuPic(String menuPic) {
		this.menuPic = menuPic;
	}
	public String getMenuUrl() {
		return menuUrl;
	}
	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}
	public void setChanlStatus(int chanlStatus) {
		this.chanlStatus = chanlStatus;
	}
}
