/*
 * Stand-in for the Baidu search SDK's place hit (its search server cannot be had here).
 */
package com.baidu.mapapi.search.core;

public class PoiInfo {
	public enum POITYPE {
		BUS_LINE, SUBWAY_LINE
	}

	public String name;
	public String uid;
	public String city;
	public POITYPE type;
}
