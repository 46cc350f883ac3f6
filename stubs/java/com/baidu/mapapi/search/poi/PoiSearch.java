/*
 * Stand-in for the Baidu search SDK's place search (its search server cannot be had here): it finds
 * the bus lines of the stand-in's table whose name matches the keyword ("1" or "1路" finds 1路 first,
 * then the lines whose name holds the keyword); a search around a point finds the stations of the
 * table within the radius (all of them for a keyword that asks for bus stops, "公交...", else those
 * whose name holds it), one hit per station name with the lines that stop there as its address
 * ("1路;2路"), nearest first. Answers are delivered later on the main looper.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.BusLineTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		final PoiResult result = new PoiResult();
		String keyword = option.keyword == null ? "" : option.keyword.trim();
		if (keyword.length() > 0) {
			List<PoiInfo> pois = result.getAllPoi();
			for (BusLineTable.Line line : BusLineTable.lines(option.city)) {
				if (line.name.equals(keyword) || line.name.equals(keyword + "路")) {
					pois.add(0, poi(line, option.city));
				} else if (line.name.contains(keyword)) {
					pois.add(poi(line, option.city));
				}
			}
		}
		deliver(result);
		return true;
	}

	public boolean searchNearby(final PoiNearbySearchOption option) {
		PoiResult result = new PoiResult();
		String keyword = option.keyword == null ? "" : option.keyword.trim();
		Map<String, PoiInfo> stations = new LinkedHashMap<String, PoiInfo>();
		for (BusLineTable.Line line : BusLineTable.lines(BusLineTable.CITY)) {
			for (RouteNode station : line.stations) {
				if (option.location == null || keyword.length() == 0
						|| !(keyword.startsWith("公交") || station.getTitle().contains(keyword))
						|| BusLineTable.distance(option.location, station.getLocation()) > option.radius) {
					continue;
				}
				PoiInfo poi = stations.get(station.getTitle());
				if (poi == null) {
					poi = new PoiInfo();
					poi.name = station.getTitle();
					poi.uid = line.uid + "/" + station.getTitle();
					poi.address = line.name;
					poi.city = BusLineTable.CITY;
					poi.location = station.getLocation();
					poi.type = PoiInfo.POITYPE.BUS_STATION;
					stations.put(poi.name, poi);
				} else {
					poi.address += ";" + line.name;
				}
			}
		}
		result.getAllPoi().addAll(stations.values());
		Collections.sort(result.getAllPoi(), new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(BusLineTable.distance(option.location, a.location),
						BusLineTable.distance(option.location, b.location));
			}
		});
		deliver(result);
		return true;
	}

	private void deliver(final PoiResult result) {
		if (result.getAllPoi().isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
	}

	private static PoiInfo poi(BusLineTable.Line line, String city) {
		PoiInfo poi = new PoiInfo();
		poi.name = line.name;
		poi.uid = line.uid;
		poi.city = city;
		poi.type = PoiInfo.POITYPE.BUS_LINE;
		return poi;
	}

	/** No answer is delivered after this. */
	public void destroy() {
		listener = null;
	}
}
