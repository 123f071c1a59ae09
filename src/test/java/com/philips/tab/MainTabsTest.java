/*
 * Checks the main screen's two action-bar tabs, Calls at position 0 and History at position 1.
 * Entries and history rows are written straight into DBHelper before the activity opens. open
 * builds MainActivity, selects the tab and runs queued work before taking the shared
 * common_listview, and row builds a fresh row view from its adapter. Started intents are read from
 * the activity's shadow in order. The selection mode's title is found through the platform's
 * action_bar_title view.
 */
package com.philips.tab;

import static com.philips.wecall.MainActivityTest.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinia.wecall.database.DBHelper;
import com.philips.activity.CallDetailsActivity;
import com.philips.model.CallHistoryModel;
import com.philips.wecall.AppTestCase;
import com.philips.wecall.MainActivity;
import com.philips.wecall.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Calls and History tabs of the main screen. */
public class MainTabsTest extends AppTestCase {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private MainActivity a;
	private ListView lv;

	private void open(int tab) {
		a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		a.getActionBar().selectTab(a.getActionBar().getTabAt(tab));
		idle();
		lv = (ListView) a.findViewById(R.id.common_listview);
	}

	private View row(int i) {
		return lv.getAdapter().getView(i, null, lv);
	}

	private Intent started() {
		return shadowOf(a).getNextStartedActivityForResult().intent;
	}

	private static TextView label(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	/** The selection mode's title, or null when the mode is off. */
	private String modeTitle() {
		View t = a.findViewById(Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
		// A title view that exists but is not shown counts as the mode being off.
		return t != null && t.isShown() ? ((TextView) t).getText().toString() : null;
	}

	@Test
	public void callsTabListsEntriesInOrderOpensDetailsAndCalls() {
		entry("Second", "222", "", 2);
		// The entries are inserted with Second first, yet the list must show First first, so the
		// rows follow the order field rather than insertion.
		int first = entry("First", "111", "", 1).getId();
		open(0);
		assertEquals(2, lv.getCount());
		View row = row(0);
		assertEquals("First", label(row, R.id.listitem_main_callpage_text).getText().toString());
		assertEquals("Second", label(row(1), R.id.listitem_main_callpage_text).getText().toString());
		assertEquals(R.drawable.addcall_group,
				shadowOf(((ImageView) row.findViewById(R.id.listitem_main_callpage_img)).getDrawable()).getCreatedFromResId());

		lv.performItemClick(row, 0, 0);
		Intent details = started();
		assertEquals(CallDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The details screen receives the entry's database id under call_details_id; -1 is only
		// the fallback used when the extra is missing.
		assertEquals(first, details.getIntExtra("call_details_id", -1));
		row.findViewById(R.id.listitem_main_callpage_phoneicon).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// One comma for the default pause step 1, and nothing after it because the code is empty.
		assertEquals("111,", call.getData().getSchemeSpecificPart());
	}

	@Test
	public void historyTabShowsNewestRowsOpensCallsAndDeletesSelected() {
		// The time is 7,200,000 ms (two hours) before now, formatted as yyyy-MM-dd HH:mm:ss.
		String twoHoursAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 7200000L));
		long last = 0;
		// Inserts 31 dialled rows, 550 up to 5530, each with code 9. With the linked row below, 32
		// rows exist in all.
		for (int i = 0; i <= 30; i++)
			last = DBHelper.insertCallHistory(ctx, "55" + i, "9", twoHoursAgo);
		CallHistoryModel linked = new CallHistoryModel();
		linked.setmCallModel(entry("Office", "777", "", 1));
		linked.setmStartTime(twoHoursAgo);
		DBHelper.insertCallHistory(ctx, linked);

		open(1);
		// Only 30 of the 32 rows are listed, with the most recently inserted rows at the top.
		assertEquals(30, lv.getCount());
		TextView saved = label(row(0), R.id.listitem_main_callhistory_text);
		assertEquals("Office", saved.getText().toString());
		// A row linked to a saved entry shows that entry's title in bold, while a dialled row
		// shows the number, a space and the code in italic.
		assertEquals(Typeface.BOLD, saved.getTypeface().getStyle());
		assertEquals("2 hours ago", label(row(0), R.id.listitem_main_callhistory_text_time).getText().toString());
		View dialled = row(1);
		assertEquals("5530 9", label(dialled, R.id.listitem_main_callhistory_text).getText().toString());
		assertEquals(Typeface.ITALIC, label(dialled, R.id.listitem_main_callhistory_text).getTypeface().getStyle());

		lv.performItemClick(dialled, 1, 1);
		// last is the id insertCallHistory returned for the final dialled row, 5530.
		assertEquals(last, started().getIntExtra("call_history_id", -1));
		dialled.findViewById(R.id.listitem_main_callhistory_phone).performClick();
		// 5530,9 is the number, one pause comma, then the code.
		assertEquals("5530,9", started().getData().getSchemeSpecificPart());

		// Select the saved entry's row and the dialled one, then delete both.
		int[] chosen = { ((CallHistoryModel) lv.getItemAtPosition(0)).getId(), ((CallHistoryModel) lv.getItemAtPosition(1)).getId() };
		// Calling the long-click listener directly starts selection mode with row 0 selected.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(0), 0, 0);
		idle();
		assertEquals("1 " + a.getString(R.string.history_view_itemselected), modeTitle());
		// While the mode is on, a plain click adds the row, so the count in the title rises to 2.
		lv.performItemClick(row(1), 1, 1);
		idle();
		assertEquals("2 " + a.getString(R.string.history_view_itemselected), modeTitle());
		a.findViewById(R.id.calldetails_delete).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.history_view_deletecallhistory_dialog), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		for (int id : chosen)
			assertNull(DBHelper.getOne_HistoryEntry(ctx, id));
		assertEquals("5529 9", label(row(1), R.id.listitem_main_callhistory_text).getText().toString());
		// Deleting the selection also ends the selection mode.
		assertNull(modeTitle());
	}
}
