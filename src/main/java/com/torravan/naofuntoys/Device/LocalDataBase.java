/*
 * Keeps the app's local data in the SQLite file cartoon.db in three tables: a numbered cartoon
 * list, per-key video lists, and userInformation, a key/value table for an install marker, a
 * version and five ad rows. List rows get ID = current matching row count + 1, and the getters
 * fetch by that ID or by 1-based position. insertADS writes the ad rows together only when the ad
 * link changes; getADS reads them, setUserShowADS and getUserShowADS keep a show counter, and
 * needToAskServer ages them against today's HardWare stamp. Most methods open a handle, run one
 * query and close it before returning.
 */
package com.torravan.naofuntoys.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.torravan.naofuntoys.Classes.CartoonInfo;
import com.torravan.naofuntoys.MYADS.MYADS;

public class LocalDataBase extends SQLiteOpenHelper {

	/**
	 * Version 2 is passed to the helper; raising it runs onUpgrade, which drops all three tables
	 * and their data.
	 */
	public LocalDataBase(Context context) {
		super(context, DataBase_Name, null, 2);
	}

	/**
	 * The getters read columns by position (0 name, 1 key, 2 ID), so the column order in onCreate
	 * must stay name, key, ID.
	 */
	public static final String TableName_app = "cartoonInfoTable";
	public static final String Key_Column_appinfo_table = "CartoonNmae";
	public static final String Value_Column_appinfo_table = "CartoonKey";
	public static final String ID_appinfo_table = "ID";

	/**
	 * Key/value table; every lookup filters on keyColumn and reads the value at column index 1.
	 */
	public static final String TableName_userInformation = "userInformation";
	public static final String Key_Column_userInformation = "keyColumn";
	public static final String Value_Column_userInformation = "valueColumn";

	/**
	 * These names equal those of cartoonInfoTable, and insertRecordIntoCartoonVideoInfoTable
	 * writes with the first table's constants, so both sets must keep the same strings.
	 */
	public static final String TableName_app2 = "cartoonVideoInfoTable";
	public static final String Key_Column_appinfo_table2 = "CartoonNmae";
	public static final String Value_Column_appinfo_table2 = "CartoonKey";
	public static final String ID_appinfo_table2 = "ID";

	public static final String DataBase_Name = "cartoon.db";

	// DB Create And Open If Not Exist
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// IF NOT EXISTS lets onUpgrade call this again right after its drops, and leaves existing
		// tables untouched otherwise.
		String CREATE_CARTOON_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TableName_app + "(" + Key_Column_appinfo_table + " TEXT,"
				+ Value_Column_appinfo_table + " TEXT," + ID_appinfo_table
				+ " INTEGER)";
		sqLiteDatabase.execSQL(CREATE_CARTOON_TABLE);
		String CREATE_CARTOON_VIDEO_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TableName_app2 + "(" + Key_Column_appinfo_table2
				+ " TEXT," + Value_Column_appinfo_table2 + " TEXT,"
				+ ID_appinfo_table2 + " INTEGER)";
		sqLiteDatabase.execSQL(CREATE_CARTOON_VIDEO_TABLE);
		String CREATE_USER_INFORMATION_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TableName_userInformation + "(" + Key_Column_userInformation
				+ " TEXT," + Value_Column_userInformation + " TEXT)";
		sqLiteDatabase.execSQL(CREATE_USER_INFORMATION_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
		// The version numbers are ignored: any upgrade empties every table, including the install
		// marker and ad rows, then recreates them.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TableName_app);
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TableName_app2);
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TableName_userInformation);
		onCreate(sqLiteDatabase);
	}

	// get cartoon form local db...

	public CartoonInfo getCartoonFromCartoonInfoTable(int ID) {

		// Looks up by the stored ID, not by row position; if several rows share an ID only the
		// first returned is used, and with none it returns null.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TableName_app
				+ " where " + ID_appinfo_table + " = " + String.valueOf(ID),
				null);
		cursor.moveToFirst();
		if (cursor.getCount() == 0) {
			Log.w("LocalDatabese-get", "null");
			cursor.close();
			db.close();
			return null;
		}

		CartoonInfo ser = new CartoonInfo(cursor.getString(0),
				cursor.getString(1), Integer.valueOf(cursor.getString(2)));
		Log.w("x0", ser.Name);
		Log.w("x1", ser.Key);
		Log.w("x2", String.valueOf(ser.ID));
		cursor.close();
		db.close();
		return ser;

	}

	public boolean insertRecordIntoCartoonInfoTable( String Key,String value) {
		try {
			// The new ID is the row count plus one, e.g. three existing rows give ID 4, so IDs run
			// 1..n while nothing is deleted from this table.
			SQLiteDatabase db = this.getReadableDatabase();
			String query = "SELECT  [ID] FROM " + TableName_app;
			Cursor cursor = db.rawQuery(query, null);
			int ID = cursor.getCount()+1;
			cursor.close();
			Log.w("YY", String.valueOf(ID));
			SQLiteDatabase db1 = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(Key_Column_appinfo_table,Key);
			values.put(Value_Column_appinfo_table,value);
			values.put(ID_appinfo_table, ID);

			db1.insert(TableName_app, null, values);

			db1.close();
			db.close();
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * An error also yields 0, so it cannot be told apart from an empty table.
	 */
	public int getCountOfRowInCartoonInfoTable() {
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String query = "SELECT  [ID] FROM " + TableName_app;
			Cursor cursor = db.rawQuery(query, null);
			int count = cursor.getCount();
			cursor.close();
			db.close();
			return count;

		} catch (Exception e) {
			return 0;
		}

	}

	// getCarToons
	public CartoonInfo getCartoonFromCartoonVideoTable(int index, String key) {
		// Matches the name column with LIKE, so matching ignores ASCII case and % or _ in key act
		// as wildcards; sqlEscapeString only quotes the value.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TableName_app2
				+ " where " + Key_Column_appinfo_table2 + " like "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(key)), null);
		cursor.moveToFirst();
		// index is 1-based: index 1 moves to position 0. Precondition: 1 <= index <= match count,
		// because outside that range the cursor sits off a row and the getString calls below
		// throw.
		cursor.moveToPosition(index - 1);
		if (cursor.getCount() == 0) {
			Log.w("LocalDatabese-get", "null");
			cursor.close();
			db.close();
			return null;
		}

		// The stored name is not used; the name is built from ShareData.appName and the index,
		// e.g. "Nao " and 3 give "Nao 3".
		CartoonInfo ser = new CartoonInfo(ShareData.appName + String.valueOf(index),
				cursor.getString(1), Integer.valueOf(cursor.getString(2)));
		Log.w("x0", ser.Name);
		Log.w("x1", ser.Key);
		Log.w("x2", String.valueOf(ser.ID));
		cursor.close();
		db.close();
		return ser;

	}

	public boolean insertRecordIntoCartoonVideoInfoTable(String key,
			String value) {
		try {
			// Numbering is per key: the new ID is the number of rows already matching key plus
			// one, e.g. two rows for "A" give the next "A" row ID 3.
			String query = "SELECT  [ID] FROM " + TableName_app2 + " where "
					+ Key_Column_appinfo_table2 + " like "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(key));
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(query, null);
			int ID = cursor.getCount()+1;
			cursor.close();
			Log.w("YY", String.valueOf(ID));
			SQLiteDatabase db1 = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(Key_Column_appinfo_table,key);
			values.put(Value_Column_appinfo_table,value);
			values.put(ID_appinfo_table, ID);
			db1.insert(TableName_app2, null, values);
			db1.close();
			db.close();
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Counts video rows matching key with the same LIKE rule as the getter, or 0 on any error.
	 */
	public int getCountOfRowInCartoonVideoInfoTable(String key) {
		try {
			String query = "SELECT  [ID] FROM " + TableName_app2 + " where "
					+ Key_Column_appinfo_table2 + " like "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(key));
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(query, null);
			int count = cursor.getCount();
			cursor.close();
			db.close();
			return count;

		} catch (Exception e) {
			return 0;
		}

	}

	/**
	 * Deletes every video row whose key column equals KeyValue exactly (= rather than LIKE);
	 * remaining rows keep their ID values.
	 */
	public void deleteRow(String KeyValue) {

		// getReadableDatabase normally returns the same writable database as getWritableDatabase,
		// which is why deletes and inserts through it work.
		SQLiteDatabase database = this.getReadableDatabase();
		String query = Value_Column_appinfo_table + " = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(KeyValue));
		database.delete(TableName_app2, query, null);

		database.close();
	}

	/**
	 * True when userInformation holds any row at all, not only the 'install' marker, so ad rows
	 * alone also make it true; an error gives false.
	 */
	public boolean isAppInstalled() {
		try {
			SQLiteDatabase db1 = this.getReadableDatabase();
			String query2 = "SELECT [" + Key_Column_userInformation + "] FROM "
					+ TableName_userInformation;
			Cursor cursor = db1.rawQuery(query2, null);
			int count =cursor.getCount();
			cursor.close();
			db1.close();
			if(count==0){
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * No 'ver' row gives true; a 'ver' row whose value differs from ShareData.ver gives false; a
	 * matching value gives true.
	 */
	public boolean isInstallOrUpdate() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TableName_userInformation
				+ " where " + Key_Column_userInformation + " like 'ver'",
				null);
		cursor.moveToFirst();
		if (cursor.getCount() == 0) {
			cursor.close();
			db.close();
			return true;
		}
		if (!cursor.getString(1).equals(ShareData.ver)) {
			cursor.close();
			db.close();
			return false;
		}
		cursor.close();
		db.close();
		return true;

	}

	public void DeleteAllVideos() {
		try {
			SQLiteDatabase db1 = this.getReadableDatabase();
			db1.delete(TableName_app2, null, null);
			db1.close();

		} catch (Exception e) {
		}

	}

	/**
	 * Each call adds another ('install', 'Done') row with no check for an existing one;
	 * isAppInstalled only counts rows.
	 */
	public void insertInstallation() {

		SQLiteDatabase db1 = this.getReadableDatabase();

		try {

			ContentValues values = new ContentValues();
			values.put(Key_Column_userInformation,
					"install");
			values.put(Value_Column_userInformation,
					"Done");
			db1.insert(TableName_userInformation, null, values);

			db1.close();
		}catch (Exception e){
		}
		db1.close();
	}

	/**
	 * True only when an 'id' row exists and its value is exactly "."; any other stored id, or no
	 * row, gives false.
	 */
	public boolean hasAD() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TableName_userInformation
				+ " where " + Key_Column_userInformation + " = 'id' ", null);
		cursor.moveToFirst();
		if (cursor.getCount() == 0) {
			cursor.close();
			db.close();
			return false;
		}
		if(!cursor.getString(1).equals(".")){
			cursor.close();
			db.close();
			return false;
		}
		cursor.close();
		db.close();
		return true;

	}

	/**
	 * Counts on the 'usershowvideo' row that insertADS seeds with "0". With no row, nothing is
	 * counted.
	 */
	public void setUserShowADS() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TableName_userInformation
				+ " where " + Key_Column_userInformation + " = 'usershowvideo'", null);
		cursor.moveToFirst();
		if (cursor.getCount() == 0) {
			cursor.close();
			db.close();
			return;
		}

		 // For example a stored "4" becomes 5; a non-numeric value throws NumberFormatException,
		 // which escapes because this parse is outside the try.
		 int showCount = Integer.valueOf(cursor.getString(1))+1;
		 cursor.close();
		 // The counter is replaced by delete then insert; if the insert fails the row is gone, so
		 // later calls count nothing and getUserShowADS returns 0.
		 db.delete(TableName_userInformation, " "+Key_Column_userInformation+" = 'usershowvideo' ", null);
		try {
			ContentValues values = new ContentValues();
			values.put(Key_Column_userInformation,"usershowvideo");

			values.put(Value_Column_userInformation,String.valueOf(showCount));

			db.insert(TableName_userInformation, null, values);

			db.close();
		}catch (Exception e){
		}
		db.close();

	}

	/**
	 * Reads the 'usershowvideo' row; with no row, no ad has been counted and it returns 0.
	 */
	public int getUserShowADS() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TableName_userInformation
				+ " where " + Key_Column_userInformation + " = 'usershowvideo' ", null);
		cursor.moveToFirst();
		if (cursor.getCount() == 0) {
			cursor.close();
			db.close();
			return 0;
		}

		db.close();

		// The value starts at "0" when insertADS writes it and grows by one per setUserShowADS
		// call.
		return Integer.valueOf(cursor.getString(1));
	}

	/**
	 * Removes only the 'id' row; link, imagelink, counter and adsdate stay, so hasAD then gives
	 * false, getADS returns the "." placeholders and canAddADS still compares against the old
	 * link.
	 */
	public void DeleteADS() {
		try {
			SQLiteDatabase db1 = this.getReadableDatabase();
			db1.delete(TableName_userInformation,
					Key_Column_userInformation + " = 'id' ", null);
			db1.close();


		} catch (Exception e) {
		}

	}

	/**
	 * Nothing is written unless canAddADS reports a new link, so resending the same link keeps the
	 * old id, counter and adsdate.
	 */
	public void insertADS(String id, String link, String imagelink) {
		if (canAddADS(link)) {
			SQLiteDatabase db = this.getReadableDatabase();
			try {
				db.delete(TableName_userInformation,
						Key_Column_userInformation + " = 'id' ", null);
				db.delete(TableName_userInformation,
						Key_Column_userInformation + " = 'usershowvideo' ", null);
				db.delete(TableName_userInformation,
						Key_Column_userInformation + " = 'link' ", null);
				db.delete(TableName_userInformation,
						Key_Column_userInformation + " = 'imagelink' ", null);
				db.delete(TableName_userInformation,
						Key_Column_userInformation + " = 'adsdate' ", null);
				Log.e("delete", "eeee");
			} catch (Exception e) {
				Log.e("xxeee", "eeee");
			}
			try {
				Log.e("x1223ee", "eeee");


				// One ContentValues is reused: each put replaces the earlier value for that
				// column, so each insert writes only the current key/value pair.
				ContentValues values = new ContentValues();
				values.put(Key_Column_userInformation,"id");
				values.put(Value_Column_userInformation,
						id);

				db.insert(TableName_userInformation,null,values);

				values.put(Key_Column_userInformation, "usershowvideo");
				values.put(Value_Column_userInformation,
						"0");

				db.insert(TableName_userInformation, null, values);

				values.put(Key_Column_userInformation, "link");
				values.put(Value_Column_userInformation,
						link);

				db.insert(TableName_userInformation, null, values);

				values.put(Key_Column_userInformation, "imagelink");
				values.put(Value_Column_userInformation,
						imagelink);

				db.insert(TableName_userInformation, null, values);


				values.put(Key_Column_userInformation,"adsdate");
				// Storing today's stamp makes needToAskServer return false until the local date
				// changes.
				values.put(Value_Column_userInformation,
						HardWare.getCurrentDate());

				db.insert(TableName_userInformation,null,values);


				db.close();
			} catch (Exception e) {
				Log.e("xxe333e", "eeee");
			}
			db.close();
		}
	}

	/**
	 * True when no 'link' row exists or the stored link differs; e.g. stored "a" with link "a"
	 * gives false, link "b" gives true.
	 */
	public boolean canAddADS(String link) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TableName_userInformation
				+ " where " + Key_Column_userInformation + " like 'link'", null);
		cursor.moveToFirst();
		Log.e("getADS2", String.valueOf(cursor.getCount()));
		if (cursor.getCount() == 0) {
			cursor.close();
			db.close();
			return true;
		}
		String storedLink = cursor.getString(1);
		cursor.close();
		db.close();
		return !storedLink.equals(link);
	}

	/**
	 * Precondition: when an 'id' row exists, 'link' and 'imagelink' rows must exist too, as
	 * insertADS writes them together; otherwise getString on an empty cursor below throws.
	 */
	public MYADS getADS() {
		Log.e("getADS1", "START");
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor1 = db1.rawQuery("select * from " + TableName_userInformation
				+ " where " + Key_Column_userInformation + " like 'id'", null);
		cursor1.moveToFirst();
		Log.e("getADS2", String.valueOf(cursor1.getCount()));
		if (cursor1.getCount() == 0) {
			cursor1.close();
			db1.close();
			return new MYADS(".",".",".");
		}
		String id = cursor1.getString(1);
		cursor1.close();
		Log.e("getADS3", id);
		Cursor cursor2 = db1.rawQuery("select * from " + TableName_userInformation
				+ " where " + Key_Column_userInformation + " like 'link'", null);
		cursor2.moveToFirst();

		String link = cursor2.getString(1);
		cursor2.close();
		Cursor cursor = db1.rawQuery("select * from " + TableName_userInformation
				+ " where " + Key_Column_userInformation + " like 'imagelink' ", null);
		cursor.moveToFirst();
		String imageLink = cursor.getString(1);
		cursor.close();
		db1.close();
		return new MYADS(id, link, imageLink);
	}

	/**
	 * True when there is no 'adsdate' row or it differs from today's stamp; since insertADS writes
	 * the date only when the link changes, a repeated link leaves the old date and this keeps
	 * returning true.
	 */
	public boolean needToAskServer() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TableName_userInformation
				+ " where " + Key_Column_userInformation + " like 'adsdate' ", null);
		cursor.moveToFirst();
		if (cursor.getCount() == 0) {
			cursor.close();
			db.close();
			return true;
		}
		if (!cursor.getString(1).equals(HardWare.getCurrentDate())) {
			cursor.close();
			db.close();
			return true;
		}
		cursor.close();
		db.close();

		return false;

	}

}
