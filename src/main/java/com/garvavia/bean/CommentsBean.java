/*
 * Holds one comment as eight strings: its id, the news id and title it belongs to, author, text,
 * time, IP and praise count. Every value, counts and times included, is text, so no parsing,
 * ordering or checks happen here.
 */
package com.garvavia.bean;

public class CommentsBean {
	private String comment_id;
	private String newsId;
	private String comment_auth;
	private String comment_contents;
	private String newsTitle;
	private String commentTime;
	private String IP;
	/**
	 * As text, "10" sorts before "9", so parse the count to a number before comparing or adding to
	 * it.
	 */
	private String comment_praise_count;
	
	public String getComment_id() {
		return comment_id;
	}
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public String getNewsId() {
		return newsId;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public String getComment_auth() {
		return comment_auth;
	}
	public void setComment_auth(String comment_auth) {
		this.comment_auth = comment_auth;
	}
	public String getComment_contents() {
		return comment_contents;
	}
	public void setComment_contents(String comment_contents) {
		this.comment_contents = comment_contents;
	}
	public String getNewsTitle() {
		return newsTitle;
	}
public void setNewsTitle(String newsTitle) {
	this.newsTitle = newsTitle;
}
	public String getCommentTime() {
		return commentTime;
	}
	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}
	public String getIP() {
		return IP;
	}
	/**
	 * Field IP is upper case and the parameter iP differs in case, so the plain assignment reaches
	 * the field without this.
	 */
	public void setIP(String iP) {
		IP = iP;
	}
	public String getComment_praise_count() {
		return comment_praise_count;
	}
	public void setComment_praise_count(String comment_praise_count) {
		this.comment_praise_count = comment_praise_count;
	}
	
}
