/*
 * Stand-in for ShareSDK's WeChat favourites platform (the sign-in and share service cannot be had here): its name.
 */
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
	public static final String NAME = "WechatFavorite";
}
