package com.garvavia.bean;

/**
 * Wraps a single message string with a getter and setter.
 */
public class ResultBean {
	private String message;
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
