package com.garvavia.bean;

/**
 * Holds a pId and a pName, both set-only.
 */
public class ProgramInfo {
	private String pId;
	private String pName;
	public void setpId(String pId) {
		this.pId = pId;
	}
	public void setpName(String pName) {
		this.pName = pName;
	}
}
