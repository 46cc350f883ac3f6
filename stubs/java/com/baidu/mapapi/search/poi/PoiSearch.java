/*
 * Stand-in for the Baidu search SDK's place search (its search server cannot be had here): it finds
 * the bus lines of the stand-in's table whose name matches the keyword ("1" or "1路" finds 1路 first,
 * then the lines whose name holds the keyword) and delivers the answer later on the main looper.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.BusLineTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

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
		return true;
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
