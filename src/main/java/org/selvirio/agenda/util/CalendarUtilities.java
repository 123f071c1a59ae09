package org.selvirio.agenda.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Instances;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.selvirio.agenda.AndroidCalendar;
import org.selvirio.agenda.list.Event;

/**
 * Reads the device's calendars and the upcoming events of the selected ones from the calendar
 * provider.
 */
public class CalendarUtilities {
	/** The agenda shows what happens from now until this far ahead. */
	private static final long RANGE = 7 * DateUtils.DAY_IN_MILLIS;

	private static final String[] CALENDAR_PROJECTION = { Calendars._ID };

	private static final String[] EVENT_PROJECTION = {
			Instances.EVENT_ID, Instances.TITLE, Instances.DESCRIPTION,
			Instances.EVENT_LOCATION, Instances.BEGIN, Instances.ALL_DAY };

	private Context mContext;
	private Set<AndroidCalendar> mSelected = new HashSet<AndroidCalendar>();

	public CalendarUtilities(Context context) {
		mContext = context;
	}

	/**
	 * Every calendar on the device; empty when there is no calendar provider.
	 */
	public Set<AndroidCalendar> getAvailableCalendars() {
		Set<AndroidCalendar> cals = new HashSet<AndroidCalendar>();
		Cursor c = mContext.getContentResolver().query(Calendars.CONTENT_URI,
				CALENDAR_PROJECTION, null, null, null);
		if (c == null)
			return cals;
		try {
			while (c.moveToNext()) {
				cals.add(new AndroidCalendar(c.getLong(0)));
			}
		} finally {
			c.close();
		}
		return cals;
	}

	public void setSelectedCalendars(Set<AndroidCalendar> calendars) {
		mSelected = calendars;
	}

	public Set<AndroidCalendar> getSelectedCalendars() {
		return mSelected;
	}

	/**
	 * The occurrences of the selected calendars' events that have not ended by now and begin
	 * within RANGE, earliest first. Repeating events give one row per occurrence.
	 */
	public ArrayList<Event> getUpcomingEvents(long now) {
		ArrayList<Event> events = new ArrayList<Event>();
		if (mSelected.isEmpty())
			return events;

		StringBuilder selection = new StringBuilder(Instances.CALENDAR_ID + " IN (");
		String[] args = new String[mSelected.size()];
		int i = 0;
		for (AndroidCalendar cal : mSelected) {
			selection.append(i == 0 ? "?" : ",?");
			args[i++] = String.valueOf(cal.getId());
		}
		selection.append(")");

		Uri.Builder builder = Instances.CONTENT_URI.buildUpon();
		ContentUris.appendId(builder, now);
		ContentUris.appendId(builder, now + RANGE);
		Cursor c = mContext.getContentResolver().query(builder.build(), EVENT_PROJECTION,
				selection.toString(), args, Instances.BEGIN + " ASC");
		if (c == null)
			return events;
		try {
			while (c.moveToNext()) {
				events.add(new Event(c.getInt(0), c.getString(1), c.getString(2),
						c.getString(3), c.getLong(4), c.getInt(5) != 0));
			}
		} finally {
			c.close();
		}
		return events;
	}
}
