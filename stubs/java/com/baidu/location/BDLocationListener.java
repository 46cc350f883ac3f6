/*
 * Stand-in for the Baidu location SDK's callback (the device's location service cannot be had here).
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
