/*
 * Same schema as DBHelper, stored in history.db instead of collect.db.
 */
package com.garvavia.dbuntls;

import android.content.Context;

/**
 * 浏览记录的数据库, 表与DBHelper相同
 */
public class DBHelper1 extends DBHelper {
	public DBHelper1(Context context) {
		super(context, "history.db");
	}
}
