/*
 * Stand-in for the Baidu location SDK's client (the device's location service cannot be had here).
 * start() reports one fix, later on the main looper, to the listeners registered by then, unless
 * stop() comes first. Its city is the system property "baidu.location.city", by default 铜陵市 (the
 * city the app's bus and coach searches are made in); its position "baidu.location.latitude" and
 * "baidu.location.longitude", by default 30.93, 117.812 (人民广场 in that city).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = new BDLocation(System.getProperty("baidu.location.city", "铜陵市"),
						Double.parseDouble(System.getProperty("baidu.location.latitude", "30.93")),
						Double.parseDouble(System.getProperty("baidu.location.longitude", "117.812")));
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
