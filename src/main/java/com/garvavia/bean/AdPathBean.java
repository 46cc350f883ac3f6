/*
 * Carries one play item's path, duration, title and sub-type as strings, with plain accessors and
 * a toString that prints all four fields on one line.
 */
package com.garvavia.bean;

public class AdPathBean {
	private String playPath;
	/**
	 * Duration is text, so a caller needing a number must parse it and handle null or non-numeric
	 * values itself.
	 */
	private String playTimeLong;
	private String playTitle;
	private String playTypeChild;
	@Override
	public String toString() {
		// Null fields print as the word null, because string concatenation converts null
		// references that way.
		return "AdPathBean [playPath=" + playPath + ", playTimeLong="
				+ playTimeLong + ", playTitle=" + playTitle + ", playTypeChild="
				+ playTypeChild + "]";
	}
	public String getPlayPath() {
		return playPath;
	}
	public void setPlayPath(String playPath) {
		this.playPath = playPath;
	}
	public String getPlayTimeLong() {
		return playTimeLong;
	}
	public void setPlayTimeLong(String playTimeLong) {
		this.playTimeLong = playTimeLong;
	}
	public String getPlayTitle() {
		return playTitle;
	}
	public void setPlayTitle(String playTitle) {
		this.playTitle = playTitle;
	}
	public String getPlayTypeChild() {
		return playTypeChild;
	}
	public void setPlayTypeChild(String playTypeChild) {
		this.playTypeChild = playTypeChild;
	}
	
}
