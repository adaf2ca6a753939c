package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrilio.uc.storage.DatabaseHelper;

/**
 * Reads and writes single rows of the sys table, and the display flags of customize_table.
 */
public class SysDao2 {
	private Context context;

	public SysDao2() {
	}

	public SysDao2(Context context) {
		this.context = context;
	}

	/**
	 * The value of the named sys row; the last row wins, and a missing row gives "".
	 */
	public String getSysValue(String name) {
		String value = "";
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.openDatabase();
		Cursor cursor = db.rawQuery("select \"value\" from \"sys\" where \"name\"=?", new String[]{name});
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			value = cursor.getString(0);
		}
		cursor.close();
		db.close();
		dbHelper.close();
		return value;
	}

	public void setSysValue(String name, String value) {
		new SysDao().setSysValue(context, name, value);
	}

	public String getShortcut(Context con) {
		return getSysValue("SHORTCUT");
	}

	public String getSms(Context con) {
		return getSysValue("SMS");
	}

	public String getInstallDate() {
		return getSysValue("INSTALL_DATE");
	}

	public void setInstallDate(String date) {
		setSysValue("INSTALL_DATE", date);
	}

	/**
	 * Sets customize_table.is_display ("1" or "0") of one column of one table.
	 */
	public void setCustomizeDisplay(String tableName, String columnName, String flag) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.openDatabase();
		db.execSQL("update \"customize_table\" set \"is_display\"=? where \"table_name\"=? and \"column_name\"=?",
				new Object[]{flag, tableName, columnName});
		db.close();
		dbHelper.close();
	}
}
