package com.alrilio.uc.locale;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 磁盘清理器
 */
public class CacheCleaner {
	
	/**
	 * 删除目录下的文件
	 * @param dir
	 */
	private void clearDirectory(File dir){
		// A missing path or a plain file is ignored, so callers can pass any path.
		if(dir == null || !dir.exists() || !dir.isDirectory()){
			return;
		}
		File[] filelist = dir.listFiles();
		// Only direct children are deleted; File.delete fails on a non-empty subdirectory, so
		// nested folders keep their contents.
		for(File file : filelist){
			file.delete();
		}
	}
	
	/**
	 * 清空程序内部缓存目录
	 * @param context
	 */
	public void clearInternalCache(Context context){
		clearDirectory(context.getCacheDir());
	}
	
	/**
	 * 清空所有缓存目录
	 * @param context
	 * @param customCachePaths
	 */
	public void clearAll(Context context, String... customCachePaths){
		// 清空程序内部的缓存目录
		clearInternalCache(context);

		// 清空SDCard上的缓存目录
		clearExternalCache(context);

		// 清空数据库
		clearDatabases(context);

		// 清空Shared Preferences
		clearSharedPrefs(context);

		// 清空files目录
		clearFilesDir(context);

		// 清空自定义目录
		for(String path : customCachePaths){
			// Each custom path is cleared like the app directories; an empty varargs list clears
			// nothing extra.
			clearPath(path);
		}
	}
	
	/**
	 * 清空指定路径目录下的文件
	 */
	public void clearPath(String path){
		File dir = new File(path);
		clearDirectory(dir);
	}
	/**
	 * 清空关联的数据库
	 * 文件目录：程序数据目录/databases
	 * @param context
	 */
	public void clearDatabases(Context context){
		// The path is asked from Context, so it is right for every device user.
		String path = context.getApplicationInfo().dataDir + "/databases";
		File dir = new File(path);
		clearDirectory(dir);
	}
	
	/**
	 * 清空Shared Preferences 
	 * 文件目录：程序数据目录/shared_prefs
	 * @param context
	 */
	public void clearSharedPrefs(Context context){
		String path = context.getApplicationInfo().dataDir + "/shared_prefs";
		File dir = new File(path);
		clearDirectory(dir);
	}
	
	/**
	 * 清空files目录下的文件
	 * @param context
	 */
	public void clearFilesDir(Context context){
		File dir = context.getFilesDir();
		clearDirectory(dir);
	}
	
	/**
	 * 清空SDCARD上的缓存目录
	 * @param context
	 */
	public void clearExternalCache(Context context){
		// 判断SDCARD是否存在
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// getExternalCacheDir can return null; clearDirectory returns early in that case.
			File dir = context.getExternalCacheDir();
			clearDirectory(dir);
		}
	}
}
