/*
 * Stand-in for the Baidu search SDK's place hit (its search server cannot be had here).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	/**
	 * The SDK also has the kinds POINT and SUBWAY_STATION, which this stub lacks.
	 */
	public enum POITYPE {
		BUS_STATION, BUS_LINE, SUBWAY_LINE
	}

	public String name;
	public String uid;
	public String address;
	public String city;
	public LatLng location;
	public POITYPE type;
}
