/*
 * Stand-in for the Baidu search SDK's place detail answer (its search server cannot be had here);
 * no detail search is ever made.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
