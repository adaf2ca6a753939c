/*
 * Prints the device brand, product name and Android release, separated by spaces, to standard
 * output.
 */
package com.alrilio.uc.timer;

import android.os.Build;

/**
 * 输出当前设备的信息
 *
 */
public class DeviceInfoPrinter {
	public void printDeviceInfo(){
		// 输出设备信息
		String deviceInfo = Build.BRAND + " " + Build.PRODUCT;
		deviceInfo += " " + android.os.Build.VERSION.RELEASE;
		System.out.println(deviceInfo);
	}
}
