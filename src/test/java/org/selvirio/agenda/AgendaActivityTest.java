/*
 * Tests AgendaActivity, which lists upcoming calendar events and turns a picked event into a call
 * entry. Each test runs AsyncTasks inline and registers the calendar provider, then fills it
 * through calendar and event before opening the agenda. openAgenda follows the user's path: it
 * builds MainActivity, taps add, picks the first dialog row, checks request code 1001 and builds
 * AgendaActivity from the intent that was started. main is kept in a field so results can be
 * delivered back to it. Rows are read as the list's child views, so the list must be laid out.
 */
package org.selvirio.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.providers.calendar.CalendarProvider;
import com.galvinia.util.SimpleLocalStorage;
import com.galvinia.wecall.database.DBHelper;
import com.philips.activity.ManualEntryActivityFromCalendar;
import com.philips.model.CallEntryModel;
import com.philips.wecall.AppTestCase;
import com.philips.wecall.MainActivity;
import com.philips.wecall.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Adding a call from a calendar event, started from the main screen's "+" dialog. */
public class AgendaActivityTest extends AppTestCase {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final long now = System.currentTimeMillis();
	private MainActivity main;

	@Before
	public void registerCalendarProvider() {
		// Any AsyncTask runs at once on the calling thread, so background loading needs no
		// waiting.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Registers the provider under CalendarContract.AUTHORITY, so queries on Calendars and
		// Events URIs reach it.
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
	}

	@Test
	public void listsUpcomingEventsWithTheirDays() {
		long work = calendar("Work"), home = calendar("Home");
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		tomorrow.set(Calendar.HOUR_OF_DAY, 10);
		tomorrow.set(Calendar.MINUTE, 0);
		Calendar later = Calendar.getInstance();
		later.add(Calendar.DAY_OF_MONTH, 3);
		// All-day events are stored at UTC midnight of their day, so the day three days ahead is
		// copied from later's local fields onto a cleared UTC calendar.
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
		event(home, "Holiday", null, null, utc.getTimeInMillis(), DateUtils.DAY_IN_MILLIS, true);
		event(work, "Review", "Room 2", null, tomorrow.getTimeInMillis(), DateUtils.HOUR_IN_MILLIS, false);
		// Standup began an hour ago and lasts two hours, so it is still running and shows as Now.
		event(work, "Standup", null, null, now - DateUtils.HOUR_IN_MILLIS, 2 * DateUtils.HOUR_IN_MILLIS, false);
		// already over, and beyond the week ahead: not listed
		event(work, "Gone", null, null, now - 3 * DateUtils.HOUR_IN_MILLIS, DateUtils.HOUR_IN_MILLIS, false);
		event(home, "Far", null, null, now + 8 * DateUtils.DAY_IN_MILLIS, DateUtils.HOUR_IN_MILLIS, false);

		ListView list = (ListView) openAgenda().findViewById(android.R.id.list);
		// Gone and Far are left out, leaving three rows in start order: Standup, Review, Holiday.
		assertEquals(3, list.getChildCount());
		row(list, 0, "Standup", "Now", "");
		// An event on the next day shows Tomorrow followed by its time in the device's time
		// format.
		row(list, 1, "Review", "Tomorrow, " + DateFormat.getTimeFormat(ctx).format(tomorrow.getTime()), "Room 2");
		// Date's deprecated constructor takes the year minus 1900 and gives local midnight of that
		// day, the value the expected date text is formatted from.
		Date day = new Date(later.get(Calendar.YEAR) - 1900, later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
		// All-day rows show the local date followed by ", All day".
		row(list, 2, "Holiday", DateFormat.getDateFormat(ctx).format(day) + ", All day", "");
	}

	@Test
	public void showsWhyTheListIsEmpty() {
		assertEquals("No calendars on this device", emptyText(openAgenda()));
		calendar("Work");
		// With no calendar at all, the empty text says so. Once a calendar exists but holds no
		// events, the text changes to no upcoming events.
		assertEquals("No upcoming events", emptyText(openAgenda()));
	}

	@Test
	public void pickedEventBecomesACallTheCallsTabShows() {
		long work = calendar("Work");
		event(work, "Board call", null, "Dial 415 555 2671 then code", now + DateUtils.HOUR_IN_MILLIS,
				DateUtils.HOUR_IN_MILLIS, false);
		// With MAX_ORDERING at 4, the new entry is expected to take order 5.
		SimpleLocalStorage.putInt(ctx, "MAX_ORDERING", 4);
		AgendaActivity agenda = openAgenda();
		ListView list = (ListView) agenda.findViewById(android.R.id.list);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent i = shadowOf(agenda).getNextStartedActivityForResult().intent;
		assertEquals(ManualEntryActivityFromCalendar.class.getName(), i.getComponent().getClassName());
		ManualEntryActivityFromCalendar form = Robolectric.buildActivity(ManualEntryActivityFromCalendar.class, i)
				.setup().visible().get();
		assertEquals("Board call", ((EditText) form.findViewById(R.id.addcall_name)).getText().toString());
		EditText note = field(form, R.id.addcall_form_note);
		assertEquals("Dial 415 555 2671 then code", note.getText().toString());
		// Exactly one BackgroundColorSpan marks a stretch of the note. The later tap at offset 8
		// lands inside the number, which begins at offset 5.
		assertEquals(1, ((Spanned) note.getText()).getSpans(0, note.length(), BackgroundColorSpan.class).length);

		form.findViewById(R.id.btn_done).performClick();
		// Done with an empty phone field shows the missing-number toast and saves nothing.
		assertEquals(form.getString(R.string.addcall_missing_phonenumber), ShadowToast.getTextOfLatestToast());
		assertEquals(0, DBHelper.getCallSize(ctx));

		// a tap in the number offers to copy it into the phone field
		note.setSelection(8);
		note.performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// The popup's first item is triggered through its listener, and it copies the number into
		// the phone field.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
		assertEquals("415 555 2671", field(form, R.id.addcall_form_phonenumber).getText().toString());
		form.findViewById(R.id.btn_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

		List<CallEntryModel> calls = DBHelper.getAllCall(ctx);
		assertEquals(1, calls.size());
		assertEquals("415 555 2671", calls.get(0).getmPhone());
		// 5 is MAX_ORDERING plus one.
		assertEquals(5, calls.get(0).getmOrder());

		// Feeding the form's result back to the agenda makes it finish with RESULT_OK of its own.
		shadowOf(agenda).receiveResult(i, Activity.RESULT_OK, null);
		assertTrue(agenda.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(agenda).getResultCode());
		// That result is passed on to the main activity, matched by the intent that opened the
		// agenda, so the calls list reloads.
		shadowOf(main).receiveResult(agenda.getIntent(), Activity.RESULT_OK, null);
		idle();
		ListView tab = callsTab();
		assertEquals(1, tab.getChildCount());
		assertEquals("Board call", ((TextView) tab.getChildAt(0).findViewById(R.id.listitem_main_callpage_text))
				.getText().toString());
	}

	@Test
	public void newEventItemOpensTheCalendarAppWhenThereIsOne() {
		Intent insert = new Intent(Intent.ACTION_INSERT, Events.CONTENT_URI);
		AgendaActivity agenda = openAgenda();
		// While no app handles ACTION_INSERT on Events, the new-event item is absent.
		assertNull(newEventButton(agenda));

		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "calendar.app";
		app.activityInfo.name = "calendar.app.EditEvent";
		// Registers an activity that resolves the insert intent, so the item appears on the next
		// open.
		shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(insert, app);
		agenda = openAgenda();
		newEventButton(agenda).performClick();
		Intent started = shadowOf(agenda).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, started.getAction());
		assertEquals(Events.CONTENT_URI, started.getData());
	}

	/** Taps "+" on the main screen, picks "add from calendar" and opens the screen it asks for. */
	private AgendaActivity openAgenda() {
		main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		idle();
		main.findViewById(R.id.MainActivity_home_add).performClick();
		ListView rows = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.custom_dialog_listview);
		rows.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// 1001 is the request code the calendar path is started with.
		assertEquals(1001, started.requestCode);
		AgendaActivity a = Robolectric.buildActivity(AgendaActivity.class, started.intent).setup().visible().get();
		idle();
		return a;
	}

	private long calendar(String name) {
		ContentValues v = new ContentValues();
		v.put(Calendars.CALENDAR_DISPLAY_NAME, name);
		// The insert returns the new row's URI, whose last path segment is the row id; event reads
		// its id the same way.
		return Long.parseLong(ctx.getContentResolver().insert(Calendars.CONTENT_URI, v).getLastPathSegment());
	}

	private long event(long cal, String title, String place, String note, long start, long length, boolean allDay) {
		ContentValues v = new ContentValues();
		v.put(Events.CALENDAR_ID, cal);
		v.put(Events.TITLE, title);
		v.put(Events.EVENT_LOCATION, place);
		v.put(Events.DESCRIPTION, note);
		v.put(Events.DTSTART, start);
		v.put(Events.DTEND, start + length);
		v.put(Events.ALL_DAY, allDay ? 1 : 0);
		return Long.parseLong(ctx.getContentResolver().insert(Events.CONTENT_URI, v).getLastPathSegment());
	}

	private static void row(ListView list, int pos, String title, String when, String place) {
		// getChildAt counts only laid-out children, so pos is a position among the rows on screen.
		View r = list.getChildAt(pos);
		assertEquals(title, ((TextView) r.findViewById(R.id.label)).getText().toString());
		assertEquals(when, ((TextView) r.findViewById(R.id.labelDate)).getText().toString());
		assertEquals(place, ((TextView) r.findViewById(R.id.labelLocation)).getText().toString());
	}

	private static String emptyText(Activity a) {
		TextView empty = (TextView) a.findViewById(android.R.id.empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		return empty.getText().toString();
	}

	private static EditText field(Activity a, int id) {
		// Each form field is a wrapper view, and its EditText carries the shared id
		// custom_form_edittext.
		return (EditText) a.findViewById(id).findViewById(R.id.custom_form_edittext);
	}

	private static View newEventButton(Activity a) {
		// The whole window is searched, action bar included; null means the item is not there.
		return a.getWindow().getDecorView().findViewById(R.id.newEventMenuItem);
	}

	private ListView callsTab() {
		View v = main.findViewById(R.id.MainActivity_home_container);
		// Follows first children down from the container until it reaches the Calls tab's
		// ListView.
		while (!(v instanceof ListView)) {
			v = ((ViewGroup) v).getChildAt(0);
		}
		return (ListView) v;
	}
}
