package org.selvirio.agenda;

/**
 * One calendar of the device, as the calendar provider lists it.
 */
public class AndroidCalendar {
	private long mId;
	private String mName;

	public AndroidCalendar(long id, String name) {
		mId = id;
		mName = name;
	}

	public long getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}
}
