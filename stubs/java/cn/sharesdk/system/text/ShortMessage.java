/*
 * Stand-in for ShareSDK's text message platform (the sign-in and share service cannot be had here): its name.
 */
package cn.sharesdk.system.text;

public class ShortMessage {
	public static final String NAME = "ShortMessage";
}
