/*
 * Stand-in for a ShareSDK sign-in platform (the sign-in service cannot be had here).
 */
package cn.sharesdk.framework;

public class Platform {
	private final String name;
	private final PlatformDb db;

	public Platform(String name) {
		this.name = name;
		this.db = new PlatformDb(name);
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}
}
