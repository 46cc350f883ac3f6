/*
 * Holds one app entry as six strings (id, name, description, picture, and separate Android and
 * iPhone addresses), each with a plain getter and setter. Nothing is validated or defaulted, so
 * every field reads as null until its setter runs.
 */
package com.garvavia.bean;

public class APPBean {
	private String apply_id;
	private String apply_name;
	/**
	 * The accessors repeat this field's spelling, getApply_android_adress and
	 * setApply_android_adress, so renaming the field means renaming both methods to keep the pair
	 * matched.
	 */
	private String apply_android_adress;
	private String apply_desc;
	private String apply_iphone_address;
	private String apply_pic;
	public String getApply_id() {
		return apply_id;
	}
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}
	public String getApply_name() {
		return apply_name;
	}
	public void setApply_name(String apply_name) {
		this.apply_name = apply_name;
	}
	public String getApply_android_adress() {
		return apply_android_adress;
	}
	public void setApply_android_adress(String apply_android_adress) {
		this.apply_android_adress = apply_android_adress;
	}
	public String getApply_desc() {
		return apply_desc;
	}
	public void setApply_desc(String apply_desc) {
		this.apply_desc = apply_desc;
	}
	public String getApply_iphone_address() {
		return apply_iphone_address;
	}
	public void setApply_iphone_address(String apply_iphone_address) {
		this.apply_iphone_address = apply_iphone_address;
	}
	public String getApply_pic() {
		return apply_pic;
	}
	public void setApply_pic(String apply_pic) {
		this.apply_pic = apply_pic;
	}

}
