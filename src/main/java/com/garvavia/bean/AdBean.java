/*
 * Carries an ad record: id, name, pubStatus, start and end times as text, adType, and four lists
 * of URL strings. Only setters exist, so this class lets the values be filled in but offers no way
 * to read them back.
 */
package com.garvavia.bean;

import java.util.List;

public class AdBean {
	private String id;
	private String name;
	private String pubStatus;
	/**
	 * Start and end times are kept as strings and are never parsed or compared here.
	 */
	private String startTime;
	private String endTime;
	private String adType;
	private List<String> adurl;
	private List<String> largePicurl;
	private List<String> smallPicurl;
	private List<String> middlePicurl;
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPubStatus(String pubStatus) {
		this.pubStatus = pubStatus;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setAdType(String adType) {
		this.adType = adType;
	}
	public void setAdurl(List<String> adurl) {
		this.adurl = adurl;
	}
	public void setLargePicurl(List<String> largePicurl) {
		this.largePicurl = largePicurl;
	}
	public void setSmallPicurl(List<String> smallPicurl) {
		this.smallPicurl = smallPicurl;
	}
	public void setMiddlePicurl(List<String> middlePicurl) {
		this.middlePicurl = middlePicurl;
	}
}
