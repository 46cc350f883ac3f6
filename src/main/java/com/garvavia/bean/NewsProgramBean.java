package com.garvavia.bean;

/**
 * A program node of seven string fields, all set-only. Here nodePics is a single string, whereas
 * BaseJsonBean keeps nodepics as a list.
 */
public class NewsProgramBean {
	private String id;
	private String name;
	private String attr;
	private String nodePics;
	private String parentId;
	private String recordNum;
	private String rootId;
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setAttr(String attr) {
		this.attr = attr;
	}
	public void setNodePics(String nodePics) {
		this.nodePics = nodePics;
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
}
