/*
 * Holds a video's details together with its download progress. The constructor sets every field,
 * and only vediolength, currentposition and downState have setters, so every other field stays
 * fixed after construction. As a Serializable object, the whole record can be passed or stored as
 * one value.
 */
package com.garvavia.bean;

import java.io.Serializable;

/**
 * 离线视频的下载信息, downState: 0 未下载, 1 等待, 2 下载中, 3 暂停, 4 出错, 5 完成
 */
public class VedioDownloadInfo implements Serializable {
	private int id;
	private String name;
	private String newsAbstract;
	private String newsPic;
	private String newsSource;
	private String newsurl;
	private String pubtime;
	private String subTitle;
	private String url;
	private String savepath;
	/**
	 * vediolength and currentposition are longs, so values beyond Integer.MAX_VALUE fit.
	 */
	private long vediolength;
	private long currentposition;
	/**
	 * setDownState stores any int without a range check, including values outside the states
	 * listed above.
	 */
	private int downState;

	/**
	 * Takes thirteen arguments in field order. Swapping two String or two long arguments still
	 * compiles but stores the wrong values, so callers must match the order exactly.
	 */
	public VedioDownloadInfo(int id, String name, String newsAbstract,
			String newsPic, String newsSource, String newsurl, String pubtime,
			String subTitle, String url, String savepath, long vediolength,
			long currentposition, int downState) {
		this.id = id;
		this.name = name;
		this.newsAbstract = newsAbstract;
		this.newsPic = newsPic;
		this.newsSource = newsSource;
		this.newsurl = newsurl;
		this.pubtime = pubtime;
		this.subTitle = subTitle;
		this.url = url;
		this.savepath = savepath;
		this.vediolength = vediolength;
		this.currentposition = currentposition;
		this.downState = downState;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getNewsAbstract() {
		return newsAbstract;
	}
	public String getNewsPic() {
		return newsPic;
	}
	public String getNewsSource() {
		return newsSource;
	}
	public String getNewsurl() {
		return newsurl;
	}
	public String getPubtime() {
		return pubtime;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public String getUrl() {
		return url;
	}
	public String getSavepath() {
		return savepath;
	}
	public long getVediolength() {
		return vediolength;
	}
	public void setVediolength(long vediolength) {
		this.vediolength = vediolength;
	}
	public long getCurrentposition() {
		return currentposition;
	}
	public void setCurrentposition(long currentposition) {
		this.currentposition = currentposition;
	}
	public int getDownState() {
		return downState;
	}
	public void setDownState(int downState) {
		this.downState = downState;
	}
}
