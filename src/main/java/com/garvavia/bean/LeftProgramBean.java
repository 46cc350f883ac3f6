/*
 * Holds one left-side menu entry of a channel: name, picture, status and URL as strings. It has an
 * explicit no-argument constructor and a toString listing all four fields.
 */
package com.garvavia.bean;

/**
 *功能: 
 * 单个频道数据解析 左侧栏目数据
 */
public class LeftProgramBean {

	private String name;
	private String menuPic;
	private String chanlStatus;
	private String menuUrl;

	/**
	 * Declaring this constructor keeps new LeftProgramBean() available even if other constructors
	 * are added, since Java then drops the implicit default one.
	 */
	public LeftProgramBean() {
		super();
	}

	@Override
	public String toString() {
		return "LeftProgramBean [name=" + name + ", menuPic=" + menuPic
				+ ", chanlStatus=" + chanlStatus + ", menuUrl=" + menuUrl + "]";
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMenuPic() {
		return menuPic;
	}

	public void setMenuPic(String menuPic) {
		this.menuPic = menuPic;
	}

	public String getChanlStatus() {
		return chanlStatus;
	}

	public void setChanlStatus(String chanlStatus) {
		this.chanlStatus = chanlStatus;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

}
