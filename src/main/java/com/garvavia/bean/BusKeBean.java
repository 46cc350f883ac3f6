/*
 * Serializable record of one bus run: start and end station, a bus_id, and a list of BustimeBean
 * entries holding its times and prices. The list is stored and returned by reference. BustimeBean
 * also implements Serializable, so the whole object serializes as long as the list implementation
 * does.
 */
package com.garvavia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 根据班次查询班次时间<br>
 * 例如: <br>
 * 		List<BustimeBean>时间list<br>
 * busList.get(position).getList().get(position).getTime_start()<br>
 * busList.get(position).getList().get(position).getPrice()<br>
 */
public class BusKeBean implements Serializable{
	private String bus_station_start;//起点站
	private String bus_station_end;//终点站
	/**
	 * Boxed Integer, so an unset id is null rather than 0, and unboxing it into an int without a
	 * null check throws NullPointerException.
	 */
	private Integer bus_id;//班次ID
	private List<BustimeBean> list;//时间list
	
	public String getBus_station_start() {
		return bus_station_start;
	}
	public void setBus_station_start(String bus_station_start) {
		this.bus_station_start = bus_station_start;
	}
	public String getBus_station_end() {
		return bus_station_end;
	}
	public void setBus_station_end(String bus_station_end) {
		this.bus_station_end = bus_station_end;
	}
	public Integer getBus_id() {
		return bus_id;
	}
	public void setBus_id(Integer bus_id) {
		this.bus_id = bus_id;
	}
	public List<BustimeBean> getList() {
		return list;
	}
	public void setList(List<BustimeBean> list) {
		this.list = list;
	}
	
}
