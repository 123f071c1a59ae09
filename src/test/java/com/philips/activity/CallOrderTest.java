/*
 * Robolectric tests for the delete and reorder screens that MainActivity's settings menu starts.
 * Each test seeds calls through DBHelper, then reaches the screen the way a user would via open,
 * which also stores the MainActivity it built in main. The input helpers (tap, drag,
 * confirmDelete, done) each end with idle, so queued work has run before the assertions read the
 * list rows and the stored calls. runTasksInline runs AsyncTask work on the calling thread, so
 * database loads finish inside those idle calls.
 */
package com.philips.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinia.wecall.database.DBHelper;
import com.philips.model.CallEntryModel;
import com.philips.model.CallHistoryModel;
import com.philips.wecall.AppTestCase;
import com.philips.wecall.MainActivity;
import com.philips.wecall.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Deleting calls and changing their order, opened from the main screen's menu. */
public class CallOrderTest extends AppTestCase {

	/**
	 * Application context passed to every DBHelper call, so seeding and checks do not depend on
	 * any one activity.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Set on each call to open; callsTab and the result delivery in the reorder test read it, so
	 * they only work after open.
	 */
	private MainActivity main;

	@Before
	public void runTasksInline() {
		// Runnable::run executes each task right away on the caller's thread instead of queueing
		// it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void deletesChosenCallsWithTheirHistory() {
		// Stored with orders 1, 2, 3 in argument order, which is the order the screens are
		// expected to list first.
		store("A", "B", "C");
		List<CallEntryModel> calls = DBHelper.getAllCall(ctx);
		// Only A and B get a history row, so deleting B should leave exactly one history row
		// (A's), as the assertion at the first delete checks.
		history(calls.get(0));
		history(calls.get(1));
		// Menu row 0 leads to the delete screen.
		Activity del = open(0, CallDeleteActivity.class);
		ListView list = (ListView) del.findViewById(R.id.call_delete_listview);
		assertEquals(Arrays.asList("A", "B", "C"), titles(list));
		// With nothing chosen, the label is expected with no count in front.
		assertTrue(shows(del, "calls chosen"));

		// Taps toggle: B is chosen, A is chosen and then unchosen, leaving one chosen call on row
		// 1.
		tap(list, 1);
		tap(list, 0);
		tap(list, 0);
		assertTrue(shows(del, "1 calls chosen"));
		assertTrue(checked(list, 1));
		assertFalse(checked(list, 0));

		// Removes B together with its history row.
		confirmDelete(del);
		assertEquals(Arrays.asList("A", "C"), titles(list));
		assertEquals(Arrays.asList("A", "C"), stored());
		assertEquals(1, DBHelper.getCallHistorySize(ctx));
		// After a delete the count label goes back to empty, and the screen stays open while rows
		// remain.
		assertTrue(shows(del, "calls chosen"));
		assertFalse(del.isFinishing());

		// with no entry left the screen closes
		tap(list, 0);
		// The list now holds A and C at rows 0 and 1, so both are chosen.
		tap(list, 1);
		confirmDelete(del);
		assertEquals(0, DBHelper.getCallSize(ctx));
		// Emptying the list finishes the screen with RESULT_OK.
		assertTrue(del.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(del).getResultCode());
	}

	@Test
	public void endingDeleteModeClosesWithoutDeleting() {
		store("A", "B");
		Activity del = open(0, CallDeleteActivity.class);
		tap((ListView) del.findViewById(R.id.call_delete_listview), 0);
		// The action mode is closed while row 0 is chosen; nothing is deleted, yet the result is
		// still RESULT_OK.
		done(del);
		assertTrue(del.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(del).getResultCode());
		assertEquals(Arrays.asList("A", "B"), stored());
	}

	@Test
	public void twoDragsGiveTheOrderTheCallsTabShows() {
		store("A", "B", "C", "D");
		// Menu row 1 leads to the reorder screen.
		Activity order = open(1, CallChangeOrderActivity.class);
		ListView list = (ListView) order.findViewById(R.id.call_reorder_listview);
		assertEquals(Arrays.asList("A", "B", "C", "D"), titles(list));
		// A dropped over row 2 moves to index 2 and B, C shift up: A B C D becomes B C A D.
		drag(list, 0, 2);
		assertEquals(Arrays.asList("B", "C", "A", "D"), titles(list));
		// D dropped over row 0 moves to the front: B C A D becomes D B C A.
		drag(list, 3, 0);
		assertEquals(Arrays.asList("D", "B", "C", "A"), titles(list));

		done(order);
		assertTrue(order.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
		assertEquals(Arrays.asList("D", "B", "C", "A"), stored());
		// Handing MainActivity the result as if the reorder screen had returned should make it
		// show the stored order in its Calls tab.
		shadowOf(main).receiveResult(order.getIntent(), Activity.RESULT_OK, null);
		idle();
		assertEquals(Arrays.asList("D", "B", "C", "A"), titles(callsTab()));
	}

	private void store(String... titles) {
		for (int i = 0; i < titles.length; i++) {
			CallEntryModel c = new CallEntryModel();
			c.setmTitle(titles[i]);
			// Each call gets a distinct phone, "5550", "5551" and so on.
			c.setmPhone("555" + i);
			c.setmImageSrc("");
			c.setmOrder(i + 1);
			DBHelper.insertCall(ctx, c);
		}
	}

	private void history(CallEntryModel c) {
		CallHistoryModel h = new CallHistoryModel();
		h.setmCallModel(c);
		h.setmStartTime("1");
		h.setmEndTime("2");
		DBHelper.insertCallHistory(ctx, h);
	}

	private List<String> stored() {
		List<String> t = new ArrayList<String>();
		for (CallEntryModel c : DBHelper.getAllCall(ctx)) {
			t.add(c.getmTitle());
		}
		return t;
	}

	/** Opens the main screen's menu, picks a row and starts the screen it asks for. */
	private <T extends Activity> T open(int row, Class<T> screen) {
		// A new MainActivity is built on every call; idle lets its list load finish before the
		// menu is used.
		main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		idle();
		main.findViewById(R.id.MainActivity_home_menu_setting).performClick();
		// The settings button opens a ListPopupWindow, and row picks the entry within it.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(row);
		Intent i = shadowOf(main).getNextStartedActivityForResult().intent;
		// Checks that the menu started the expected class for a result, and the screen is then
		// built from that same intent so any extras carry over.
		assertEquals(screen.getName(), i.getComponent().getClassName());
		T a = Robolectric.buildActivity(screen, i).setup().visible().get();
		idle();
		return a;
	}

	private static List<String> titles(ListView list) {
		List<String> t = new ArrayList<String>();
		// Reads only the row views the ListView has created, so the result is what is on screen
		// and not the adapter's contents.
		for (int i = 0; i < list.getChildCount(); i++) {
			t.add(((TextView) list.getChildAt(i).findViewById(R.id.listitem_main_callpage_text))
					.getText().toString());
		}
		return t;
	}

	private ListView callsTab() {
		View v = main.findViewById(R.id.MainActivity_home_container);
		// Follows first children down from the container until it reaches a ListView; a
		// non-ViewGroup on that path would throw ClassCastException.
		while (!(v instanceof ListView)) {
			v = ((ViewGroup) v).getChildAt(0);
		}
		return (ListView) v;
	}

	private static void tap(ListView list, int pos) {
		// The position is passed as the row id as well.
		list.performItemClick(list.getChildAt(pos), pos, pos);
		idle();
	}

	private static boolean checked(ListView list, int pos) {
		// A row counts as chosen when its background drawable's state set includes state_checked.
		for (int s : list.getChildAt(pos).getBackground().getState()) {
			if (s == android.R.attr.state_checked) {
				return true;
			}
		}
		return false;
	}

	private static void confirmDelete(Activity del) {
		// Searching from the decor view also finds views outside the activity's content layout.
		del.getWindow().getDecorView().findViewById(R.id.calldetails_delete).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The message identifies the dialog as the delete confirmation before the positive button
		// is pressed.
		assertEquals(del.getString(R.string.delete_call), shadowOf(d).getMessage());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Clicks the action mode's close button. */
	private static void done(Activity a) {
		// The close button is a framework view with no app R constant, so its id is looked up by
		// name in the system resources.
		a.findViewById(Resources.getSystem().getIdentifier("action_mode_close_button", "id",
				"android")).performClick();
		idle();
	}

	private static boolean shows(Activity a, String text) {
		return shows(a.getWindow().getDecorView(), text);
	}

	private static boolean shows(View v, String text) {
		// isShown keeps hidden labels from matching.
		if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Drags a row by its handle with real touch events and drops it over another row. */
	private static void drag(ListView list, int from, int to) {
		View handle = list.getChildAt(from).findViewById(R.id.listitem_main_callpage_phoneicon);
		int[] l = new int[2];
		int[] h = new int[2];
		list.getLocationInWindow(l);
		handle.getLocationInWindow(h);
		// Handle centre in list coordinates: with the list at window y 100, a handle at y 160 and
		// height 40 gives y = 60 + 20 = 80.
		float x = h[0] - l[0] + handle.getWidth() / 2f;
		float y = h[1] - l[1] + handle.getHeight() / 2f;
		View target = list.getChildAt(to);
		// getTop is already relative to the list, so no window offset is needed for the target.
		float ty = target.getTop() + target.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Down on the handle, a move to the target's centre 50 ms later, and up at 100 ms; x stays
		// fixed and every event shares down time t.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, ty, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, ty, 0));
		idle();
	}
}
