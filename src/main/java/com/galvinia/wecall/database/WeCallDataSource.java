/*
 * Inserts, updates, deletes and reads rows in two SQLite tables, call entries and call history,
 * through the database that MySQLiteHelper provides. Most public methods call open() to get a
 * writable database, run one statement, then call close() on the helper, so no connection stays
 * open between calls. QueryDatabase is the exception: it uses whatever database the last open()
 * left behind, so the caller must open it first. Read methods turn cursor rows into CallEntryModel
 * or CallHistoryModel by column position. A history row keeps an entry id in its second column,
 * and reading history loads that entry through getCallEntry, which does its own open and close.
 */
package com.galvinia.wecall.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.philips.model.CallEntryModel;
import com.philips.model.CallHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class WeCallDataSource {

	// Database fields
	private SQLiteDatabase database;
	/**
	 * Created once in the constructor. The database field above is reassigned by every open().
	 */
	private MySQLiteHelper dbHelper;

	/**
	 * Decides whether log() writes anything.
	 */
	private boolean debug = true;

	public WeCallDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		// Closing the helper also closes the database held in the field, so that reference cannot
		// be used again until the next open().
		dbHelper.close();
	}

	public long createCallEntry(ContentValues mVal) {
		open();
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		long id = database.insert(MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY, null, mVal);

		close();

		return id;

	}

	public long createHistory(ContentValues mVal) {
		open();
		long id = database.insert(MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY, null, mVal);

		close();
		return id;

	}

	public int deleteCallEntry(CallEntryModel data) {
		open();
		int id = data.getId();
		log("detete Categories id : " + id);
		// The int id is concatenated straight into the where clause, matching the entry's first
		// column. The result is the number of rows removed, which is 0 when no row matches.
		int rowsDeleted = database.delete(MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY, MySQLiteHelper.COLUMN_ADDCALL_ENTRY[0] + " = " + id, null);
		close();
		return rowsDeleted;
	}
	
	public int deleteCallEntryAndReleventHistory(int id) {
		// The entry is removed in its own open and close cycle before the history delete runs. The
		// returned count covers only history rows, so removing entry 5 when it has 3 history rows
		// returns 3.
		deleteCallEntry(id);
		
		
		open();
		// History column 1 holds the referenced entry id, the same column cursorToCallHistory
		// reads as callModelId.
		int rowsDeleted = database.delete(MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY, MySQLiteHelper.COLUMN_ADDCALL_HISTROY[1] + " = " + id, null);
		close();
		return rowsDeleted;
	}

	public int deleteCallEntry(int id) {
		open();
		log("detete Categories id : " + id);
		int rowsDeleted = database.delete(MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY, MySQLiteHelper.COLUMN_ADDCALL_ENTRY[0] + " = " + id, null);
		close();
		return rowsDeleted;
	}

	public int deleteHistory(CallHistoryModel data) {
		open();
		int id = data.getId();
		log("detete Articles id : " + id);
		// Matches the history row by its own id in column 0, not by the entry it references.
		int rowsDeleted = database.delete(MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY, MySQLiteHelper.COLUMN_ADDCALL_HISTROY[0] + " = " + id, null);
		close();
		return rowsDeleted;
	}

	public int deleteHistory(int id) {
		open();
		log("detete Articles id : " + id);
		int rowsDeleted = database.delete(MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY, MySQLiteHelper.COLUMN_ADDCALL_HISTROY[0] + " = " + id, null);
		close();
		return rowsDeleted;
	}

	public int updateCallEntry(ContentValues args, String whereClause, String[] whereArgs) {
		open();
		// The caller supplies the where clause and its arguments. With a null whereClause, SQLite
		// updates every row in the table. The result is the count of updated rows.
		int rowsUpdated = database.update(MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY, args, whereClause, whereArgs);
		close();
		return rowsUpdated;
	}

	public int updateCallHistory(ContentValues args, String whereClause, String[] whereArgs) {
		open();
		int rowsUpdated = database.update(MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY, args, whereClause, whereArgs);
		close();
		return rowsUpdated;
	}

	public Cursor QueryDatabase(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {

		// This method neither opens nor closes the database. The caller must call open()
		// beforehand and must close both the returned cursor and the helper.
		return database.query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy);

	}

	public void deleteRelatedRecord() {
	}

	// get operation
	public CallHistoryModel getCallHistory(int aId) {
		CallHistoryModel b = null;

		open();
		String selection = MySQLiteHelper.COLUMN_ADDCALL_HISTROY[0] + " = " + aId;
		Cursor cursor = database.query(MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY,
				MySQLiteHelper.COLUMN_ADDCALL_HISTROY, selection, null, null, null, null);

		// Only the first matching row is mapped. The method returns null when no row has this id.
		if (cursor != null && cursor.moveToFirst()) {
			close();
			b = cursorToCallHistory(cursor);
		} else
			close();
		cursor.close();
		return b;

	}

	public CallEntryModel getCallEntry(int aId) {
		CallEntryModel b = null;

		open();
		String selection = MySQLiteHelper.COLUMN_ADDCALL_ENTRY[0] + " = " + aId;
		Cursor cursor = database.query(MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY,
				MySQLiteHelper.COLUMN_ADDCALL_ENTRY, selection, null, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			close();
			b = cursorToCallEntry(cursor);
		} else
			close();
		cursor.close();
		return b;

	}

	public List<CallEntryModel> getAllCallEntry() {

		open();
		List<CallEntryModel> datas = new ArrayList<CallEntryModel>();
		Cursor cursor = database.query(MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY,
				MySQLiteHelper.COLUMN_ADDCALL_ENTRY, null, null, null, null,
				MySQLiteHelper.COLUMN_ADDCALL_ENTRY[6]);

		if (cursor != null && cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				CallEntryModel d = cursorToCallEntry(cursor);
				datas.add(d);
				cursor.moveToNext();
			}
		}
		// Make sure to close the cursor
		cursor.close();
		close();
		return datas;

	}

	public List<CallHistoryModel> getAllCallHistory() {

		open();
		// The query is limited to 30 rows, taken in descending id order. With ids 1 to 45 in the
		// table, the list holds ids 45 down to 16.
		int maxData = 30;
		List<CallHistoryModel> datas = new ArrayList<CallHistoryModel>();
		Cursor cursor = database.query(MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY,
				MySQLiteHelper.COLUMN_ADDCALL_HISTROY, null, null, null, null,
				MySQLiteHelper.COLUMN_ADDCALL_HISTROY[0] + " DESC", maxData + "");

		if (cursor != null && cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				CallHistoryModel d = cursorToCallHistory(cursor);
				datas.add(d);
				cursor.moveToNext();
			}
		}
		// Make sure to close the cursor
		cursor.close();
		close();
		return datas;

	}

	/**
	 * Counts rows from the same limited query as getAllCallHistory, so the result never exceeds 30
	 * and equals the size of that list.
	 */
	public int getAllCallHistorySize() {
		int AllCallHistorySize = 0;
		open();
		int maxData = 30;
		Cursor cursor = database.query(MySQLiteHelper.TABLE_NAME_ADDCALL_HISTROY,
				MySQLiteHelper.COLUMN_ADDCALL_HISTROY, null, null, null, null,
				MySQLiteHelper.COLUMN_ADDCALL_HISTROY[0] + " DESC", maxData + "");

		if (cursor != null && cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				AllCallHistorySize++;

				cursor.moveToNext();
			}
		}
		// Make sure to close the cursor
		cursor.close();
		close();
		return AllCallHistorySize;

	}

	/**
	 * Counts every entry row, with no limit.
	 */
	public int getAllCallEntrySize() {
		int AllCallEntrySize = 0;
		open();
		Cursor cursor = database.query(MySQLiteHelper.TABLE_NAME_ADDCALL_ENTRY,
				MySQLiteHelper.COLUMN_ADDCALL_ENTRY, null, null, null, null,
				null);

		if (cursor != null && cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				AllCallEntrySize++;
				cursor.moveToNext();
			}
		}
		// Make sure to close the cursor
		cursor.close();
		close();
		return AllCallEntrySize;

	}

	/**
	 * The column indexes match the order of COLUMN_ADDCALL_ENTRY because that array is the
	 * projection every entry query passes. Returns null for a null or empty cursor.
	 */
	private CallEntryModel cursorToCallEntry(Cursor cursor) {
		CallEntryModel e = null;
		if (cursor != null && cursor.getCount() != 0) {
			e = new CallEntryModel();
			e.setId(cursor.getInt(0));
			e.setmTitle(cursor.getString(1));
			e.setmPhone(cursor.getString(2));
			e.setmCode(cursor.getString(3));
			e.setmNotes(cursor.getString(4));
			e.setmImageSrc(cursor.getString(5));
			e.setmOrder(cursor.getInt(6));
		}
		return e;
	}

	private CallHistoryModel cursorToCallHistory(Cursor cursor) {
		CallHistoryModel e = null;

		if (cursor != null && cursor.getCount() != 0) {

			e = new CallHistoryModel();
			e.setId(cursor.getInt(0));
			int callModelId = cursor.getInt(1);
			// A referenced id of 0 or less leaves the call model unset. A positive id makes
			// getCallEntry run its own open, query and close while this cursor is still being
			// read.
			if (callModelId > 0) {
				e.setmCallModel(getCallEntry(callModelId));
			}
			e.setmStartTime(cursor.getString(2));
			e.setmEndTime(cursor.getString(3));
			e.setmPhoneNum(cursor.getString(4));
			e.setmCodeNum(cursor.getString(5));
		}
		return e;
	}

	private void log(String output) {
		// Output goes to logcat under the tag "atest" and only when debug is true.
		if (debug)
			Log.d("atest", "DB LOG: " + output);
	}

}
