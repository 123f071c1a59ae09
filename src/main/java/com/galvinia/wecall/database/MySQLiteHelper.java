/*
 * Defines the schema of the app's SQLite database, one table of call entries and one of call
 * history, and creates or rebuilds it through SQLiteOpenHelper's lifecycle callbacks. The table
 * names, column arrays and create statements are public, so DBContentProvider and DBHelper build
 * statements and ContentValues from the same definitions. onCreate runs when the database file is
 * first created, and onUpgrade runs when the stored version is lower than DATABASE_VERSION.
 */
package com.galvinia.wecall.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper{
	
	// Database table
	public static final String TABLE_NAME_ADDCALL_ENTRY = "TABLE_ADDCALL_ENTRY";
	public static final String TABLE_NAME_ADDCALL_HISTROY = "TABLE_ADDCALL_HISTROY";
	
	// Database name and version
	public static String DATABASE_NAME = "PhilipsWeCall.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which
	 * discards all rows.
	 */
	public static int DATABASE_VERSION = 2;
	
	//table's columns
	public static final String COLUMN_ADDCALL_ENTRY[] = {"_id","NAME", "PHONE", "CODE", "NOTES", "IMAGE_SRC", "ORDERING", "AGENDA_ID"};
	/**
	 * Column types follow COLUMN_ADDCALL_ENTRY by index, so reordering that array changes which
	 * type each column gets and which column DBHelper writes. If not exists lets DBContentProvider
	 * rerun this statement safely.
	 */
	public static final String DATABASE_CREATE_TABLE_NAME_ADDCALL_ENTRY =
			"create table if not exists "
					+ TABLE_NAME_ADDCALL_ENTRY
					+ "("
					+ COLUMN_ADDCALL_ENTRY[0] + " INTEGER primary key, "
					+ COLUMN_ADDCALL_ENTRY[1] + " TEXT, "
					+ COLUMN_ADDCALL_ENTRY[2] + " VARCHAR(20) , "
					+ COLUMN_ADDCALL_ENTRY[3] + " VARCHAR(20), "
					+ COLUMN_ADDCALL_ENTRY[4] + " TEXT ,"
					+ COLUMN_ADDCALL_ENTRY[5] + " TEXT ,"
					+ COLUMN_ADDCALL_ENTRY[6] + " INTEGER , "
					+ COLUMN_ADDCALL_ENTRY[7] + " INTEGER)";
	
	/**
	 * ENTRY_ID holds the _id of a call entry row, but no foreign key is declared, so deleting an
	 * entry leaves its history rows in place.
	 */
	public static final String COLUMN_ADDCALL_HISTROY[] = {"_id", "ENTRY_ID", "STARTTIME", "ENDTTIME", "PHONE", "CODE"};
	public static final String DATABASE_CREATE_TABLE_NAME_ADDCALL_HISTROY =
			"create table if not exists "
					+ TABLE_NAME_ADDCALL_HISTROY
					+ "("
					+ COLUMN_ADDCALL_HISTROY[0] + " INTEGER primary key, "
					+ COLUMN_ADDCALL_HISTROY[1] + " INTEGER , "
					+ COLUMN_ADDCALL_HISTROY[2] + " VARCHAR(20) ,"
					+ COLUMN_ADDCALL_HISTROY[3] + " VARCHAR(20) ,"
					+ COLUMN_ADDCALL_HISTROY[4] + " VARCHAR(20) ,"
					+ COLUMN_ADDCALL_HISTROY[5] + " VARCHAR(20) )";

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Log.d("atest", "DB Name : "+DATABASE_NAME + " DATABASE_VERSION : "+DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
				Log.w(MySQLiteHelper.class.getName(), "Create Database");
				db.execSQL(DATABASE_CREATE_TABLE_NAME_ADDCALL_ENTRY);
				db.execSQL(DATABASE_CREATE_TABLE_NAME_ADDCALL_HISTROY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
        // Drops both tables without migrating them, then rebuilds them through onCreate, so every
        // upgrade loses all stored data.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_ADDCALL_ENTRY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_ADDCALL_HISTROY);
        onCreate(db);

	}

}
