/*
 * Stand-in for a ShareSDK sign-in platform (the sign-in service cannot be had here).
 * authorize() and showUser() sign the account in; the sign-in completes once, asynchronously on the
 * main looper, through the listener's onComplete with ACTION_USER_INFOR and the account's profile
 * (the name and icon of its PlatformDb).
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_USER_INFOR = 1;

	private final String name;
	private final PlatformDb db;
	private PlatformActionListener listener;
	private boolean ssoDisabled;
	private boolean signingIn;

	public Platform(String name) {
		this.name = name;
		this.db = new PlatformDb(name);
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** true: sign in through the web page only; false: through the installed client where there is one. */
	public void SSOSetting(boolean disableSSO) {
		ssoDisabled = disableSSO;
	}

	public void authorize() {
		signIn();
	}

	/** account null: the account that signs in. */
	public void showUser(String account) {
		signIn();
	}

	private void signIn() {
		if (signingIn) {
			return;
		}
		signingIn = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				signingIn = false;
				if (listener != null) {
					HashMap<String, Object> res = new HashMap<String, Object>();
					res.put("nickname", db.getUserName());
					res.put("icon", db.getUserIcon());
					listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
				}
			}
		});
	}
}
