/*
 * Holds an id, a name and a list of strings. Each field has a getter and a setter that store and
 * return the value as given, with no checks.
 */
package com.garvavia.bean;

import java.util.List;

public class AboutAsBean {
	private String id;
	private String name;
	private List<String> vlauelist;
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
	public List<String> getVlauelist() {
		return vlauelist;
	}
	public void setVlauelist(List<String> vlauelist) {
		this.vlauelist = vlauelist;
	}
}
