/*
 * Stand-in for the Baidu location SDK's position fix (the device's location service cannot be had
 * here): only its city.
 */
package com.baidu.location;

public class BDLocation {
	private final String city;

	BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
