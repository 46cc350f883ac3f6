/*
 * Serializable entry for one departure: the run's bus_id, a price, a timetable id and the start
 * time as text.
 */
package com.garvavia.bean;

import java.io.Serializable;

public class BustimeBean implements Serializable{
	private Integer bus_id;//班次ID
	/**
	 * Integer rather than int, so an unset price is null and any arithmetic on it needs a null
	 * check first.
	 */
	private Integer price ;//价钱
	private Integer time_id;//对应时间表ID
	private String time_start;//起始时间
	
	public Integer getBus_id() {
		return bus_id;
	}
	public void setBus_id(Integer bus_id) {
		this.bus_id = bus_id;
	}
	public Integer getPrice() {
		return price;
	}
	public void setPrice(Integer price) {
		this.price = price;
	}
	public Integer getTime_id() {
		return time_id;
	}
	public void setTime_id(Integer time_id) {
		this.time_id = time_id;
	}
	public String getTime_start() {
		return time_start;
	}
	public void setTime_start(String time_start) {
		this.time_start = time_start;
	}

	
}
