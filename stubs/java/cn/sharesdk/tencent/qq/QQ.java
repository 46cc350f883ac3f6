/*
 * Stand-in for ShareSDK's QQ platform (the sign-in and share service cannot be had here): its name.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}
