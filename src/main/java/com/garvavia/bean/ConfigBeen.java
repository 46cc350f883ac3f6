/*
 * Holds three configuration strings (media type, maximum file size and allowed types) with plain
 * accessors and no parsing, defaults or checks.
 */
package com.garvavia.bean;

public class ConfigBeen {
	private String mediatype;
	/**
	 * The size limit is text, and no unit is stated here.
	 */
	private String maxfilesize;
	private String allowtype;
	public String getMediatype() {
		return mediatype;
	}
	public void setMediatype(String mediatype) {
		this.mediatype = mediatype;
	}
	public String getMaxfilesize() {
		return maxfilesize;
	}
	public void setMaxfilesize(String maxfilesize) {
		this.maxfilesize = maxfilesize;
	}
	public String getAllowtype() {
		return allowtype;
	}
	public void setAllowtype(String allowtype) {
		this.allowtype = allowtype;
	}
	
}
