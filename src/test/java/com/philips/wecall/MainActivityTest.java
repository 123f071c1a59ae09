/*
 * Checks MainActivity's first start, its two tabs and where each bottom-bar control leads. entry
 * saves a CallEntryModel through DBHelper and rereads all entries to return the stored copy with
 * its id; other test classes use it as well. started clicks a control, picks a row from the add
 * dialog's list or the settings popup when the control opens one, and checks the class of the next
 * activity started for a result.
 */
package com.philips.wecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinia.wecall.database.DBHelper;
import com.philips.activity.CallChangeOrderActivity;
import com.philips.activity.CallDeleteActivity;
import com.philips.activity.DialActivity;
import com.philips.activity.FirstTimeInstructionScreen;
import com.philips.activity.ManualEntryActivity;
import com.philips.activity.SettingActivity;
import com.philips.model.CallEntryModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.selvirio.agenda.AgendaActivity;

/** The main screen's start, its tabs and what its bottom bar opens. */
public class MainActivityTest extends AppTestCase {

	/** Saves an entry as the app does and returns it with its id. */
	public static CallEntryModel entry(String title, String phone, String code, int order) {
		// The stored copy is found by title, so with duplicate titles the last match in
		// getAllCall's order is returned.
		CallEntryModel c = new CallEntryModel();
		c.setmTitle(title);
		c.setmPhone(phone);
		c.setmCode(code);
		c.setmOrder(order);
		DBHelper.insertCall(RuntimeEnvironment.getApplication(), c);
		for (CallEntryModel e : DBHelper.getAllCall(RuntimeEnvironment.getApplication()))
			if (title.equals(e.getmTitle())) c = e;
		return c;
	}

	private static Intent started(MainActivity a, int viewId, int menuRow, Class<?> expected) {
		a.findViewById(viewId).performClick();
		// Only the add button and the menu button open a chooser; for any other control, menuRow
		// is ignored.
		if (viewId == R.id.MainActivity_home_add)
			((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.custom_dialog_listview)).performItemClick(null, menuRow, 0);
		if (viewId == R.id.MainActivity_home_menu_setting)
			shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(menuRow);
		// getNextStartedActivityForResult removes what it returns, so each call checks the
		// activity its own click started.
		Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void startShowsOverlayOnceTabsAndEmptyImageAndKeepsTab() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().visible();
		idle();
		Dialog overlay = ShadowDialog.getLatestDialog();
		assertTrue(overlay instanceof FirstTimeInstructionScreen);
		overlay.findViewById(R.id.firsttime_screen_image).performClick();
		// The first-time overlay appears on the first start and closes when its image is tapped.
		assertFalse(overlay.isShowing());

		ActionBar bar = c.get().getActionBar();
		assertEquals(2, bar.getTabCount());
		int[][] tabs = { { R.string.home_call, R.drawable.home_call_icon }, { R.string.home_history, R.drawable.home_history_icon } };
		for (int i = 0; i < 2; i++) {
			View v = bar.getTabAt(i).getCustomView();
			assertEquals(c.get().getString(tabs[i][0]), ((TextView) v.findViewById(R.id.tab_to_title)).getText().toString());
			assertEquals(tabs[i][1], shadowOf(((ImageView) v.findViewById(R.id.tab_icon)).getDrawable()).getCreatedFromResId());
		}
		// With no entries saved, the background image is visible.
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.MainActivity_home_bg_image).getVisibility());

		bar.selectTab(bar.getTabAt(1));
		idle();
		// The count of dialogs shown so far is taken before recreating. An equal count afterwards
		// shows the overlay did not open again, and the History tab stays selected.
		int shown = ShadowDialog.getShownDialogs().size();
		c.recreate();
		idle();
		assertEquals(1, c.get().getActionBar().getSelectedNavigationIndex());
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void bottomBarOpensScreensAndResultsRefreshTheList() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		idle();
		started(a, R.id.MainActivity_home_add, 0, AgendaActivity.class);
		Intent manual = started(a, R.id.MainActivity_home_add, 1, ManualEntryActivity.class);
		started(a, R.id.MainActivity_home_keyboard, 0, DialActivity.class);
		started(a, R.id.MainActivity_home_setting, 0, SettingActivity.class);

		// Delete and change order open nothing while there are no entries.
		for (int i = 0; i < 2; i++) {
			a.findViewById(R.id.MainActivity_home_menu_setting).performClick();
			// Popup rows 0 and 1 are delete and change order, as the calls to started at the end
			// confirm.
			shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(i);
		}
		assertNull(shadowOf(a).getNextStartedActivityForResult());

		// An entry saved by manual entry shows once its result comes back.
		entry("Office", "123", "", 1);
		// Delivers RESULT_OK for the manual-entry request. The list must then reload to show the
		// entry saved just before.
		shadowOf(a).receiveResult(manual, Activity.RESULT_OK, null);
		idle();
		assertEquals(1, ((ListView) a.findViewById(R.id.common_listview)).getCount());
		// Once the list has a row, the background image becomes INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.MainActivity_home_bg_image).getVisibility());
		started(a, R.id.MainActivity_home_menu_setting, 0, CallDeleteActivity.class);
		started(a, R.id.MainActivity_home_menu_setting, 1, CallChangeOrderActivity.class);
	}
}
