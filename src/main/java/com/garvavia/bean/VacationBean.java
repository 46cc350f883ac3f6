/*
 * Carries one scenic-spot item: titles, names, ids, owner and source, publish time, link, picture,
 * abstract, body content and counters. All seventeen fields are Strings stored as given, with no
 * parsing or checks. Click and comment counts, the big-picture flag and the publish time therefore
 * arrive as text that callers convert themselves. Unset fields read as null.
 */
package com.garvavia.bean;

/*
 * 景点信息的bean
 * */
public class VacationBean {
	private String preTitle;
	private String engname;
	private String newsOwner;
	private String newsSource;
	private String nodeid;
	/**
	 * id and nodeid are independent strings; nothing here ties one to the other.
	 */
	private String id;
	/**
	 * Publish time as text; no format is enforced here.
	 */
	private String pubtime;
	private String subTitle;
	private String commnetNum;
	private String name;
	private String newsurl;
	/**
	 * Text rather than boolean, so callers compare its contents instead of testing it directly.
	 */
	private String isBigPic;
	private String newsAttr;
	private String newsPic;
	private String newsAbstract;
	/**
	 * A count held as text; parse it before doing arithmetic.
	 */
	private String clickCount;
	/**
	 * May hold the full body text, which makes toString output long.
	 */
	private String content;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
	public String getClickCount() {
		return clickCount;
	}
	public void setClickCount(String clickCount) {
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
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getCommnetNum() {
		return commnetNum;
	}
	public void setCommnetNum(String commnetNum) {
		this.commnetNum = commnetNum;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNewsurl() {
		return newsurl;
	}
	public void setNewsurl(String newsurl) {
		this.newsurl = newsurl;
	}
	public String getIsBigPic() {
		return isBigPic;
	}
	public void setIsBigPic(String isBigPic) {
		this.isBigPic = isBigPic;
	}
	public String getNewsAttr() {
		return newsAttr;
	}
	public void setNewsAttr(String newsAttr) {
		this.newsAttr = newsAttr;
	}
	/**
	 * Prints all seventeen fields, starting with picture, abstract and click count rather than in
	 * declaration order, and ending with content; null fields print as null.
	 */
	@Override
	public String toString() {
		return "VacationBean [newsPic=" + newsPic + ", newsAbstract="
				+ newsAbstract + ", clickCount=" + clickCount + ", preTitle="
				+ preTitle + ", engname=" + engname + ", newsOwner="
				+ newsOwner + ", newsSource=" + newsSource + ", nodeid="
				+ nodeid + ", id=" + id + ", pubtime=" + pubtime
				+ ", subTitle=" + subTitle + ", commnetNum=" + commnetNum
				+ ", name=" + name + ", newsurl=" + newsurl + ", isBigPic="
				+ isBigPic + ", newsAttr=" + newsAttr + ", content=" + content
				+ "]";
	}
	
	
	
}
