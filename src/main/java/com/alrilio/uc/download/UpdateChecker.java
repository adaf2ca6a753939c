package com.alrilio.uc.download;

import android.content.Context;
import android.content.Intent;

import com.alrilio.hardness.UpdatePromptActivity;
import com.alrilio.uc.data.SysDao;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * Reads the update information (Version=, UpdateDate=, UpdateURL=, Appendex= lines) from the
 * vendor's server, whose address is the sys row SERVER_URL, and opens UpdatePromptActivity when
 * its version is not the installed one. A server that can't be reached opens nothing.
 */
public class UpdateChecker implements Runnable {
	public static final String UPDATE_INFO = "/update.txt";
	protected Context context;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			URLConnection conn = new URL(new SysDao(context).getSysValue("SERVER_URL") + UPDATE_INFO)
					.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			HashMap<String, String> info = new HashMap<String, String>();
			String line;
			while ((line = reader.readLine()) != null) {
				int split = line.indexOf('=');
				if (split > 0) {
					info.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
				}
			}
			reader.close();
			String installed = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			if (installed.equals(info.get("Version"))) {
				onLatestVersion();
				return;
			}
			Intent i = new Intent(context, UpdatePromptActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			for (String key : new String[]{"Version", "UpdateDate", "UpdateURL", "Appendex"}) {
				i.putExtra(key, info.containsKey(key) ? info.get(key) : "");
			}
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The installed version is the newest: the automatic check says nothing.
	 */
	protected void onLatestVersion() {
	}
}
