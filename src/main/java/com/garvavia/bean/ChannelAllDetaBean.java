package com.garvavia.bean;

import java.util.List;

/**
 * Groups ChannelBean entries under an id and a name. Of these fields, only the channels list can
 * be read back.
 */
public class ChannelAllDetaBean {
	private String id;
	private String name;
	private List<ChannelBean> channels;
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<ChannelBean> getChannels() {
		return channels;
	}
	public void setChannels(List<ChannelBean> channels) {
		this.channels = channels;
	}
}
