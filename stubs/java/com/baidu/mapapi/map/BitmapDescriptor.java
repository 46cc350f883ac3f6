/*
 * Stand-in for the Baidu map SDK's marker image (its renderer cannot be had here): it keeps the
 * drawable's id, or the text of the view it was taken from.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	private final int resourceId;
	private final CharSequence text;

	BitmapDescriptor(int resourceId, CharSequence text) {
		this.resourceId = resourceId;
		this.text = text;
	}

	/** The drawable's id, or 0 when taken from a view. */
	public int getResourceId() {
		return resourceId;
	}

	/** The text the view showed when it was taken, or null. */
	public CharSequence getText() {
		return text;
	}
}
