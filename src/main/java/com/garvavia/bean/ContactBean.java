package com.garvavia.bean;

/**
 * One category cell: an id, a picture URL and a name. ContactAdapter shows the URL as the cell's
 * icon and the name as its label.
 */
public class ContactBean {
	private String id;
	private String pictureUrl;
	private String name;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
