package org.selvirio.agenda;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract.Events;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinia.common.Common;
import com.galvinia.common.CommonActivity;
import com.philips.activity.ManualEntryActivityFromCalendar;
import com.philips.wecall.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.selvirio.agenda.list.Event;
import org.selvirio.agenda.util.CalendarSetup;
import org.selvirio.agenda.util.CalendarUtilities;
import org.selvirio.agenda.util.Util;

/**
 * Lists the upcoming events of the device's calendars. Picking one opens the call entry form
 * filled from it; once that entry is saved this screen returns RESULT_OK to its caller.
 */
public class AgendaActivity extends CommonActivity {
	private CalendarUtilities mUtil;
	private ListView mList;
	private TextView mEmpty;
	private EventAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendarview);

		getActionBar().setTitle(R.string.addcall_addfromcalendar);
		getActionBar().setSubtitle(R.string.addcall_from_calendar_subtitle);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		mUtil = new CalendarUtilities(this);
		mList = (ListView) findViewById(android.R.id.list);
		mEmpty = (TextView) findViewById(android.R.id.empty);
		mList.setEmptyView(mEmpty);
		mAdapter = new EventAdapter(this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The entry form takes the event from Common, not from the intent.
				Common.setEvent(mAdapter.getItem(position));
				startNewActivity(new Intent(AgendaActivity.this,
						ManualEntryActivityFromCalendar.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every return, so an event just made in the calendar app shows up.
		new CalendarSetup(this, mUtil);
		mAdapter.clear();
		if (mUtil.getSelectedCalendars().isEmpty()) {
			mEmpty.setText(R.string.noCalendarsSelected);
		} else {
			mEmpty.setText(R.string.emptyMsg);
			mAdapter.addAll(mUtil.getUpcomingEvents(System.currentTimeMillis()));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The entry form answers RESULT_OK once it has stored the call.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			killMySelf();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.calendarmenu, menu);
		// Only offered when an app can make a new event.
		menu.findItem(R.id.newEventMenuItem).setVisible(
				Util.isIntentAvailable(this, newEventIntent()));
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			killMySelf();
			break;
		case R.id.newEventMenuItem:
			startActivity(newEventIntent());
			break;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		killMySelf();
	}

	private Intent newEventIntent() {
		return new Intent(Intent.ACTION_INSERT, Events.CONTENT_URI);
	}

	/**
	 * When the event happens: "Now" while it runs, otherwise its day (today, tomorrow or the
	 * date) with its start time, or with "All day".
	 */
	private String getWhen(Event e, long now) {
		Calendar day = Calendar.getInstance();
		if (e.isAllDay()) {
			// All-day events start at midnight UTC of their day, whatever the local zone.
			Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			utc.setTimeInMillis(e.getBegin());
			day.clear();
			day.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH),
					utc.get(Calendar.DAY_OF_MONTH));
		} else if (e.getBegin() <= now) {
			return getString(R.string.now);
		} else {
			day.setTimeInMillis(e.getBegin());
		}

		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(now);
		String dayText;
		if (isSameDay(day, today)) {
			dayText = getString(R.string.today);
		} else {
			today.add(Calendar.DAY_OF_MONTH, 1);
			if (isSameDay(day, today))
				dayText = getString(R.string.tomorrow);
			else
				dayText = DateFormat.getDateFormat(this).format(day.getTime());
		}
		String timeText = e.isAllDay() ? getString(R.string.allDay)
				: DateFormat.getTimeFormat(this).format(day.getTime());
		return dayText + ", " + timeText;
	}

	private static boolean isSameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	private class EventAdapter extends ArrayAdapter<Event> {
		EventAdapter(Context context) {
			super(context, R.layout.calendar_rows, new ArrayList<Event>());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null)
				row = LayoutInflater.from(getContext()).inflate(R.layout.calendar_rows,
						parent, false);
			Event e = getItem(position);
			((TextView) row.findViewById(R.id.label)).setText(e.getTitle());
			((TextView) row.findViewById(R.id.labelDate)).setText(
					getWhen(e, System.currentTimeMillis()));
			TextView location = (TextView) row.findViewById(R.id.labelLocation);
			location.setText(e.getLocation());
			// Events without a place leave no blank line.
			location.setVisibility(e.getLocation() == null || e.getLocation().length() == 0
					? View.GONE : View.VISIBLE);
			return row;
		}
	}
}
