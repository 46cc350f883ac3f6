/*
 * Stand-in for the Baidu search SDK's bus line answer (its search server cannot be had here): the
 * line's name and its stations, first to last.
 */
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineResult extends SearchResult {
	public static class BusStation extends RouteNode {
		BusStation(String title, LatLng location) {
			super(title, location);
		}
	}

	private String busLineName;
	private final List<BusStation> stations = new ArrayList<BusStation>();

	BusLineResult() {
	}

	BusLineResult(String busLineName, List<RouteNode> stations) {
		this.busLineName = busLineName;
		for (RouteNode station : stations) {
			this.stations.add(new BusStation(station.getTitle(), station.getLocation()));
		}
	}

	public String getBusLineName() {
		return busLineName;
	}

	public List<BusStation> getStations() {
		return stations;
	}
}
