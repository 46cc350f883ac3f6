/*
 * Stand-in for the Baidu search SDK's bus line callback (its search server cannot be had here).
 */
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {
	void onGetBusLineResult(BusLineResult result);
}
