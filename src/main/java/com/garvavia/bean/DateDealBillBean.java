/*
 * Serializable wrapper around one list of DateDealBillChild entries. The setter and getter share
 * the same list reference.
 */
package com.garvavia.bean;

import java.io.Serializable;
import java.util.List;

/**
 *功能: 
 * 某日直播单下,每个直播的实体类
 */
public class DateDealBillBean implements Serializable{
	// 直播条
	private List<DateDealBillChild> childs;

	public List<DateDealBillChild> getChilds() {
		return childs;
	}

	public void setChilds(List<DateDealBillChild> childs) {
		this.childs = childs;
	}

	
}
