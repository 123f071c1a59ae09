/*
 * Exposes the two tables defined by MySQLiteHelper, call entries and call history, through
 * Android's content-provider interface. Each of query, insert, update, delete and getType first
 * maps the request Uri through the shared static UriMatcher to one of two codes and picks the
 * matching table; any other Uri makes it throw IllegalArgumentException. The helper that opens the
 * database is created in onCreate, so every other method relies on the platform calling onCreate
 * first. Writes notify observers of the request Uri, and query registers its cursor on that same
 * Uri, so those notifications reach open cursors.
 */
package com.galvinia.wecall.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import com.galvinia.common.Common;

public class DBContentProvider extends ContentProvider {

	public static String AUTHORITY = "com.galvinia.wecall.database";

	// content Uri
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/");

	public static final String CONTENT_CALL = "vnd.android.cursor.dir/"
			+ MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY;
	public static final Uri CONTENT_URI_CALL = Uri.parse("content://"
			+ AUTHORITY + "/" + MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY);

	public static final String CONTENT_HISTORY = "vnd.android.cursor.item/"
			+ MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY;
	public static final Uri CONTENT_URI_HISTORY = Uri.parse("content://"
			+ AUTHORITY + "/" + MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY);

	// matcher codes
	private static final int CALL = 10;
	/**
	 * Codes returned by mUriMatcher; only these two are ever added, so the default branch in each
	 * method handles every other Uri.
	 */
	private static final int HISTROY = 20;

	// Uri access
	private static final UriMatcher mUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	private static final String BASE_PATH = "";

	static {
		// Only the bare table path is registered, with no id segment, so a Uri with /id appended,
		// like the one insert returns, does not match and is rejected by the other methods.
		mUriMatcher.addURI(AUTHORITY, MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY,
				CALL);
		mUriMatcher.addURI(AUTHORITY,
				MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY, HISTROY);
	}

	private MySQLiteHelper db;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int rowsDeleted = 0;
		// The caller's selection is used as given; a null selection deletes every row of the
		// chosen table.
		SQLiteDatabase sqlDB = db.getWritableDatabase();
		switch (mUriMatcher.match(uri)) {
		case CALL:
			rowsDeleted = sqlDB.delete(MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY,
					selection, selectionArgs);
			break;
		case HISTROY:
			rowsDeleted = sqlDB.delete(
					MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY, selection,
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// Observers are notified even when rowsDeleted is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

	@Override
	public String getType(Uri uri) {
		String rUri = null;
		switch (mUriMatcher.match(uri)) {
		case CALL:
			// The type is a base type plus AUTHORITY and the table name, e.g.
			// vnd.android.cursor.dir/vnd.com.galvinia.wecall.database.TABLE_ADDCALL_ENTRY.
			rUri = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY
					+ "." + MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY;
			break;
		// History uses the same directory base type as the call table, built the same way from its
		// own table name.
		case HISTROY:
			rUri = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY
					+ "." + MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return rUri;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = 0;
		SQLiteDatabase sqlDB = db.getWritableDatabase();
		try {
			switch (mUriMatcher.match(uri)) {
			case CALL:
				// CONFLICT_REPLACE makes a row whose primary key already exists get replaced
				// rather than rejected; when values carry no _id, SQLite assigns a new one.
				id = sqlDB.insertWithOnConflict(
						MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY, null, values,
						SQLiteDatabase.CONFLICT_REPLACE);
				break;
			case HISTROY:
				id = sqlDB.insertWithOnConflict(
						MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY, null,
						values, SQLiteDatabase.CONFLICT_REPLACE);

				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
			}
		} catch (SQLiteConstraintException ex) {
			// After a constraint exception id keeps its initial 0, so the returned Uri ends in /0
			// and observers are still notified.
			ex.printStackTrace();
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return Uri.parse(uri + BASE_PATH + "/" + id);
	}

	@Override
	public boolean onCreate() {
		db = new MySQLiteHelper(getContext());
		Log.d("atest", "AUTHORITY : " + AUTHORITY);

		// When the reset flag is set, both tables are dropped and rebuilt, so all stored calls and
		// history are lost each time the provider is created. The drops must come first because
		// the create statements use if not exists and would otherwise leave the old tables in
		// place.
		if (Common.isReset()) {
			db.getWritableDatabase().execSQL(
					"DROP TABLE IF EXISTS " + MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY);
			db.getWritableDatabase().execSQL(
					"DROP TABLE IF EXISTS " + MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY);


			db.getWritableDatabase()
					.execSQL(
							MySQLiteHelper.DATABASE_CREATE_TABLE_NAME_ADDCALL_ENTRY);
			db.getWritableDatabase()
					.execSQL(
							MySQLiteHelper.DATABASE_CREATE_TABLE_NAME_ADDCALL_HISTROY);
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Using SQLiteQueryBuilder instead of query() method
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		switch (mUriMatcher.match(uri)) {
		case CALL:
			queryBuilder.setTables(MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY);
			break;
		case HISTROY:
			queryBuilder.setTables(MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// Opened writable although it is only read here; groupBy and having are passed as null, so
		// rows come back ungrouped in sortOrder.
		SQLiteDatabase sdb = db.getWritableDatabase();
		Cursor cursor = queryBuilder.query(sdb, projection, selection,
				selectionArgs, null, null, sortOrder);
		// Make sure that potential listeners are getting notified
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int rowsUpdated = 0;
		SQLiteDatabase sqlDB = db.getWritableDatabase();
		switch (mUriMatcher.match(uri)) {
		case CALL:
			rowsUpdated = sqlDB.update(MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY,
					values, selection, selectionArgs);
			break;
		case HISTROY:
			rowsUpdated = sqlDB.update(
					MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY, values,
					selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// Notifies observers of the request Uri even when no row changed; cursors returned by
		// query on the same Uri are registered for it.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

}
