/*
 * Holds one content item: mostly string fields for ids, titles, source, abstract, picture, URL and
 * six newsArgs slots, plus a nested list of NewContentChildBean and a list of play path strings.
 * Unlike MainJsonBean, clickCount and commnetnum are strings here, the body field is named
 * content, and the class does not implement Serializable. Accessors store and return the given
 * references directly, so lists set on it are shared with the caller. toString concatenates every
 * field, including both lists, into one line.
 */
package com.garvavia.bean;

import java.util.List;

/**
 * 内容列表对象
 * newsurl 音视频地址
 * clickCount 点击数
 * commnetnum 评论数
 * pubtime 发布时间
 */
public class NewContentJsonBean {

	/**
	 * As text, "100" sorts before "20", so parse both counts before comparing or summing them.
	 */
	private String clickCount;
	private String commnetnum;
	private String content;
	private String engname;
	private String id;
	/**
	 * list and playpath are separate, and nothing keeps their sizes in step, so index i in one
	 * need not match index i in the other.
	 */
	private List<NewContentChildBean> list;
	private String name;
	private String newsAbstract;
	private String newsArgs0;
	private String newsArgs1;
	private String newsArgs2;
	private String newsArgs3;
	private String newsArgs4;
	private String newsArgs5;
	private String newsAttr;
	private String newsOwner;
	private String newsPic;
	private String newsSource;
	private String newsurl;
	private String nodeid;
	private String preTitle;
	private String pubtime;
	private String subTitle;
	/**
	 * May be null or empty, and reading get(0) without checking the size throws
	 * IndexOutOfBoundsException on an empty list.
	 */
	private List<String> playpath;

	public String getClickCount() {
		return clickCount;
	}

	public void setClickCount(String clickCount) {
		this.clickCount = clickCount;
	}

	public String getCommnetnum() {
		return commnetnum;
	}

	public void setCommnetnum(String commnetnum) {
		this.commnetnum = commnetnum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEngname() {
		return engname;
	}

	public void setEngname(String engname) {
		this.engname = engname;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNewsAbstract() {
		return newsAbstract;
	}

	public void setNewsAbstract(String newsAbstract) {
		this.newsAbstract = newsAbstract;
	}

	public String getNewsArgs0() {
		return newsArgs0;
	}

	public void setNewsArgs0(String newsArgs0) {
		this.newsArgs0 = newsArgs0;
	}

	public String getNewsArgs1() {
		return newsArgs1;
	}

	public void setNewsArgs1(String newsArgs1) {
		this.newsArgs1 = newsArgs1;
	}

	public String getNewsArgs2() {
		return newsArgs2;
	}

	public void setNewsArgs2(String newsArgs2) {
		this.newsArgs2 = newsArgs2;
	}

	public String getNewsArgs3() {
		return newsArgs3;
	}

	public void setNewsArgs3(String newsArgs3) {
		this.newsArgs3 = newsArgs3;
	}

	public String getNewsArgs4() {
		return newsArgs4;
	}

	public void setNewsArgs4(String newsArgs4) {
		this.newsArgs4 = newsArgs4;
	}

	public String getNewsArgs5() {
		return newsArgs5;
	}

	public void setNewsArgs5(String newsArgs5) {
		this.newsArgs5 = newsArgs5;
	}

	public String getNewsAttr() {
		return newsAttr;
	}

	public void setNewsAttr(String newsAttr) {
		this.newsAttr = newsAttr;
	}

	public String getNewsOwner() {
		return newsOwner;
	}

	public void setNewsOwner(String newsOwner) {
		this.newsOwner = newsOwner;
	}

	public String getNewsPic() {
		return newsPic;
	}

	public void setNewsPic(String newsPic) {
		this.newsPic = newsPic;
	}

	public String getNewsSource() {
		return newsSource;
	}

	public void setNewsSource(String newsSource) {
		this.newsSource = newsSource;
	}

	public String getNewsurl() {
		return newsurl;
	}

	public void setNewsurl(String newsurl) {
		this.newsurl = newsurl;
	}

	public String getNodeid() {
		return nodeid;
	}

	public void setNodeid(String nodeid) {
		this.nodeid = nodeid;
	}

	public String getPreTitle() {
		return preTitle;
	}

	public void setPreTitle(String preTitle) {
		this.preTitle = preTitle;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	/**
	 * Returns the stored reference, so adding to the result changes this bean's list.
	 */
	public List<NewContentChildBean> getList() {
		return list;
	}

	public void setList(List<NewContentChildBean> list) {
		this.list = list;
	}

	public List<String> getPlaypath() {
		return playpath;
	}

	/**
	 * Keeps the caller's list itself, so the caller's later changes show up here.
	 */
	public void setPlaypath(List<String> playpath) {
		this.playpath = playpath;
	}

	@Override
	public String toString() {
		// Null fields print as null, and both lists print through their own toString, so a long
		// child list makes one long line.
		return "NewContentJsonBean [clickCount=" + clickCount
				+ ", commnetnum=" + commnetnum + ", content=" + content
				+ ", engname=" + engname + ", id=" + id + ", name=" + name
				+ ", newsAbstract=" + newsAbstract + ", newsArgs0=" + newsArgs0
				+ ", newsArgs1=" + newsArgs1 + ", newsArgs2=" + newsArgs2
				+ ", newsArgs3=" + newsArgs3 + ", newsArgs4=" + newsArgs4
				+ ", newsArgs5=" + newsArgs5 + ", newsAttr=" + newsAttr
				+ ", newsOwner=" + newsOwner + ", newsPic=" + newsPic
				+ ", newsSource=" + newsSource + ", newsurl=" + newsurl
				+ ", nodeid=" + nodeid + ", preTitle=" + preTitle
				+ ", pubtime=" + pubtime + ", subTitle=" + subTitle
				+ ", list=" + list + ", playpath=" + playpath + "]";
	}

}
