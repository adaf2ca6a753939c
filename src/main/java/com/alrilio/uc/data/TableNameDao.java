package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrilio.uc.locale.LocaleHelper;
import com.alrilio.uc.storage.DatabaseHelper;

import java.util.ArrayList;

/**
 * The list of tables: the sys rows that carry an English name, in their stored order.
 */
public class TableNameDao {
	private Context context;

	public TableNameDao(Context context) {
		this.context = context;
	}

	/**
	 * One "title=code" entry per table; the title is the English name unless the device language
	 * is zh.
	 */
	public ArrayList getTableNames() {
		boolean chinese = new LocaleHelper(context).getLanguage().equals("zh");
		ArrayList<String> names = new ArrayList<String>();
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.openDatabase();
		Cursor cursor = db.rawQuery("select \"name\",\"value\",\"name_en\" from \"sys\" where \"name_en\"<>'' order by rowid", null);
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			names.add((chinese ? cursor.getString(0) : cursor.getString(2)) + "=" + cursor.getString(1));
		}
		cursor.close();
		db.close();
		dbHelper.close();
		return names;
	}
}
