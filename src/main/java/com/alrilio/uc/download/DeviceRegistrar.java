/*
 * Registers the device with the server named by the SERVER_URL sys value. run() builds a
 * URL-encoded query from brand, product, release, the country looked up from the operator's MCC,
 * and the table, then sends it to /register. On an HTTP 200 reply it stores REGESTERED=1 and sets
 * the flag that isRegistered() reports. RegisterActivity runs it on its own thread and reads the
 * flag afterwards.
 */
package com.alrilio.uc.download;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alrilio.uc.data.MccLookup;
import com.alrilio.uc.data.SysDao;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Registers the device with the vendor's server (SERVER_URL + /register): brand, product,
 * release, the country of the operator's MCC and the current table. On success REGESTERED is set
 * to 1, so MainActivity stops asking.
 */
public class DeviceRegistrar implements Runnable {
	private Context context;
	private String table;
	/**
	 * Stays false unless a 200 reply arrives; every other reply or exception leaves it false.
	 */
	private boolean registered = false;

	public DeviceRegistrar(Context context, String table) {
		this.context = context;
		this.table = table;
	}

	public boolean isRegistered() {
		return registered;
	}

	@Override
	public void run() {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The telephony service may be absent, so a null manager gives a null operator.
			String operator = tm == null ? null : tm.getNetworkOperator();
			MccLookup lookup = new MccLookup(context);
			// The network operator string is MCC followed by MNC, so "310260" gives "310". A null
			// or too-short value sends an empty MCC to the lookup.
			lookup.loadByMcc(operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "");
			// String.valueOf turns a null field or table into "null", because URLEncoder.encode
			// throws on null.
			String query = "brand=" + URLEncoder.encode(String.valueOf(Build.BRAND), "UTF-8")
					+ "&product=" + URLEncoder.encode(String.valueOf(Build.PRODUCT), "UTF-8")
					+ "&release=" + URLEncoder.encode(String.valueOf(Build.VERSION.RELEASE), "UTF-8")
					+ "&country=" + URLEncoder.encode(lookup.getCountry(), "UTF-8")
					+ "&table=" + URLEncoder.encode(String.valueOf(table), "UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(
					new SysDao(context).getSysValue("SERVER_URL") + "/register?" + query).openConnection();
			// Each timeout is 5 s, so an unreachable server ends the attempt in bounded time
			// instead of hanging the thread.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// getResponseCode sends the request. Only 200 counts as registered.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				new SysDao().setSysValue(context, "REGESTERED", "1");
				registered = true;
			}
			// Reached only when no exception was thrown.
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
