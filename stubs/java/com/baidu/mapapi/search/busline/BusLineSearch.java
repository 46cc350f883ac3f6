/*
 * Stand-in for the Baidu search SDK's bus line search (its search server cannot be had here): it
 * looks the line up by uid in the stand-in's bus line table and delivers the answer later on the
 * main looper.
 */
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.BusLineTable;
import com.baidu.mapapi.search.core.SearchResult;

public class BusLineSearch {
	private OnGetBusLineSearchResultListener listener;

	public static BusLineSearch newInstance() {
		return new BusLineSearch();
	}

	public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchBusLine(BusLineSearchOption option) {
		BusLineTable.Line line = BusLineTable.line(option.city, option.uid);
		final BusLineResult result;
		if (line == null) {
			result = new BusLineResult();
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result = new BusLineResult(line.name, line.stations);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetBusLineResult(result);
				}
			}
		});
		return true;
	}

	/** No answer is delivered after this. */
	public void destroy() {
		listener = null;
	}
}
