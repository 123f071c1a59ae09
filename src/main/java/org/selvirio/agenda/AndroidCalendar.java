package org.selvirio.agenda;

/**
 * One calendar of the device, as the calendar provider lists it.
 */
public class AndroidCalendar {
	private long mId;

	public AndroidCalendar(long id) {
		mId = id;
	}

	public long getId() {
		return mId;
	}
}
