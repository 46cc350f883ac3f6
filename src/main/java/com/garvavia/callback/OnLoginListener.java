/*
 * Callback for a sign-in with a username and parameter map, and for a sign-up.
 */
package com.garvavia.callback;

import java.util.HashMap;

/**
 * 登录回调接口
 */
public interface OnLoginListener {
	boolean onSignin(String username, HashMap<String, Object> paramsMap);
	boolean onSignUp(UserInfo userInfo);
}
