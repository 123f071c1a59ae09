/*
 * Gives the agenda code a starting calendar selection: building an instance marks every calendar
 * that the utilities report as available as selected.
 */
package org.selvirio.agenda.util;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import org.selvirio.agenda.AndroidCalendar;

public class CalendarSetup {
	private Context mContext;
	private CalendarUtilities mUtil;
	private Set<AndroidCalendar> mCals;

	public CalendarSetup(Context context, CalendarUtilities utils) {
		mContext = context;
		mUtil = utils;
		mCals = new HashSet<AndroidCalendar>();
		initAllAvialableCalendar();
	}

	public void initAllAvialableCalendar() {
		mUtil.setSelectedCalendars(mUtil.getAvailableCalendars());
	}
}
