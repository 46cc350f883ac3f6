/*
 * Reads and writes the channel table through DBHelper, with rows handled as string maps. listCache
 * runs the caller's where clause and always orders rows by orderId, copying each column into a map
 * keyed by column name. viewCache returns the first of those maps, or an empty map when nothing
 * matches. Insert, update and delete turn the database result into a boolean.
 */
package com.garvavia.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavia.bean.ChannelItem;
import com.garvavia.dbuntls.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栏目表的数据库操作, 列表按orderId排序
 */
public class ChannelDao implements ChannelDaoInface {
	private DBHelper helper;

	public ChannelDao(DBHelper helper) {
		this.helper = helper;
	}

	@Override
	public boolean addCache(ChannelItem item) {
		ContentValues values = new ContentValues();
		values.put("id", item.getId());
		values.put("name", item.getName());
		values.put("orderId", item.getOrderId());
		values.put("selected", item.getSelected());
		// SQLite insert returns -1 on failure, so any other row id counts as success.
		return helper.getWritableDatabase().insert(DBHelper.TABLE_CHANNEL, null, values) != -1;
	}

	@Override
	public Map<String, String> viewCache(String selection, String[] selectionArgs) {
		List<Map<String, String>> list = listCache(selection, selectionArgs);
		return list.isEmpty() ? new HashMap<String, String>() : list.get(0);
	}

	@Override
	public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// Null columns selects every column. getString returns numbers as text, so callers parse
		// them back.
		Cursor cursor = helper.getReadableDatabase().query(DBHelper.TABLE_CHANNEL, null,
				selection, selectionArgs, null, null, "orderId");
		while (cursor.moveToNext()) {
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				map.put(cursor.getColumnName(i), cursor.getString(i));
			}
			list.add(map);
		}
		cursor.close();
		return list;
	}

	@Override
	public boolean deleteCache(String whereClause, String[] whereArgs) {
		// True only when at least one row was removed. No match gives false.
		return helper.getWritableDatabase().delete(DBHelper.TABLE_CHANNEL, whereClause, whereArgs) > 0;
	}

	@Override
	public boolean updateCache(ContentValues values, String whereClause, String[] whereArgs) {
		return helper.getWritableDatabase().update(DBHelper.TABLE_CHANNEL, values, whereClause, whereArgs) > 0;
	}

	@Override
	public void clearFeedTable() {
		SQLiteDatabase db = helper.getWritableDatabase();
		// A null where clause removes every row.
		db.delete(DBHelper.TABLE_CHANNEL, null, null);
	}
}
