/*
 * Checks the JSON parsers in Parse, MainJsonParse and MapperJson against small hand-written
 * bodies. Most of these parsers take a file path, so write() first saves each body to a temp file.
 * The tests cover filtering menu entries, nested lists, the null results for a missing file and
 * for an empty atlas, and the flattening of the live bill arrays.
 */
package com.garvavia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvavia.bean.ChannelAllDetaBean;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.MainJsonBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParseTest {

	/**
	 * Each call makes a new temp file and writes the body as UTF-8 bytes, so the Chinese text
	 * reads back unchanged; the path is what the parsers take.
	 */
	private static String write(String body) throws Exception {
		File file = File.createTempFile("parse", ".txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write(body.getBytes("UTF-8"));
		out.close();
		return file.getPath();
	}

	@Test
	public void menuDropsClosedEntriesAndKeepsOrder() throws Exception {
		// Of three entries, the one with chanlStatus 0 is the one to be dropped.
		List<IconBean> list = Parse.getIconJson(write("{\"menu\":["
				+ "{\"name\":\"推荐\",\"menuPic\":\"a\",\"menuUrl\":\"APPURL:1|p1\",\"chanlStatus\":1},"
				+ "{\"name\":\"关闭\",\"menuPic\":\"b\",\"menuUrl\":\"APPURL:9|p2\",\"chanlStatus\":0},"
				+ "{\"name\":\"新闻\",\"menuPic\":\"c\",\"menuUrl\":\"APPURL:2|p3\",\"chanlStatus\":1}]}"));
		// Two entries remain, in their original order: p1 and then p3.
		assertEquals(2, list.size());
		assertEquals("APPURL:1|p1", list.get(0).getMenuUrl());
		assertEquals("APPURL:2|p3", list.get(1).getMenuUrl());
		// A path to a file that does not exist gives null, not an exception.
		assertNull(Parse.getIconJson(new File("no-such-cache.txt").getPath()));
	}

	@Test
	public void newsListKeepsItsAtlas() throws Exception {
		List<MainJsonBean> list = Parse.getMainJson(write("[{\"id\":\"7\",\"name\":\"标题\",\"newsAttr\":\"2\","
				+ "\"atlasList\":[{\"id\":\"1\",\"picPath\":\"http://h/1.png\",\"desc\":\"一\",\"newsID\":\"7\"}]},"
				+ "{\"id\":\"8\",\"name\":\"无图\",\"newsAttr\":\"0\",\"atlasList\":[]}]"));
		assertEquals(2, list.size());
		assertEquals("标题", list.get(0).getName());
		assertEquals("http://h/1.png", list.get(0).getAtbeanlist().get(0).getPicPath());
		// An empty atlasList yields null rather than an empty list.
		assertNull(list.get(1).getAtbeanlist());
	}

	@Test
	public void channelGroupsKeepTheirOwnChannels() throws Exception {
		String channel = "\"name\":\"c\",\"type\":1,\"channelPic\":\"\",\"addressHLSURL\":\"\",\"addressRTMPURL\":\"\",\"addressHTTPURL\":\"\"}";
		// Each "{\"Id\":..." prefix opens an object and the shared channel text closes it, so
		// group 1 holds channels 11 and 12, and group 2 holds channel 21.
		String path = write("[[{\"Id\":\"1\",\"name\":\"电视\",\"channels\":[{\"Id\":\"11\"," + channel + ",{\"Id\":\"12\"," + channel + "]},"
				+ "{\"Id\":\"2\",\"name\":\"广播\",\"channels\":[{\"Id\":\"21\"," + channel + "]}]]");
		// Both channel parsers read the same file and must give the same grouping.
		for (List<ChannelAllDetaBean> groups : List.of(Parse.getChannlJson(path), MainJsonParse.toParseChannlJson(path))) {
			assertEquals(2, groups.get(0).getChannels().size());
			assertEquals(1, groups.get(1).getChannels().size());
			assertEquals("21", groups.get(1).getChannels().get(0).getId());
		}
	}

	@Test
	public void liveBillKeepsTheItemsOfEveryInnerArray() throws Exception {
		// Items from both inner arrays are collected into one list: 2 + 1 = 3.
		assertEquals(3, Parse.getLivebill(write("[[{\"id\":\"1\"},{\"id\":\"2\"}],[{\"id\":\"3\"}]]")).getChilds().size());
	}

	@Test
	public void commentsNoUpdateMessageGivesNull() {
		// This parser takes the JSON text itself, and the message NOUPDATE gives null.
		assertNull(MapperJson.mappeCommentlistJson("{\"message\":\"NOUPDATE\"}"));
	}
}
