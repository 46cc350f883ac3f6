/*
 * Carries one radio station's data between the code that fills it and the code that shows or plays
 * it: names, listener count, frequency, image and program links, time text, description and play
 * status. Every value except the integer id is a String stored exactly as given, with no parsing,
 * checks or defaults, so counts arrive as text and unset fields read as null.
 */
package com.garvavia.bean;

public class Radiobean
{
	private String radioName;
	private String listenPeopleCount;
	private String frequency;	
    private String imageURL;
	/**
	 * The only numeric field; it reads 0 until set_id is called.
	 */
	private int _id;
    private String nowPlayProgramURL;
    private String nowPlayProgramName;
    private String time;
    private String describe;
    private String playStatus;
    
    private String program;
    
    
    
    /**
     * Separate from nowPlayProgramURL; setting one never changes the other.
     */
    private String PlayProgramURL;
	public String getRadioName() {
		return radioName;
	}
	public void setRadioName(String radioName) {
		this.radioName = radioName;
	}
	public String getListenPeopleCount() {
		return listenPeopleCount;
	}
	public void setListenPeopleCount(String listenPeopleCount) {
		this.listenPeopleCount = listenPeopleCount;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String getNowPlayProgramURL() {
		return nowPlayProgramURL;
	}
	public void setNowPlayProgramURL(String nowPlayProgramURL) {
		this.nowPlayProgramURL = nowPlayProgramURL;
	}
	public String getNowPlayProgramName() {
		return nowPlayProgramName;
	}
	public void setNowPlayProgramName(String nowPlayProgramName) {
		this.nowPlayProgramName = nowPlayProgramName;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getProgram() {
		return program;
	}
	public void setProgram(String program) {
		this.program = program;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public String getPlayStatus() {
		return playStatus;
	}
	public void setPlayStatus(String playStatus) {
		this.playStatus = playStatus;
	}
	public String getPlayProgramURL() {
		return PlayProgramURL;
	}
	public void setPlayProgramURL(String playProgramURL) {
		// No this. prefix is needed because the capital P makes the field name differ from the
		// parameter.
		PlayProgramURL = playProgramURL;
	}
	
    
    
}
