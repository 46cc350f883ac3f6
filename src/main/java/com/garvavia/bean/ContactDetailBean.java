package com.garvavia.bean;

/**
 * Holds a contact entry as five strings: id, name, number, typeId and logPic. Each has a plain
 * getter and setter with no checks.
 */
public class ContactDetailBean {
	private String id;
	private String name;
	/**
	 * Kept as text, so leading zeros and symbols in the number survive.
	 */
	private String number;
	private String typeId;
	private String logPic;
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
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public String getLogPic() {
		return logPic;
	}
	public void setLogPic(String logPic) {
		this.logPic = logPic;
	}
}
