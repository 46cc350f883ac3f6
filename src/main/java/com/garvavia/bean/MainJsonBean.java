/*
 * Serializable holder for one news item: URL, name, titles, source, owner, abstract, picture,
 * content text, form, research and vote links, six generic newsArgs slots, a publish time and ids,
 * plus comment and click counts kept as ints. A list of AtLastListBean entries hangs off
 * atbeanlist. Each accessor only stores or returns its field, so nothing is validated or copied,
 * and unset fields hold Java defaults: null for references and 0 for the two ints. Serializing an
 * instance also serializes the list, so it fails with NotSerializableException if the list or its
 * elements cannot be serialized.
 */
package com.garvavia.bean;

import java.io.Serializable;
import java.util.List;

public class MainJsonBean implements Serializable{
private String newsurl;
/**
 * Primitive int, so a missing count reads as 0 rather than null.
 */
private int commnetNum;//评论数量
/**
 * newsArgs0 to newsArgs5 are declared out of order but are six independent strings, each with its
 * own accessor pair.
 */
private String newsArgs3;
private String name;
private String newsArgs2;
private String newsArgs1;
private String newsArgs0;
private String newsArgs5;
private String subTitle;
private String newsArgs4;
private String pubtime;
/**
 * Stored and returned by reference. Null means no list was set, which callers must tell apart from
 * an empty list.
 */
private List<AtLastListBean> atbeanlist;
private String id;
private String nodeid;
private String newsSource;
private String newsOwner;
private String engname;
private String preTitle;
/**
 * An int here but a String in NewContentJsonBean, so copying across needs Integer.parseInt, which
 * turns "12" into 12 and throws NumberFormatException on null or non-digit text.
 */
private int clickCount;
private String newsAbstract;
private String newsPic;
private String formUrl;
private String researchUrl;
private String voteUrl;
/**
 * Spelled cotent here, while NewContentJsonBean has a field named content, so copying between the
 * two pairs getCotent with setContent by hand.
 */
private String cotent;
public String getCotent() {
	return cotent;
}
public void setCotent(String cotent) {
	this.cotent = cotent;
}
public String getVoteUrl() {
	return voteUrl;
}
public void setVoteUrl(String voteUrl) {
	this.voteUrl = voteUrl;
}
public String getResearchUrl() {
	return researchUrl;
}
public void setResearchUrl(String researchUrl) {
	this.researchUrl = researchUrl;
}
public String getFormUrl() {
	return formUrl;
}
public void setFormUrl(String formUrl) {
	this.formUrl = formUrl;
}
public String getNewsPic() {
	return newsPic;
}
public void setNewsPic(String newsPic) {
	this.newsPic = newsPic;
}
public String getNewsAbstract() {
	return newsAbstract;
}
public void setNewsAbstract(String newsAbstract) {
	this.newsAbstract = newsAbstract;
}
public int getClickCount() {
	return clickCount;
}
public void setClickCount(int clickCount) {
	this.clickCount = clickCount;
}
public String getPreTitle() {
	return preTitle;
}
public void setPreTitle(String preTitle) {
	this.preTitle = preTitle;
}
public String getEngname() {
	return engname;
}
public void setEngname(String engname) {
	this.engname = engname;
}
public String getNewsOwner() {
	return newsOwner;
}
public void setNewsOwner(String newsOwner) {
	this.newsOwner = newsOwner;
}
public String getNewsSource() {
	return newsSource;
}
public void setNewsSource(String newsSource) {
	this.newsSource = newsSource;
}
public String getNodeid() {
	return nodeid;
}
public void setNodeid(String nodeid) {
	this.nodeid = nodeid;
}
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getPubtime() {
	return pubtime;
}
public void setPubtime(String pubtime) {
	this.pubtime = pubtime;
}
public String getNewsArgs5() {
	return newsArgs5;
}
public void setNewsArgs5(String newsArgs5) {
	this.newsArgs5 = newsArgs5;
}
public String getSubTitle() {
	return subTitle;
}
public void setSubTitle(String subTitle) {
	this.subTitle = subTitle;
}
public String getNewsArgs4() {
	return newsArgs4;
}
public void setNewsArgs4(String newsArgs4) {
	this.newsArgs4 = newsArgs4;
}
public String getNewsArgs1() {
	return newsArgs1;
}
public void setNewsArgs1(String newsArgs1) {
	this.newsArgs1 = newsArgs1;
}
public String getNewsArgs0() {
	return newsArgs0;
}
public void setNewsArgs0(String newsArgs0) {
	this.newsArgs0 = newsArgs0;
}
public int getCommnetNum() {
	return commnetNum;
}
public void setCommnetNum(int commnetNum) {
	this.commnetNum = commnetNum;
}
public String getNewsArgs3() {
	return newsArgs3;
}
public void setNewsArgs3(String newsArgs3) {
	this.newsArgs3 = newsArgs3;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getNewsArgs2() {
	return newsArgs2;
}
public void setNewsArgs2(String newsArgs2) {
	this.newsArgs2 = newsArgs2;
}
public String getNewsurl() {
	return newsurl;
}
public void setNewsurl(String newsurl) {
	this.newsurl = newsurl;
}
/**
 * Declared after the accessors but still an ordinary instance field; since it has no initializer,
 * its position changes nothing.
 */
private String newsAttr;
public String getNewsAttr() {
	return newsAttr;
}
public void setNewsAttr(String newsAttr) {
	this.newsAttr = newsAttr;
}
public List<AtLastListBean> getAtbeanlist() {
	return atbeanlist;
}
public void setAtbeanlist(List<AtLastListBean> atbeanlist) {
	this.atbeanlist = atbeanlist;
}
}
