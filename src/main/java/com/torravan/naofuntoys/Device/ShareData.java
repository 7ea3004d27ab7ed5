/*
 * Process-wide mutable static state read and written across the app; LocalDataBase reads ver when
 * checking the stored 'ver' row and appName when naming video entries.
 */
package com.torravan.naofuntoys.Device;

import android.content.Context;

import com.torravan.naofuntoys.ListViewAdapters.ListViewAdapter;
import com.torravan.naofuntoys.MYADS.MYADS;

public class ShareData {
	public static boolean showads=false;
	public static boolean parent = false;
	public static String key = "5start";
	public static String ver = "1";
	public static String appName = "Nao ";
	public static String appID = "1";
	public static Context context;
	public static int position;
	public static ListViewAdapter listViewAdapter;
	public static int itemCount = 5;
	public static MYADS myads = null;

}
