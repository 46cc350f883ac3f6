/*
 * A process-wide singleton over ChannelDao. The helper from the first getManage call is kept, and
 * later helpers are ignored. Saving writes each item's list index as orderId, sets its selected
 * flag and inserts it. Reading selects rows by flag and parses the string columns back into
 * ChannelItem objects in orderId order.
 */
package com.garvavia.dao;

import com.garvavia.bean.ChannelItem;
import com.garvavia.dbuntls.DBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新闻栏目管理: 用户栏目 (selected=1) 按用户排定的顺序保存, 其他栏目 selected=0
 */
public class ChannelManage {
	private static ChannelManage channelManage;
	private ChannelDao channelDao;

	private ChannelManage(DBHelper helper) {
		channelDao = new ChannelDao(helper);
	}

	/**
	 * Synchronized so two threads cannot both create an instance.
	 */
	public static synchronized ChannelManage getManage(DBHelper helper) {
		if (channelManage == null) {
			channelManage = new ChannelManage(helper);
		}
		return channelManage;
	}

	public void deleteAllChannel() {
		channelDao.clearFeedTable();
	}

	/**
	 * 用户栏目, 按保存时的顺序
	 */
	public List<ChannelItem> getUserChannel() {
		return getChannel("1");
	}

	/**
	 * 其他栏目, 按保存时的顺序
	 */
	public List<ChannelItem> getOtherChannel() {
		return getChannel("0");
	}

	public void saveUserChannel(List<ChannelItem> userList) {
		saveChannel(userList, 1);
	}

	/**
	 * 其他栏目; 可以为null
	 */
	public void saveOtherChannel(List<ChannelItem> otherList) {
		saveChannel(otherList, 0);
	}

	private void saveChannel(List<ChannelItem> list, int selected) {
		// Null means nothing is saved. Saving only inserts, so existing rows stay;
		// deleteAllChannel clears them first.
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			ChannelItem item = list.get(i);
			// The passed items are changed in place. For example, [A, B, C] get orderIds 0, 1 and
			// 2.
			item.setOrderId(i);
			item.setSelected(selected);
			channelDao.addCache(item);
		}
	}

	private List<ChannelItem> getChannel(String selected) {
		List<ChannelItem> list = new ArrayList<ChannelItem>();
		// The flag is bound as a text argument; "1" selects user channels and "0" the others.
		for (Map<String, String> map : channelDao.listCache("selected=?", new String[] { selected })) {
			ChannelItem item = new ChannelItem();
			item.setId(Integer.parseInt(map.get("id")));
			item.setName(map.get("name"));
			item.setOrderId(Integer.parseInt(map.get("orderId")));
			item.setSelected(Integer.parseInt(map.get("selected")));
			list.add(item);
		}
		return list;
	}
}
