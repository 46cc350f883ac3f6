package com.garvavia.bean;

import java.util.List;

/**
 * Same shape as BaseJsonBean minus attr. id, name, parentId and nodepics can be read back;
 * recordNum and rootId can only be set.
 */
public class DemendAllBean {
	private String id;
	private String name;
	private String parentId;
	private String recordNum;
	private String rootId;
	/**
	 * The list is stored and returned as the same object, so changes made by a caller show up in
	 * the bean.
	 */
	private List<String> nodepics;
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
	public String getParentId() {
		return parentId;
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
	public List<String> getNodepics() {
		return nodepics;
	}
	public void setNodepics(List<String> nodepics) {
		this.nodepics = nodepics;
	}
}
