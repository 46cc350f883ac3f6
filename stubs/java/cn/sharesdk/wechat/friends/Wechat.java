/*
 * Stand-in for ShareSDK's WeChat platform (the sign-in and share service cannot be had here): its name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
