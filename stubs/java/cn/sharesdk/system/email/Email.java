/*
 * Stand-in for ShareSDK's e-mail platform (the sign-in and share service cannot be had here): its name.
 */
package cn.sharesdk.system.email;

public class Email {
	public static final String NAME = "Email";
}
