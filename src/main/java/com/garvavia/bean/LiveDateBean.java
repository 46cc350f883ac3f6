/*
 * Serializable pairing of a nodeid with a map from string keys to DataBean entries. The map is
 * stored and returned by reference, so edits made through getDate change this bean.
 */
package com.garvavia.bean;

import java.io.Serializable;
import java.util.Map;

public class LiveDateBean implements Serializable{
	private String nodeid;
	private Map<String, DataBean> date;
	public String getNodeid() {
		return nodeid;
	}
	public void setNodeid(String nodeid) {
		this.nodeid = nodeid;
	}
	public Map<String, DataBean> getDate() {
		return date;
	}
	public void setDate(Map<String, DataBean> date) {
		this.date = date;
	}
	public void getDate(String string) {
	}
	
}
