/*
 * Stores news items of type MainJsonBean in the collectll SQLite table through DBHelper, checks by
 * id whether a row exists in collectll or historyall, and reads every collectll row back into
 * beans. Each method opens its own database handle and closes it before returning, and the lookups
 * and the full read also close the helper. The nested AtLastListBean list is flattened into the
 * single atbeanlist text column on insert by getlistStr. On read, getList rebuilds it by parsing
 * pipe-separated entries of comma-separated key=value fields.
 */
package com.garvavia.dbuntls;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavia.bean.AtLastListBean;
import com.garvavia.bean.MainJsonBean;

import java.util.ArrayList;
import java.util.List;

public class DBOperate {
	/**
	 * Created once per instance and used by every method to obtain a database handle.
	 */
	DBHelper dbHelp = null;

	public DBOperate(Context context) {
		dbHelp = new DBHelper(context);
	}

	/**
	 * Removes every collectll row whose id equals the argument; the id is bound as a parameter
	 * rather than pasted into the SQL text.
	 */
	public void deleteCollect(String id) {
		SQLiteDatabase database = dbHelp.getWritableDatabase();
		String sql = "delete from collectll where id=?";
		Object[] vlaue = { id };
		database.execSQL(sql, vlaue);
		database.close();
	}

	/**
	 * Inserts one row of 19 columns with no prior existence check; the bind array below must keep
	 * exactly the order of the column list, so adding a column means editing both.
	 */
	public void addCollect(MainJsonBean info) {
		SQLiteDatabase database = dbHelp.getWritableDatabase();
		String sql = "insert into "
				+ "collectll"
				+ "(id, name,engname,newsOwner,newsSource,pubtime,subTitle,preTitle,newsPic,newsurl,clickCount,nodeid ,newsArgs1,newsArgs2,newsArgs3,newsArgs4,newsArgs0,newsAttr,atbeanlist) "
				+ "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// The last value flattens the nested list with getlistStr, so a null or empty list is
		// stored as an empty string.
		Object[] bindArgs = { info.getId(), info.getName(), info.getEngname(),
				info.getNewsOwner(), info.getNewsSource(), info.getPubtime(),
				info.getSubTitle(), info.getPreTitle(), info.getNewsPic(),
				info.getNewsurl(), info.getClickCount(), info.getNodeid(),
				info.getNewsArgs1(), info.getNewsArgs2(), info.getNewsArgs3(),
				info.getNewsArgs4(), info.getNewsArgs0(), info.getNewsAttr(),
				getlistStr(info.getAtbeanlist())

		};
		database.execSQL(sql, bindArgs);
		database.close();
	}

	/**
	 * Appends each item's toString with nothing between them, so any separator that getList later
	 * splits on must come from AtLastListBean.toString itself; null or empty input yields "".
	 */
	public String getlistStr(List<AtLastListBean> list) {
		String str = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				str += list.get(i).toString();
			}
			return str;
		}
		return str;
	}

	/**
	 * moveToNext succeeds only when the query found a row, so the result is true for at least one
	 * matching id; cursor, handle and helper are closed on both branches before returning.
	 */
	public boolean collectifexits(MainJsonBean info) {
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		String sql = "select * from collectll where id=?";
		Cursor cursor = sqlitedb.rawQuery(sql, new String[] { info.getId() });
		if (cursor.moveToNext()) {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
			return true;
		} else {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
			return false;
		}
	}

	/**
	 * Runs the same collectll id lookup as collectifexits and closes everything the same way.
	 */
	public boolean collectifexitsofDb(MainJsonBean info) {
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		String sql = "select * from collectll where id=?";
		Cursor cursor = sqlitedb.rawQuery(sql, new String[] { info.getId() });
		if (cursor.moveToNext()) {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
			return true;
		} else {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
			return false;
		}
	}

	/**
	 * Same id lookup against historyall; no method in this class writes to that table.
	 */
	public boolean historyifexits(MainJsonBean info) {
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		String sql = "select * from historyall where id=?";
		Cursor cursor = sqlitedb.rawQuery(sql, new String[] { info.getId() });
		if (cursor.moveToNext()) {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
			return true;
		} else {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
			return false;
		}
	}

	/**
	 * Builds one new MainJsonBean per collectll row in query order; an empty table gives an empty
	 * list, never null.
	 */
	public List<MainJsonBean> getDateFromCollect() {
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		Cursor cursor = sqlitedb.query("collectll", null, null, null, null,
				null, null);

		List<MainJsonBean> historylist = new ArrayList<MainJsonBean>();
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				MainJsonBean detailBean = new MainJsonBean();
				// The id comes back through getInt and is turned into text below, so a stored "07"
				// returns as "7".
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String engname = cursor.getString(cursor
						.getColumnIndex("engname"));
				String newsOwner = cursor.getString(cursor
						.getColumnIndex("newsOwner"));
				String newsSource = cursor.getString(cursor
						.getColumnIndex("newsSource"));
				String pubtime = cursor.getString(cursor
						.getColumnIndex("pubtime"));
				String subTitle = cursor.getString(cursor
						.getColumnIndex("subTitle"));
				String preTitle = cursor.getString(cursor
						.getColumnIndex("preTitle"));
				String newsPic = cursor.getString(cursor
						.getColumnIndex("newsPic"));
				String newsurl = cursor.getString(cursor
						.getColumnIndex("newsurl"));
				// Read as text and converted with new Integer below; a null or non-numeric value
				// throws NumberFormatException and ends the whole read.
				String clickCount = cursor.getString(cursor
						.getColumnIndex("clickCount"));
				String nodeid = cursor.getString(cursor.getColumnIndex("nodeid"));
				String newsArgs1 = cursor.getString(cursor
						.getColumnIndex("newsArgs1"));
				String newsArgs2 = cursor.getString(cursor
						.getColumnIndex("newsArgs2"));
				String newsArgs3 = cursor.getString(cursor
						.getColumnIndex("newsArgs3"));
				String newsArgs4 = cursor.getString(cursor
						.getColumnIndex("newsArgs4"));
				String newsArgs0 = cursor.getString(cursor
						.getColumnIndex("newsArgs0"));
				String newsAttr = cursor.getString(cursor
						.getColumnIndex("newsAttr"));
				String str = cursor.getString(cursor
						.getColumnIndex("atbeanlist"));

				detailBean.setId(id + "");
				detailBean.setName(name);
				detailBean.setEngname(engname);
				detailBean.setNewsOwner(newsOwner);
				detailBean.setNewsSource(newsSource);
				detailBean.setPubtime(pubtime);
				detailBean.setSubTitle(subTitle);
				detailBean.setPreTitle(preTitle);
				detailBean.setNewsPic(newsPic);
				detailBean.setNewsurl(newsurl);
				detailBean.setClickCount(new Integer(clickCount));
				detailBean.setNodeid(nodeid);
				detailBean.setNewsArgs0(newsArgs0);
				detailBean.setNewsArgs1(newsArgs1);
				detailBean.setNewsArgs2(newsArgs2);
				detailBean.setNewsArgs3(newsArgs3);
				detailBean.setNewsArgs4(newsArgs4);
				detailBean.setNewsAttr(newsAttr);
				// Rebuilds the nested list from the flattened atbeanlist text.
				detailBean.setAtbeanlist(getList(str));
				historylist.add(detailBean);
			}
		}
		// The cursor is released first, then the handle and the helper, so the returned beans
		// stand alone.
		cursor.deactivate();
		cursor.close();
		sqlitedb.close();
		dbHelp.close();
		return historylist;
	}

	/**
	 * Parses text such as "id=5,picPath=a.jpg|id=6,desc=x" into two beans: "|" splits entries,
	 * escaped because split takes a regex, and "," splits fields; null or empty input gives an
	 * empty list.
	 */
	public List<AtLastListBean> getList(String string) {
		List<AtLastListBean> list = new ArrayList<AtLastListBean>();
		if (string != null && !"".equals(string)) {
			String[] arr = string.split("\\|");
			if (arr.length > 0) {
				for (int i = 0; i < arr.length; i++) {
					AtLastListBean bean = new AtLastListBean();
					String[] str = arr[i].split(",");
					if (str.length > 0) {
						for (int j = 0; j < str.length; j++) {
							// The checks are independent: id needs the "id=" prefix, the others
							// only need the key anywhere in the token, and each value is the text
							// after the first "=". A matching token with no "=" makes indexOf
							// return -1, so the whole token becomes the value.
							if (str[j].startsWith("id=")) {
								bean.setId(str[j].substring(str[j]
										.indexOf("=") + 1));
							}
							if (str[j].contains("picPath")) {
								bean.setPicPath(str[j].substring(str[j]
										.indexOf("=") + 1));
							}
							if (str[j].contains("desc")) {
								bean.setDesc(str[j].substring(str[j]
										.indexOf("=") + 1));
							}
							if (str[j].contains("newsID")) {
								bean.setNewsID(str[j]
										.substring(str[j].indexOf("=") + 1));
							}
						}
					}
					// A bean is added for every entry even when no field matched.
					list.add(bean);
				}
				return list;
			}
		}
		return list;
	}
}
