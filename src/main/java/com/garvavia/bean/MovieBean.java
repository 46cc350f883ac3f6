package com.garvavia.bean;

import java.io.Serializable;

/**
 * A serializable movie record of twelve strings, each with a plain getter and setter. Because it
 * is Serializable, the whole object can go into an Intent extra or a Bundle.
 */
public class MovieBean implements Serializable {
	private String id;
	private String name;
	/**
	 * rate is text, so a score in it is not parsed or range-checked here.
	 */
	private String rate;
	private String icon;
	private String type;
	/**
	 * pubTime stays a string and is never parsed as a date here.
	 */
	private String pubTime;
	private String phone;
	private String director;
	private String area;
	private String actor;
	/**
	 * duration is text with no unit fixed by this class.
	 */
	private String duration;
	private String content;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPubTime() {
		return pubTime;
	}
	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getActor() {
		return actor;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
