/*
 * Serializable carrier for one channel: id, name, picture, three separate stream address strings
 * and an int type. Nothing links the address fields, so any of them may be null while others are
 * set, and callers choose which one to use.
 */
package com.garvavia.bean;

import java.io.Serializable;

/**
* @功能：频道数据载体
* 
*/
public class ChannelBean implements Serializable{
	private String Id;
	private String name;
	private String channelPic;
	private String addresshttpURL;
	private String addresstrtmpURL;
	private String addressHLSURL;
	/**
	 * Primitive int, so an unset type reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int type;
	public String getAddressHLSURL() {
		return addressHLSURL;
	}
	public void setAddressHLSURL(String addressHLSURL) {
		this.addressHLSURL = addressHLSURL;
	}
	
	public String getChannelPic() {
		return channelPic;
	}
	public void setChannelPic(String channelPic) {
		this.channelPic = channelPic;
	}
	public String getId() {
		return Id;
	}
	/**
	 * The field is Id with a capital letter, so the assignment reaches it without this. because
	 * the parameter id differs in case.
	 */
	public void setId(String id) {
		Id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddresshttpURL() {
		return addresshttpURL;
	}
	public void setAddresshttpURL(String addresshttpURL) {
		this.addresshttpURL = addresshttpURL;
	}
	public String getAddresstrtmpURL() {
		return addresstrtmpURL;
	}
	public void setAddresstrtmpURL(String addresstrtmpURL) {
		this.addresstrtmpURL = addresstrtmpURL;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
