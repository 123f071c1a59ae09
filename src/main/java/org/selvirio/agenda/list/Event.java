package org.selvirio.agenda.list;

/**
 * One occurrence of an event of a selected calendar, as the agenda lists it.
 */
public class Event {
	private int mId;
	private String mTitle;
	private String mDescription;
	private String mLocation;
	private long mBegin;
	private boolean mAllDay;

	/**
	 * id is the event's id in the calendar provider, so every occurrence of a repeating event
	 * carries the same id.
	 */
	public Event(int id, String title, String description, String location, long begin,
			boolean allDay) {
		mId = id;
		mTitle = title;
		mDescription = description;
		mLocation = location;
		mBegin = begin;
		mAllDay = allDay;
	}

	public int getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getLocation() {
		return mLocation;
	}

	/**
	 * Start in milliseconds. For an all-day event this is midnight UTC of its first day.
	 */
	public long getBegin() {
		return mBegin;
	}

	public boolean isAllDay() {
		return mAllDay;
	}
}
