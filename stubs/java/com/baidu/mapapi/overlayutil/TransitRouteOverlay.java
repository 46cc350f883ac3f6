/*
 * Stand-in for the Baidu map SDK's transit route overlay (its renderer cannot be had here): a
 * marker at the start, one at the entrance of each step and one at the end, the start and end
 * ones with the icons getStartMarker() and getTerminalMarker() give (null: the default icon).
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteOverlay extends OverlayManager {
	private TransitRouteLine route;

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(TransitRouteLine route) {
		this.route = route;
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	@Override
	protected List<Marker> getMarkers() {
		List<Marker> markers = new ArrayList<Marker>();
		if (route != null) {
			markers.add(new Marker(route.getStarting().getLocation(), getStartMarker(),
					route.getStarting().getTitle()));
			for (TransitRouteLine.TransitStep step : route.getAllStep()) {
				markers.add(new Marker(step.getEntrace().getLocation(), null, step.getInstructions()));
			}
			markers.add(new Marker(route.getTerminal().getLocation(), getTerminalMarker(),
					route.getTerminal().getTitle()));
		}
		return markers;
	}
}
