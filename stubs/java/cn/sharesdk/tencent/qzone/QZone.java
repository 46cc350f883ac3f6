/*
 * Stand-in for ShareSDK's QZone platform (the sign-in and share service cannot be had here): its name.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}
