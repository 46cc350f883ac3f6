/*
 * Keeps download records in the download table through its own DBHelper instance rather than the
 * shared getInstance one, with id as the lookup key. saveInfos inserts one row per info.
 * updateInfos rewrites only length, position and state for an id. fulfillFile and getInfosAsState
 * both go through query, which maps every column of each row back into a VedioDownloadInfo.
 * closeDb closes this helper.
 */
package com.garvavia.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavia.bean.VedioDownloadInfo;
import com.garvavia.dbuntls.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线视频下载信息的数据库操作
 */
public class DownDao {
	private DBHelper dbHelper;

	public DownDao(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * 该视频还没有保存过时为true
	 */
	public boolean isHasFile(String id) {
		// Only whether a first row exists matters. The id is bound as a query argument.
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
				"select id from " + DBHelper.TABLE_DOWNLOAD + " where id=?",
				new String[] { id });
		boolean notStored = !cursor.moveToNext();
		cursor.close();
		return notStored;
	}

	/**
	 * Each info becomes its own insert, with no check for an id already stored; isHasFile answers
	 * that.
	 */
	public void saveInfos(List<VedioDownloadInfo> infos, Context context) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (VedioDownloadInfo info : infos) {
			// The 13 column names, 13 placeholders and 13 array values follow the same order.
			db.execSQL("insert into " + DBHelper.TABLE_DOWNLOAD
					+ " (id, name, newsAbstract, newsPic, newsSource, newsurl, pubtime, subTitle, url, savepath, vediolength, currentposition, downState) values (?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { info.getId(), info.getName(), info.getNewsAbstract(),
							info.getNewsPic(), info.getNewsSource(), info.getNewsurl(),
							info.getPubtime(), info.getSubTitle(), info.getUrl(),
							info.getSavepath(), info.getVediolength(),
							info.getCurrentposition(), info.getDownState() });
		}
	}

	/**
	 * 记下下载进度和状态
	 */
	public void updateInfos(VedioDownloadInfo info) {
		// Every row with this id gets the new values. Other columns stay as they were.
		dbHelper.getWritableDatabase().execSQL("update " + DBHelper.TABLE_DOWNLOAD
				+ " set vediolength=?, currentposition=?, downState=? where id=?",
				new Object[] { info.getVediolength(), info.getCurrentposition(),
						info.getDownState(), info.getId() });
	}

	/**
	 * 状态等于state的视频
	 */
	public List<VedioDownloadInfo> fulfillFile(int state) {
		return query("downState=?", state);
	}

	/**
	 * 状态不等于state的视频
	 */
	public List<VedioDownloadInfo> getInfosAsState(int state) {
		return query("downState<>?", state);
	}

	private List<VedioDownloadInfo> query(String where, int state) {
		List<VedioDownloadInfo> list = new ArrayList<VedioDownloadInfo>();
		Cursor c = dbHelper.getReadableDatabase().rawQuery(
				"select * from " + DBHelper.TABLE_DOWNLOAD + " where " + where,
				new String[] { String.valueOf(state) });
		while (c.moveToNext()) {
			// Columns are found by name, so the column order of select * does not matter. The
			// argument order must follow the constructor's order.
			list.add(new VedioDownloadInfo(c.getInt(c.getColumnIndex("id")),
					c.getString(c.getColumnIndex("name")),
					c.getString(c.getColumnIndex("newsAbstract")),
					c.getString(c.getColumnIndex("newsPic")),
					c.getString(c.getColumnIndex("newsSource")),
					c.getString(c.getColumnIndex("newsurl")),
					c.getString(c.getColumnIndex("pubtime")),
					c.getString(c.getColumnIndex("subTitle")),
					c.getString(c.getColumnIndex("url")),
					c.getString(c.getColumnIndex("savepath")),
					c.getLong(c.getColumnIndex("vediolength")),
					c.getLong(c.getColumnIndex("currentposition")),
					c.getInt(c.getColumnIndex("downState"))));
		}
		c.close();
		return list;
	}

	public void closeDb() {
		dbHelper.close();
	}
}
