package com.garvavia.bean;

import java.io.Serializable;

/**
 * A serializable channel entry with an int id, an int orderId, an int selected, and string fields
 * that can be set but not read. id, name, orderId and selected have getters.
 */
public class ChannelItem implements Serializable {
	private int id;
	private String name;
	private String attr;
	private String parentId;
	private String recordNum;
	private String rootId;
	private String nodePics;
	/**
	 * orderId is a plain int with no range check, so any value, including a negative or duplicate
	 * one, is stored as given.
	 */
	private int orderId;
	/**
	 * selected is an int, not a boolean, and setSelected accepts any value.
	 */
	private int selected;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setAttr(String attr) {
		this.attr = attr;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setRecordNum(String recordNum) {
		this.recordNum = recordNum;
	}
	public void setRootId(String rootId) {
		this.rootId = rootId;
	}
	public void setNodePics(String nodePics) {
		this.nodePics = nodePics;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public int getSelected() {
		return selected;
	}
	public void setSelected(int selected) {
		this.selected = selected;
	}
}
