// A stand-in of the device's calendar provider (the authority android.provider.CalendarContract
// uses), on an in-memory SQLite database, for tests only. It takes inserts of calendars and events
// and answers the queries org.selvirio.agenda.util.CalendarUtilities makes, with only those
// columns; an event's one instance is the event itself (no repeats). Register it with
// Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY).
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.List;

public class CalendarProvider extends ContentProvider {
	/** Instances as the provider shows them: one per event. */
	private static final String INSTANCES = "(SELECT _id, _id AS event_id, calendar_id, title,"
			+ " description, eventLocation, dtstart AS begin, dtend AS \"end\", allDay FROM Events)";

	private SQLiteDatabase mDb;

	@Override
	public boolean onCreate() {
		mDb = SQLiteDatabase.create(null);
		mDb.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT)");
		mDb.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY, calendar_id INTEGER,"
				+ " title TEXT, description TEXT, eventLocation TEXT, dtstart INTEGER,"
				+ " dtend INTEGER, allDay INTEGER)");
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = table(uri);
		if (table == null)
			throw new IllegalArgumentException("Unknown uri " + uri);
		return ContentUris.withAppendedId(uri, mDb.insertOrThrow(table, null, values));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		List<String> path = uri.getPathSegments();
		if (path.size() == 4 && path.get(0).equals("instances") && path.get(1).equals("when")) {
			// instances/when/<begin>/<end>: the instances that overlap that time span
			String where = "begin < ? AND \"end\" > ?"
					+ (selection != null ? " AND (" + selection + ")" : "");
			int given = selectionArgs != null ? selectionArgs.length : 0;
			String[] args = new String[2 + given];
			args[0] = path.get(3);
			args[1] = path.get(2);
			if (given > 0)
				System.arraycopy(selectionArgs, 0, args, 2, given);
			return mDb.rawQuery(SQLiteQueryBuilder.buildQueryString(false, INSTANCES, projection,
					where, null, null, sortOrder, null), args);
		}
		String table = table(uri);
		if (table == null)
			throw new IllegalArgumentException("Unknown uri " + uri);
		return mDb.query(table, projection, selection, selectionArgs, null, null, sortOrder);
	}

	private static String table(Uri uri) {
		String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
		if (first.equals("calendars"))
			return "Calendars";
		if (first.equals("events"))
			return "Events";
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("not used by the app");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("not used by the app");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
