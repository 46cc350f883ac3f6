/*
 * Robolectric tests run directly on the application context against two news stores and the
 * channel store. DBOperate holds favourites and DBOperate1 holds history, and ChannelManage works
 * on DBHelper's shared instance. The news helper builds a MainJsonBean with one atlas picture
 * whose newsID matches the bean's id. The tests add, find, read back and delete a favourite, parse
 * the atlas text form with both stores, check that history drops a repeated item, and save then
 * reread user channels.
 */
package com.garvavia.dbuntls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvavia.bean.AtLastListBean;
import com.garvavia.bean.ChannelItem;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.dao.ChannelManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBOperateTest {
	/**
	 * Each store in these tests is opened on this application context.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Only the name and the picture's newsID depend on id; the picture id 31 and its path are the
	 * same in every bean.
	 */
	private static MainJsonBean news(String id) {
		MainJsonBean bean = new MainJsonBean();
		bean.setId(id);
		bean.setName("新闻" + id);
		AtLastListBean pic = new AtLastListBean();
		pic.setId("31");
		pic.setPicPath("http://h/video/1.png");
		pic.setDesc("图一");
		pic.setNewsID(id);
		List<AtLastListBean> atlas = new ArrayList<AtLastListBean>();
		atlas.add(pic);
		bean.setAtbeanlist(atlas);
		return bean;
	}

	@Test
	public void favouritesAddFindAndDelete() {
		DBOperate db = new DBOperate(context);
		MainJsonBean bean = news("5");
		assertFalse(db.collectifexits(bean));
		db.addCollect(bean);
		assertTrue(db.collectifexits(bean));
		AtLastListBean back = db.getDateFromCollect().get(0).getAtbeanlist().get(0);
		AtLastListBean sent = bean.getAtbeanlist().get(0);
		// Comparing toString output checks all printed fields of the picture at once after the
		// round trip.
		assertEquals(sent.toString(), back.toString());
		// Deletion is by the id string, not by the bean.
		db.deleteCollect("5");
		assertFalse(db.collectifexits(bean));
	}

	@Test
	public void atlasTextReadsBackTheIdOfItsIdPart() {
		// The text form is comma-separated key=value pairs ending in "|"; both stores must read id
		// 31 from its first part.
		String text = "id=31,picPath=http://h/video/1.png,desc=图一,newsID=5|";
		assertEquals("31", new DBOperate(context).getList(text).get(0).getId());
		assertEquals("31", new DBOperate1(context).getList(text).get(0).getId());
	}

	@Test
	public void historySkipsASecondAddOfTheSameItem() {
		DBOperate1 db = new DBOperate1(context);
		db.addCollect(news("5"));
		db.addCollect(news("6"));
		// The third add repeats id 5, so history keeps two rows, not three.
		db.addCollect(news("5"));
		assertEquals(2, db.getDateFromCollect().size());
	}

	@Test
	public void channelsComeBackInTheUsersOrder() {
		List<ChannelItem> list = new ArrayList<ChannelItem>();
		for (int id : new int[] { 30, 10, 20 }) {
			ChannelItem item = new ChannelItem();
			item.setId(id);
			item.setName("栏目" + id);
			list.add(item);
		}
		ChannelManage manage = ChannelManage.getManage(DBHelper.getInstance(context));
		// Cleared first, so the rows read back are only the three saved below.
		manage.deleteAllChannel();
		manage.saveUserChannel(list);
		manage.saveOtherChannel(null);
		List<ChannelItem> back = manage.getUserChannel();
		assertEquals(3, back.size());
		// The saved order 30, 10, 20 is not sorted, so reading 30 then 10 shows the store keeps
		// the user's order rather than id order.
		assertEquals(30, back.get(0).getId());
		assertEquals(10, back.get(1).getId());
		assertEquals("栏目20", back.get(2).getName());
	}
}
