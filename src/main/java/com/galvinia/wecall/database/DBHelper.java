/*
 * Static helpers that turn CallEntryModel and CallHistoryModel objects into ContentValues keyed by
 * MySQLiteHelper's column-name arrays, then pass them, or plain ids, to the object returned by
 * Common.getDB. Column positions matter: index 0 of each array is the _id used in selections, and
 * the other indices map model fields to columns. History rows follow a sequence: insertCallHistory
 * returns the new row's id, updateHistoryStartTime and updateHistoryEndTime use an id to target a
 * row, and the end-time update clears Common.mCurrentHistoryRecordId.
 */
package com.galvinia.wecall.database;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.galvinia.common.Common;
import com.philips.model.CallEntryModel;
import com.philips.model.CallHistoryModel;

import java.util.ArrayList;

public class DBHelper {
	
	/**
	 * Puts columns 1 through 6, NAME to ORDERING; _id and AGENDA_ID are not set here.
	 */
	public static void insertCall(Context context, CallEntryModel cm){
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[1], cm.getmTitle());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[2], cm.getmPhone());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[3], cm.getmCode());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[4], cm.getmNotes());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[5], cm.getmImageSrc());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[6], cm.getmOrder());
		Common.getDB(context).createCallEntry(values);
	}

	public static void updateCall(Context context, CallEntryModel cm){
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[1], cm.getmTitle());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[2], cm.getmPhone());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[3], cm.getmCode());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[4], cm.getmNotes());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[5], cm.getmImageSrc());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_ENTRY[6], cm.getmOrder());
		Log.d("atest", " cm.getid : " + cm.getId());

		// Matches the row by its _id with the value inlined, e.g. id 12 gives the selection _id=12
		// with no arguments.
		String selection = MySQLiteHelper.COLUMN_ADDCALL_ENTRY[0] + "="
				+ cm.getId();
		Common.getDB(context).updateCallEntry(values, selection, null);
	}

	public static void updateHistory(Context context, CallHistoryModel chm) {
		ContentValues values = new ContentValues();
		// ENTRY_ID takes the id of the linked call entry, so getmCallModel() must not return null
		// or this line throws NullPointerException.
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[1], chm.getmCallModel()
				.getId());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[2], chm.getmStartTime());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[3], chm.getmEndTime());
		Log.d("atest", " chm.getid : " + chm.getId());

		// Unlike updateCall, the id is bound as a ? argument, e.g. id 3 gives selection _id=? with
		// args {"3"}.
		String[] selectArgs = { String.valueOf(chm.getId()) };
		String selection = MySQLiteHelper.COLUMN_ADDCALL_HISTROY[0] + "=?";

		Common.getDB(context).updateCallHistory(values, selection, selectArgs);
	}

	public static void updateHistoryStartTime(Context context, long id,
			String startTime) {
		ContentValues values = new ContentValues();
		// Start and end both receive startTime, so the end column holds the start value until
		// updateHistoryEndTime overwrites it.
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[2], startTime);
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[3], startTime);

		String selection = MySQLiteHelper.COLUMN_ADDCALL_HISTROY[0] + "=" + id;

		Common.getDB(context).updateCallHistory(values, selection, null);

	}

	public static void updateHistoryEndTime(Context context, long id,
			String endTime) {
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[3], endTime);

		String selection = MySQLiteHelper.COLUMN_ADDCALL_HISTROY[0] + "=" + id;
		Common.getDB(context).updateCallHistory(values, selection, null);
		// Cleared to -1 only after the end time has been written.
		Common.mCurrentHistoryRecordId = -1;
	}

	public static long insertCallHistory(Context context, CallHistoryModel chm) {
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[1], chm.getmCallModel()
				.getId());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[2], chm.getmStartTime());
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[3], chm.getmEndTime());

		// Returns the id that createHistory reports for the new row.
		return Common.getDB(context).createHistory(values);
	}

	/**
	 * ENTRY_ID is left unset here; PHONE and CODE are stored instead, and start and end both begin
	 * as time.
	 */
	public static long insertCallHistory(Context context, String phone,
			String code, String time) {
		ContentValues values = new ContentValues();

		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[2], time);
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[3], time);
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[4], phone);
		values.put(MySQLiteHelper.COLUMN_ADDCALL_HISTROY[5], code);

		return Common.getDB(context).createHistory(values);
	}

	public static int deleteCallEntryAndReleventHistory(Context context, int id) {
		return Common.getDB(context).deleteCallEntryAndReleventHistory(id);
	}

	public static int deleteCall(Context context, int id) {
		return Common.getDB(context).deleteCallEntry(id);
	}

	public static int deleteCallHistroy(Context context, int id) {
		return Common.getDB(context).deleteHistory(id);
	}


	public static ArrayList<CallEntryModel> getAllCall(Context context) {
		// Raw cast: the result of getAllCallEntry must be an ArrayList at runtime, or this throws
		// ClassCastException.
		return (ArrayList) Common.getDB(context).getAllCallEntry();
	}

	public static int getCallHistorySize(Context context) {
		return Common.getDB(context).getAllCallHistorySize();
	}
	
	public static int getCallSize(Context context) {
		return Common.getDB(context).getAllCallEntrySize();
	}

	public static CallEntryModel getOne_CallEntry(Context context, int id) {
		return Common.getDB(context).getCallEntry(id);
	}

	public static CallHistoryModel getOne_HistoryEntry(Context context, int id) {
		return Common.getDB(context).getCallHistory(id);

	}

	public static ArrayList<CallHistoryModel> getAllCallHisory(Context context) {
		return (ArrayList) Common.getDB(context).getAllCallHistory();
	}

}
