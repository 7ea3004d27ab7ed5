/*
 * Static helpers that keep no state: network connectivity, the default display's width and height
 * in pixels as strings, and a compact date stamp that LocalDataBase stores with ad data and
 * compares with a fresh one to tell whether that data is from an earlier day.
 */
package com.torravan.naofuntoys.Device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.Date;

public class HardWare {
	/**
	 * Returns true only when the connectivity service exists, an active network is reported and
	 * its state is CONNECTED; CONNECTING or any missing piece gives false.
	 */
	public static boolean isConnectedToInternet(Context context) {
		ConnectivityManager connection = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connection != null) {
			NetworkInfo info = connection.getActiveNetworkInfo();
			if (info != null)
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
		}
		return false;
	}

	/**
	 * Any exception while reaching the window service or display yields "0", so callers get a
	 * number string in every case and must read "0" as unknown.
	 */
	public static String getWidth(Context context) {
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getMetrics(metrics);
			Log.e("xAWight", metrics.widthPixels+"");
			return String.valueOf(metrics.widthPixels);
		} catch (Exception e) {
			return "0";
		}

	}

	public static String getHeight(Context context){
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getMetrics(metrics);
			Log.e("xAHigh", metrics.heightPixels+"");
			return String.valueOf(metrics.heightPixels);
		} catch (Exception e) {
			return "0";
		}
		}
	
	// Return date in specified format.

	public static String getCurrentDate() {
		// Calendar.getInstance uses the default time zone, so the stamp changes at local midnight.
		Calendar calendar = Calendar.getInstance();
		Date myDate = calendar.getTime();
		// Joins years since 1900, the zero-based month and the day of the month with no
		// separator. Here the result is only stored and compared for equality.
		String ReturnDate = String.valueOf(myDate.getYear())
				+String.valueOf(myDate.getMonth())
				+ String.valueOf(myDate.getDate());
		return ReturnDate;
	}
}
