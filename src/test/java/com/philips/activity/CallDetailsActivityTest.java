/*
 * Runs CallDetailsActivity under Robolectric in its two modes: opened with a saved entry id under
 * call_details_id, or with a history row id under call_history_id. Helpers insert entries and
 * history rows through DBHelper, open the activity from an intent, read text from a child of a row
 * view, build the options menu, and accept the latest confirm dialog. The tests cover what each
 * mode shows, calling, editing through ManualEntryActivityEditMode, adding a call from history,
 * deleting, and that every exit returns RESULT_OK.
 */
package com.philips.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvinia.common.Common;
import com.galvinia.wecall.database.DBHelper;
import com.philips.model.CallEntryModel;
import com.philips.model.CallHistoryModel;
import com.philips.wecall.AppTestCase;
import com.philips.wecall.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class CallDetailsActivityTest extends AppTestCase {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Returns the last row of getAllCall so the model carries its database id; this relies on the
	 * new row being listed last.
	 */
	private CallEntryModel entry(String title, String phone, String code, String notes) {
		CallEntryModel cem = new CallEntryModel();
		cem.setmTitle(title);
		cem.setmPhone(phone);
		cem.setmCode(code);
		cem.setmNotes(notes);
		DBHelper.insertCall(ctx, cem);
		ArrayList<CallEntryModel> all = DBHelper.getAllCall(ctx);
		return all.get(all.size() - 1);
	}

	/**
	 * Returns the new history row's id, narrowed from the long that insertCallHistory gives.
	 */
	private int history(CallEntryModel cem, String start, String end) {
		CallHistoryModel chm = new CallHistoryModel();
		chm.setmCallModel(cem);
		chm.setmStartTime(start);
		chm.setmEndTime(end);
		return (int) DBHelper.insertCallHistory(ctx, chm);
	}

	private CallDetailsActivity open(String key, int id) {
		Intent i = new Intent(ctx, CallDetailsActivity.class).putExtra(key, id);
		// setup runs create, start and resume, and visible then shows the window so clicks and
		// visibility checks work.
		return Robolectric.buildActivity(CallDetailsActivity.class, i).setup().visible().get();
	}

	private static String text(Activity a, int parent, int id) {
		return ((TextView) a.findViewById(parent).findViewById(id)).getText().toString();
	}

	private static Menu menu(Activity a) {
		Menu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		return m;
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Checks the message, presses the positive button and runs pending work, so the deletion has
	 * finished before the asserts that follow.
	 */
	private static void confirm(String message) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void savedEntryShowsRowsAndCallsFromButtonAndIcon() {
		CallEntryModel cem = entry("Anna", "4155552671", "12", "");
		CallDetailsActivity a = open("call_details_id", cem.getId());
		assertEquals("Anna", text(a, R.id.adddetails_titleandimg, R.id.listitem_main_callpage_text));
		assertEquals("4155552671", text(a, R.id.calldetails_phone, R.id.custom_ratio_textview_textview_details));
		assertEquals("12", text(a, R.id.calldetails_code, R.id.custom_ratio_textview_textview_details));
		// An empty notes string hides the notes row, and an entry opened by its id shows no
		// history block.
		assertFalse(shown(a, R.id.calldetails_notes));
		assertFalse(shown(a, R.id.calldetails_history_linearlayout));
		assertNotNull(menu(a).findItem(R.id.calldetails_edit));

		a.findViewById(R.id.calldetails_callbutton).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Number and code are joined by one comma, percent-encoded as %2C.
		assertEquals("tel:4155552671%2C12", call.getDataString());
		a.findViewById(R.id.listitem_main_callpage_phoneicon).performClick();
		assertEquals(Intent.ACTION_CALL, shadowOf(a).getNextStartedActivity().getAction());
		// The button and the phone icon each wrote one history row linked to this entry.
		assertEquals(2, DBHelper.getAllCallHisory(ctx).size());
		assertEquals(cem.getId(), DBHelper.getAllCallHisory(ctx).get(0).getmCallModel().getId());
	}

	@Test
	public void editOpensEditModeAndShowsSavedValues() {
		CallEntryModel cem = entry("Anna", "4155552671", "", null);
		CallDetailsActivity a = open("call_details_id", cem.getId());
		// An empty code hides the code row until the edit supplies one.
		assertFalse(shown(a, R.id.calldetails_code));
		shadowOf(a).clickMenuItem(R.id.calldetails_edit);
		ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(ManualEntryActivityEditMode.class.getName(), edit.intent.getComponent().getClassName());
		// Edit starts ManualEntryActivityEditMode for a result, passing the same id under
		// call_details_id.
		assertEquals(cem.getId(), edit.intent.getIntExtra("call_details_id", 0));

		// The edit form is built from that intent and filled in through its views. Its done button
		// saves and sets RESULT_OK.
		ManualEntryActivityEditMode e = Robolectric.buildActivity(ManualEntryActivityEditMode.class, edit.intent).setup().get();
		((EditText) e.findViewById(R.id.addcall_name)).setText("Bert");
		((EditText) e.findViewById(R.id.addcall_form_code).findViewById(R.id.custom_form_edittext)).setText("77");
		((EditText) e.findViewById(R.id.addcall_form_note).findViewById(R.id.custom_form_edittext)).setText("call after 5");
		e.findViewById(R.id.btn_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
		// Delivering that result makes the details screen show the new name and the code and notes
		// rows.
		shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, null);
		assertEquals("Bert", text(a, R.id.adddetails_titleandimg, R.id.listitem_main_callpage_text));
		assertTrue(shown(a, R.id.calldetails_code));
		assertEquals("77", text(a, R.id.calldetails_code, R.id.custom_ratio_textview_textview_details));
		assertTrue(shown(a, R.id.calldetails_notes));
		assertEquals("call after 5", text(a, R.id.calldetails_notes, R.id.custom_ratio_textview_textview_details));
	}

	@Test
	public void deleteRemovesEntryAndItsHistoryOnly() {
		CallEntryModel keep = entry("Keep", "111", "", "");
		CallEntryModel gone = entry("Gone", "222", "", "");
		history(gone, "2024-03-05 14:07:09", "2024-03-05 14:08:09");
		// Each entry gets one history row; deleting Gone must remove only its own row and keep
		// Keep's.
		int kept = history(keep, "2024-03-05 14:07:09", "2024-03-05 14:08:09");
		CallDetailsActivity a = open("call_details_id", gone.getId());
		shadowOf(a).clickMenuItem(R.id.calldetails_delete);
		// The confirm message is delete_call for an entry and delete_history for a history row.
		confirm(a.getString(R.string.delete_call));
		assertNull(DBHelper.getOne_CallEntry(ctx, gone.getId()));
		assertEquals(1, DBHelper.getCallSize(ctx));
		assertEquals(1, DBHelper.getCallHistorySize(ctx));
		assertNotNull(DBHelper.getOne_HistoryEntry(ctx, kept));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void dialledNumberHistoryShowsTimesAddsAndDeletes() {
		// A dialled number with no saved entry, stored with its code and then given an end time.
		int id = (int) DBHelper.insertCallHistory(ctx, "0123", "45", "2024-03-05 14:07:09");
		DBHelper.updateHistoryEndTime(ctx, id, "2024-03-05 15:09:10");
		CallDetailsActivity a = open("call_history_id", id);
		assertTrue(shown(a, R.id.calldetails_history_linearlayout));
		// Worked: the date reads day-month-year and the start reads as 12-hour time. 14:07:09 to
		// 15:09:10 is 1 hour 2 minutes 1 second, and each unit ends with a space.
		assertEquals("05-03-2024", ((TextView) a.findViewById(R.id.calldetails_history_time)).getText().toString());
		assertEquals("02:07:09 PM", ((TextView) a.findViewById(R.id.calldetails_history_starttime)).getText().toString());
		assertEquals("1 hour 2 minutes 1 second ", ((TextView) a.findViewById(R.id.calldetails_history_duration)).getText().toString());
		// With no saved entry, the title row, the notes and the call button are all hidden.
		assertFalse(shown(a, R.id.adddetails_titleandimg));
		assertFalse(shown(a, R.id.calldetails_notes));
		assertFalse(shown(a, R.id.calldetails_callbutton));
		assertEquals("0123", text(a, R.id.calldetails_phone, R.id.custom_ratio_textview_textview_details));
		assertEquals("45", text(a, R.id.calldetails_code, R.id.custom_ratio_textview_textview_details));

		shadowOf(a).clickMenuItem(R.id.calldetails_addcall);
		Intent add = shadowOf(a).getNextStartedActivity();
		assertEquals(ManualEntryActivity.class.getName(), add.getComponent().getClassName());
		// Adding a call from such a row prefills the new form with its phone and code as extras.
		assertEquals("0123", add.getStringExtra("phoneNumber"));
		assertEquals("45", add.getStringExtra("Code"));

		shadowOf(a).clickMenuItem(R.id.calldetails_delete);
		confirm(a.getString(R.string.delete_history));
		assertNull(DBHelper.getOne_HistoryEntry(ctx, id));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void savedEntryHistoryAddsEmptyFormAndDeletesOnlyTheRow() {
		CallEntryModel cem = entry("Anna", "4155552671", "", "");
		// 10:00:50 to 10:01:10 borrows a minute
		int id = history(cem, "2024-12-31 10:00:50", "2024-12-31 10:01:10");
		CallDetailsActivity a = open("call_history_id", id);
		assertEquals("Anna", text(a, R.id.adddetails_titleandimg, R.id.listitem_main_callpage_text));
		// Units of zero are left out, so only the seconds show.
		assertEquals("20 seconds ", ((TextView) a.findViewById(R.id.calldetails_history_duration)).getText().toString());
		// A history row offers no edit item.
		assertNull(menu(a).findItem(R.id.calldetails_edit));

		shadowOf(a).clickMenuItem(R.id.calldetails_addcall);
		Intent add = shadowOf(a).getNextStartedActivity();
		assertEquals(ManualEntryActivity.class.getName(), add.getComponent().getClassName());
		// A row that belongs to a saved entry opens an empty form with no extras at all.
		assertNull(add.getExtras());

		shadowOf(a).clickMenuItem(R.id.calldetails_delete);
		confirm(a.getString(R.string.delete_history));
		assertNull(DBHelper.getOne_HistoryEntry(ctx, id));
		// Deleting the history row leaves its call entry in place.
		assertNotNull(DBHelper.getOne_CallEntry(ctx, cem.getId()));
	}

	@Test
	public void upAndBackReturnOk() {
		CallEntryModel cem = entry("Anna", "4155552671", "", "");
		CallDetailsActivity a = open("call_details_id", cem.getId());
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());

		CallDetailsActivity b = open("call_history_id", history(cem, "2024-03-05 14:07:09", "2024-03-05 14:07:09"));
		// The back key closes a history view with RESULT_OK as well.
		b.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
		assertTrue(b.isFinishing());

		// opened with nothing to show, it closes the same way
		CallDetailsActivity c = Robolectric.buildActivity(CallDetailsActivity.class).setup().get();
		// With no id extra, setup alone leaves it finishing with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertTrue(c.isFinishing());
	}
}
