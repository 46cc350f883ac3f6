/*
 * Stand-in for ShareSDK's Sina Weibo platform (the sign-in and share service cannot be had here): its name.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
