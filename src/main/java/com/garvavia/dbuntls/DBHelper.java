/*
 * A SQLiteOpenHelper at schema version 1 that creates four tables when the database file is first
 * created: collectll and historyall with NEWS_COLUMNS, plus channel and download. The public
 * constructor opens collect.db. The package-private one lets a subclass use another file with the
 * same schema. getInstance keeps one helper built on the application context.
 */
package com.garvavia.dbuntls;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏、新闻栏目和离线视频的数据库
 */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * collectll and historyall hold the columns DBOperate/DBOperate1 write and read.
	 */
	static final String NEWS_COLUMNS = "(id INTEGER, name TEXT, engname TEXT, newsOwner TEXT, newsSource TEXT, pubtime TEXT, subTitle TEXT, preTitle TEXT, newsPic TEXT, newsurl TEXT, clickCount TEXT, nodeid TEXT, newsArgs1 TEXT, newsArgs2 TEXT, newsArgs3 TEXT, newsArgs4 TEXT, newsArgs0 TEXT, newsAttr TEXT, atbeanlist TEXT)";
	public static final String TABLE_CHANNEL = "channel";
	public static final String TABLE_DOWNLOAD = "download";
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static DBHelper instance;

	public DBHelper(Context context) {
		this(context, "collect.db");
	}

	DBHelper(Context context, String name) {
		// A null factory means default cursors. Version 1 is the schema that onCreate builds.
		super(context, name, null, 1);
	}

	public static synchronized DBHelper getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the singleton from holding on to an activity.
			instance = new DBHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table collectll " + NEWS_COLUMNS);
		db.execSQL("create table historyall " + NEWS_COLUMNS);
		db.execSQL("create table " + TABLE_CHANNEL
				+ " (id INTEGER, name TEXT, orderId INTEGER, selected INTEGER)");
		db.execSQL("create table " + TABLE_DOWNLOAD
				+ " (id INTEGER, name TEXT, newsAbstract TEXT, newsPic TEXT, newsSource TEXT, newsurl TEXT, pubtime TEXT, subTitle TEXT, url TEXT, savepath TEXT, vediolength INTEGER, currentposition INTEGER, downState INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
