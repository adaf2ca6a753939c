/*
 * Reads per-table column settings from customize_table: either only the names of columns marked
 * for display, or every column together with its display flag. Both return rows in sort_order, and
 * each call opens and closes its own database.
 */
package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrilio.uc.storage.DatabaseHelper;

import java.util.ArrayList;

/**
 * 用户自定义列处理类
 */
public class CustomColumnDao {
    private Context context;  // 环境类

    /**
     * 构造函数
     */
    public CustomColumnDao(Context context) {
        this.context=context;
    }

    /**
     * 根据表名查询显示列的列名
     * @param tableName 表名
     * @return ArrayList<String> 显示列
     */
    public ArrayList getDisplayColumns(String tableName){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.openDatabase();
        ArrayList<String> list =new ArrayList<String>();

        // Only rows whose is_display is the text '1' are kept, so '0' or any other value hides the
        // column; a table with no rows gives an empty list.
        Cursor cursor = db.rawQuery("select \"column_name\" from \"customize_table\" where \"table_name\"=? and is_display='1' order by \"sort_order\"",new String[]{String.valueOf(tableName)});
        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
            list.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        dbHelper.close();
        return list;
    }

    /**
     * 根据表名查询所有列的列名，及是否显示(是否显示以1和0表示）
     * @param tableName 表名
     * @return ArrayList<String> 所有列及是否显示，以","间隔
     */
    public ArrayList getColumnsWithDisplay(String tableName){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.openDatabase();
        ArrayList<String> list =new ArrayList<String>();

        Cursor cursor = db.rawQuery("select \"column_name\",\"is_display\"  from \"customize_table\" where \"table_name\"=?  order by \"sort_order\"",new String[]{String.valueOf(tableName)});
        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
            // Each entry joins name and flag with a comma, such as "speed,1" for a shown column
            // and "speed,0" for a hidden one, which callers split on ",".
            list.add(cursor.getString(0)+","+cursor.getString(1));
        }	
        cursor.close();
                            	
        db.close();  	
        dbHelper.close();
        return list;
    }
}
