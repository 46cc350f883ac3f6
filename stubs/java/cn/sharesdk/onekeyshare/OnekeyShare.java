/*
 * Stand-in for ShareSDK's one-key share dialog (the share service cannot be had here).
 * show() keeps the content it was asked to share, readable through getLastShown(), and shows a
 * short toast of its title (of its text when it has no title). The choices of platform, site and
 * sign-in mode have nothing to act on here.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
	private static OnekeyShare lastShown;

	private String title;
	private String text;
	private String url;
	private String imageUrl;
	private String imagePath;

	/** The content of the last share shown, or null. */
	public static OnekeyShare getLastShown() {
		return lastShown;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setSilent(boolean silent) {
	}

	public void setPlatform(String platform) {
	}

	public void addHiddenPlatform(String platform) {
	}

	public void setDialogMode() {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void show(Context context) {
		lastShown = this;
		Toast.makeText(context, title != null ? title : text, Toast.LENGTH_SHORT).show();
	}
}
