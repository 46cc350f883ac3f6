package com.garvavia.bean;

import java.io.Serializable;

/**
 * A serializable show record of thirteen strings. type, id, tel and endTime can only be set; the
 * other nine also have getters.
 */
public class ShowDetailBean implements Serializable {
	private String name;
	private String type;
	private String id;
	/**
	 * price is stored as text, so a currency sign or a range such as two prices is kept unchanged.
	 */
	private String price;
	private String venues;
	private String tel;
	private String city;
	private String address;
	/**
	 * ticketStatus is free text, not a fixed set of values.
	 */
	private String ticketStatus;
	private String desc;
	private String endTime;
	/**
	 * Start and end times are strings, so no date parsing or order check between them happens
	 * here.
	 */
	private String startTime;
	private String pic;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getVenues() {
		return venues;
	}
	public void setVenues(String venues) {
		this.venues = venues;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTicketStatus() {
		return ticketStatus;
	}
	public void setTicketStatus(String ticketStatus) {
		this.ticketStatus = ticketStatus;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
}
