/*
 * Serializable pair of strings, dataday and xingqi. LiveDateBean uses it as the value type of its
 * date map.
 */
package com.garvavia.bean;

import java.io.Serializable;

public class DataBean implements Serializable{
	private String dataday;
	private String xingqi;
	public String getDataday() {
		return dataday;
	}
	public void setDataday(String dataday) {
		this.dataday = dataday;
	}
	public String getXingqi() {
		return xingqi;
	}
	public void setXingqi(String xingqi) {
		this.xingqi = xingqi;
	}
	
}
