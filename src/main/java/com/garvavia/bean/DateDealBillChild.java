package com.garvavia.bean;

import java.io.Serializable;

/**
 * A serializable record of six strings: id, name, startTime, endTime, type and M3U8. id and
 * endTime can only be set; the other four can also be read.
 */
public class DateDealBillChild implements Serializable {
	private String id;
	private String name;
	private String startTime;
	private String endTime;
	private String type;
	/**
	 * The field name is in capitals so that getM3U8 and setM3U8 match it exactly.
	 */
	private String M3U8;
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getM3U8() {
		return M3U8;
	}
	public void setM3U8(String M3U8) {
		this.M3U8 = M3U8;
	}
}
