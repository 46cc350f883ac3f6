/*
 * Stand-in for the Baidu map SDK's bus line overlay (its renderer cannot be had here): a marker
 * for each station of the line.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.busline.BusLineResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineOverlay extends OverlayManager {
	private BusLineResult result;

	public BusLineOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(BusLineResult result) {
		this.result = result;
	}

	@Override
	protected List<Marker> getMarkers() {
		List<Marker> markers = new ArrayList<Marker>();
		if (result != null) {
			for (BusLineResult.BusStation station : result.getStations()) {
				markers.add(new Marker(station.getLocation(), null, station.getTitle()));
			}
		}
		return markers;
	}
}
