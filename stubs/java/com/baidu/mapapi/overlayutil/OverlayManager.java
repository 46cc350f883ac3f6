/*
 * Stand-in for the Baidu map SDK's overlay helper (its renderer cannot be had here): an overlay
 * puts its markers on a BaiduMap and centres the map on them; nothing is drawn.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	protected final BaiduMap baiduMap;
	private final List<Marker> added = new ArrayList<Marker>();

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	/** The markers of the overlay's data. */
	protected abstract List<Marker> getMarkers();

	/** Puts the overlay's markers on the map, in place of the ones it put there before. */
	public void addToMap() {
		for (Marker marker : added) {
			baiduMap.removeMarker(marker);
		}
		added.clear();
		for (Marker marker : getMarkers()) {
			baiduMap.addMarker(marker);
			added.add(marker);
		}
	}

	/** Centres the map on the middle of the overlay's markers. */
	public void zoomToSpan() {
		if (added.isEmpty()) {
			return;
		}
		double north = -90, south = 90, east = -180, west = 180;
		for (Marker marker : added) {
			LatLng p = marker.getPosition();
			north = Math.max(north, p.latitude);
			south = Math.min(south, p.latitude);
			east = Math.max(east, p.longitude);
			west = Math.min(west, p.longitude);
		}
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((north + south) / 2,
				(east + west) / 2)));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return added.contains(marker);
	}
}
