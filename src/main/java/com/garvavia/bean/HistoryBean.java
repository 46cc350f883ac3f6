/*
 * Records one review entry: creation time, length, status, type, the news id and URL it points to,
 * its own id, a user id and the extra string reviewExp1. The three int fields read as 0 until set
 * and the six string fields read as null, so a 0 status cannot be told apart from a missing one.
 */
package com.garvavia.bean;

public class HistoryBean {
	private String reviewCreateTime;
	/**
	 * This class defines no units or allowed values for the three int fields and stores whatever
	 * it is given.
	 */
	private int reviewLong;
	private int reviewStatus;
	private int reviewType;
	private String reviewNewsId;
	private String reviewUrl;
	private String reviewId;
	private String reviewExp1;
	private String reviewUserId;
	public String getReviewUserId() {
		return reviewUserId;
	}
	public void setReviewUserId(String reviewUserId) {
		this.reviewUserId = reviewUserId;
	}
	public String getReviewCreateTime() {
		return reviewCreateTime;
	}
	public void setReviewCreateTime(String reviewCreateTime) {
		this.reviewCreateTime = reviewCreateTime;
	}
	public int getReviewLong() {
		return reviewLong;
	}
	public void setReviewLong(int reviewLong) {
		this.reviewLong = reviewLong;
	}
	public int getReviewStatus() {
		return reviewStatus;
	}
	public void setReviewStatus(int reviewStatus) {
		this.reviewStatus = reviewStatus;
	}
	public int getReviewType() {
		return reviewType;
	}
	public void setReviewType(int reviewType) {
		this.reviewType = reviewType;
	}
	public String getReviewNewsId() {
		return reviewNewsId;
	}
	public void setReviewNewsId(String reviewNewsId) {
		this.reviewNewsId = reviewNewsId;
	}
	public String getReviewUrl() {
		return reviewUrl;
	}
	public void setReviewUrl(String reviewUrl) {
		this.reviewUrl = reviewUrl;
	}
	public String getReviewId() {
		return reviewId;
	}
	public void setReviewId(String reviewId) {
		this.reviewId = reviewId;
	}
	public String getReviewExp1() {
		return reviewExp1;
	}
	public void setReviewExp1(String reviewExp1) {
		this.reviewExp1 = reviewExp1;
	}
	
}
