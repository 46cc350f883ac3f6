package com.garvavia.bean;

/**
 * A login response of seven strings: status, msg, userId, username, sessionId, auth and userImg.
 * Each has a plain getter and setter.
 */
public class LoginBean {
	/**
	 * Status is stored as text and nothing here checks or parses it, so callers must interpret it
	 * themselves.
	 */
	private String status;
	private String msg;
	private String userId;
	private String username;
	/**
	 * sessionId and auth are ordinary strings in memory; this class neither saves nor clears them.
	 */
	private String sessionId;
	private String auth;
	private String userImg;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getAuth() {
		return auth;
	}
	public void setAuth(String auth) {
		this.auth = auth;
	}
	public String getUserImg() {
		return userImg;
	}
	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}
}
