/*
 * Maps a display name to its English column name through the database, either by a partial match
 * in customize_table or by an exact match in the sys table. Each method opens its own database
 * through DatabaseHelper and closes it before returning, so no connection outlives a call.
 */
package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrilio.uc.storage.DatabaseHelper;

/**
 * 根据列名(中文)查找列名(英文)的帮助类
 */	
public class ColumnNameDao {
    /**
     * Used only to create a DatabaseHelper on each lookup.
     */
    private Context context;  // 环境类

    /**
     * 构造函数
     */
    public ColumnNameDao(Context context) {
        this.context = context;
    }

    /**
     * 根据列名(中文)查询列名(英文)
     * @param columnName 列名(中文)
     * @return String 列名(英文)
     */
    public String findColumnNameEn(String columnName) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.openDatabase();
        String ColumnNameEn="";

        String sqlcmd = "select column_name_en from customize_table where column_name like ?";

        // The argument is wrapped in % wildcards, so any stored name containing it matches; for
        // "speed", rows named "speed" and "max speed" both qualify.
        Cursor cursor = db.rawQuery(sqlcmd, new String[]{"%" + columnName + "%"});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // When several rows match, each one overwrites the previous, so the last row returned
            // wins; with no match the result stays "".
            ColumnNameEn=cursor.getString(0);	
        }
        cursor.close();
        db.close();
        dbHelper.close();		
        
        return ColumnNameEn;
    }

    /**
     * 根据名称查询英文名称，查询表为sys
     * @param sysColumnName 名称
     * @return String 英文名称
     */
    public String findSysNameEn(String sysColumnName) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.openDatabase();
        String ColumnNameEn = "";

        String sqlcmd = "select name_en from sys where name=?";

        // Exact match here, unlike the LIKE lookup above; again the last row wins and no row gives
        // "".
        Cursor cursor = db.rawQuery(sqlcmd, new String[]{String.valueOf(sysColumnName)});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            ColumnNameEn = cursor.getString(0);
        }
        cursor.close();
        db.close();
        dbHelper.close();

        return ColumnNameEn;
    }
}
