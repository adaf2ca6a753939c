package com.alrilio.uc.timer;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.alrilio.hardness.R;
import com.alrilio.hardness.WelcomeActivity;
import com.alrilio.uc.data.SysDao;
import com.alrilio.uc.storage.DatabaseHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Creates the database file from the schema and data shipped in assets/hardness.sql (one
 * statement per line), and asks the launcher for the home-screen shortcut.
 */
public class DatabaseInitializer {
	public static final String SCHEMA_ASSET = "hardness.sql";

	/**
	 * Replaces any copy of the database file with a new one built from the shipped statements.
	 */
	public void initialize(Activity activity) {
		File dbFile = new File(DatabaseHelper.DB_PATH);
		dbFile.getParentFile().mkdirs();
		dbFile.delete();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseHelper.DB_PATH, null,
				SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					activity.getAssets().open(SCHEMA_ASSET), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("--")) {
					continue;
				}
				// Pragmas such as the page size go first, outside the transaction.
				if (!line.startsWith("PRAGMA") && !db.inTransaction()) {
					db.beginTransaction();
				}
				db.execSQL(line);
			}
			reader.close();
			if (db.inTransaction()) {
				db.setTransactionSuccessful();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
			db.close();
		}
	}

	/**
	 * Asks the launcher for a shortcut to the launcher activity (the INSTALL_SHORTCUT broadcast)
	 * and records SHORTCUT=1 so it is asked once.
	 */
	public void createShortcut(Activity activity) {
		Intent launch = new Intent(activity.getApplicationContext(), WelcomeActivity.class);
		launch.setAction(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, R.drawable.p01));
		shortcut.putExtra("duplicate", false);
		activity.sendBroadcast(shortcut);
		new SysDao(activity).setSysValue("SHORTCUT", "1");
	}
}
