/*
 * Stand-in for ShareSDK's stored profile of a signed-in account (the sign-in service cannot be had here).
 * The account's name and icon url come from the system properties "sharesdk.<platform>.name" and
 * "sharesdk.<platform>.icon", defaulting to the platform's name and an empty icon.
 */
package cn.sharesdk.framework;

public class PlatformDb {
	private final String platformName;

	PlatformDb(String platformName) {
		this.platformName = platformName;
	}

	public String getUserName() {
		return System.getProperty("sharesdk." + platformName + ".name", platformName);
	}

	public String getUserIcon() {
		return System.getProperty("sharesdk." + platformName + ".icon", "");
	}
}
