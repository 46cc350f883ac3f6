/*
 * Groups a list of AdPathBean items with three string settings: playControl, playWhere and
 * totleType. The setter keeps the caller's list reference and the getter returns that same
 * reference, so changes made through either side are shared.
 */
package com.garvavia.bean;

import java.util.List;

public class AdsBean {
	private String playControl;
	private List<AdPathBean> playType;
	private String playWhere;
	private String totleType;
	public String getPlayControl() {
		return playControl;
	}
	public void setPlayControl(String playControl) {
		this.playControl = playControl;
	}
	public List<AdPathBean> getPlayType() {
		return playType;
	}
	public void setPlayType(List<AdPathBean> playType) {
		this.playType = playType;
	}
	public String getPlayWhere() {
		return playWhere;
	}
	public void setPlayWhere(String playWhere) {
		this.playWhere = playWhere;
	}
	public String getTotleType() {
		return totleType;
	}
	public void setTotleType(String totleType) {
		this.totleType = totleType;
	}
	@Override
	public String toString() {
		// The printed prefix is AdBean, and the list part comes from the list's own toString,
		// which for java.util lists calls AdPathBean.toString on each element.
		return "AdBean [playControl=" + playControl + ", playType=" + playType
				+ ", playWhere=" + playWhere + ", totleType=" + totleType + "]";
	}
	
}
