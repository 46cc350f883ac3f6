/*
 * Reads the active network from ConnectivityManager: a null or unconnected network counts as none
 * before its type is checked, and every type other than Wi-Fi gets the same code. Callers need the
 * network-state permission.
 */
package com.garvavia.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkState {
	/**
	 * 网络状态: 1 wifi, 2 其他网络, 3 无网络
	 */
	public static int getState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 3;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		return 2;
	}
}
