/*
 * Stand-in for the Vitamio decoder check (the native decoders cannot run here): the stand-in player
 * needs none, so they are always present.
 */
package com.nmbb.oplayer.ui.vitamio;

import android.app.Activity;

public class LibsChecker {
	/** true: the decoders are present; messageId names the text shown while they would be set up. */
	public static boolean checkVitamioLibs(Activity activity, int messageId) {
		return true;
	}
}
