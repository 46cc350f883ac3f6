/*
 * Stand-in for the Baidu search SDK's place answer (its search server cannot be had here).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
	private final List<PoiInfo> pois = new ArrayList<PoiInfo>();

	PoiResult() {
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}
}
