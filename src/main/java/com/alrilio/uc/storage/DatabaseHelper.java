package com.alrilio.uc.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

/**
 * Opens the app's database file, the one WelcomeActivity checks. The context is not needed, so
 * callers may pass null.
 */
public class DatabaseHelper {
	public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath()
			+ "/com.alrilio.uc/IMG/PRO.png";
	private SQLiteDatabase db;

	public DatabaseHelper(Context context) {
	}

	/**
	 * Opens the database file read-write.
	 */
	public SQLiteDatabase openDatabase() {
		db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
		return db;
	}

	public void close() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}
}
