package com.galvinia.util;

import android.content.Context;

import com.philips.wecall.R;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A set of utilities that can be used with the native Java Calendar object
 * 
 */
public class CalendarUtilities {

	/**
	 * Describes the duration between two times as readable text
	 * 
	 * @param _start
	 *            The start time
	 * @param _end
	 *            The end time
	 * @return The duration as text
	 */
	public static String duration(Context ctx, Timestamp _start, Timestamp _end) {
		// Both Calendars use the default time zone, so the fields compared below are local clock
		// values.
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		start.setTime(_start);
		end.setTime(_end);
		return duration(ctx, start, end);
	}

	/**
	 * Describes the duration between two times as readable text
	 * 
	 * @param _start
	 *            The start time
	 * @param _end
	 *            The end time
	 * @return The duration as text
	 */
	public static String duration(Context ctx, Calendar _start, Calendar _end) {
		// Subtracts field by field, then borrows from the next larger unit when a field goes
		// negative. Example: 10:00:50 to 10:01:10 gives minutes 1 and seconds -40, which borrows
		// to 0 minutes 20 seconds.
		int years = _end.get(Calendar.YEAR) - _start.get(Calendar.YEAR);
		int days = _end.get(Calendar.DAY_OF_YEAR)
				- _start.get(Calendar.DAY_OF_YEAR);
		int hours = _end.get(Calendar.HOUR_OF_DAY)
				- _start.get(Calendar.HOUR_OF_DAY);
		int minutes = _end.get(Calendar.MINUTE) - _start.get(Calendar.MINUTE);
		int seconds = _end.get(Calendar.SECOND) - _start.get(Calendar.SECOND);

		if (seconds < 0) {
			minutes--;
			seconds += 60;
		}

		if (minutes < 0) {
			hours--;
			minutes += 60;
		}

		if (hours < 0) {
			days--;
			hours += 24;
		}

		// A borrowed year is worth 365 days, or 366 when the start falls in a leap year or the
		// end falls after 29 February of a leap year.
		int lastDayOfYear = 365;
		Calendar lastDayOfStartYear = Calendar.getInstance();
		lastDayOfStartYear.set(_start.get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59, 59);
		// If the last day of the year is day 366, set to 366
		if (lastDayOfStartYear.get(Calendar.DAY_OF_YEAR) == 366) {
			lastDayOfYear = 366;
		}
		lastDayOfStartYear.set(_end.get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59, 59);
		// If the last day of the year is day 366, set to 366
		if (lastDayOfStartYear.get(Calendar.DAY_OF_YEAR) == 366) {
			lastDayOfStartYear.set(_end.get(Calendar.YEAR), Calendar.FEBRUARY, 29, 23, 59, 59);
			if (_end.after(lastDayOfStartYear)) {
				lastDayOfYear = 366;
				// In a span crossing a year boundary, one day is taken off for the leap day
				// counted in the end year's DAY_OF_YEAR.
				if (years > 0) {
					days--;
				}
			}
		}

		if (days < 0) {
			years--;
			days += lastDayOfYear;
		}

		// Zero units are left out, so equal times give an empty string, and each unit ends with a
		// trailing space. Year and day labels are fixed English words, while the other labels come
		// from string resources.
		StringBuilder duration = new StringBuilder();
		if (years > 0) {

			duration.append(years);
			addUnits(duration, years, "year");
		}

		if (days > 0) {

			duration.append(days);
			addUnits(duration, days, "day");
		}

		if (hours > 0) {
			duration.append(hours);
			duration.append(" ");
			if (hours == 1) {
				duration.append(ctx.getString(R.string.hour) + " ");
			} else {
				duration.append(ctx.getString(R.string.hours) + " ");
			}
		}

		if (minutes > 0) {
			duration.append(minutes);
			duration.append(" ");
			if (minutes == 1) {
				duration.append(ctx.getString(R.string.minute) + " ");
			} else {
				duration.append(ctx.getString(R.string.minutes) + " ");
			}
		}

		if (seconds > 0) {
			duration.append(seconds);
			duration.append(" ");
			if (seconds == 1) {
				duration.append(ctx.getString(R.string.second) + " ");
			} else {
				duration.append(ctx.getString(R.string.seconds) + " ");
			}
		}
		return duration.toString();
	}

	private static void addUnits(StringBuilder stringBuilder, int _val,
			String _units) {
		stringBuilder.append(" ");
		if (_val == 1) {
			stringBuilder.append(_units + " ");
		} else {
			stringBuilder.append(_units + "s ");
		}
	}
}
