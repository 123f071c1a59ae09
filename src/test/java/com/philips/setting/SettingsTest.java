/*
 * Exercises SettingActivity's preference list and the screens its rows start: DialAssist,
 * Registration and About. clickRow finds a row by preference key in the list adapter and clicks it
 * as a tap does, and find walks a view tree depth-first for the first view of a given type. The
 * dial assist test ties the edited fields and the pause to SimpleLocalStorage keys, then checks
 * that Common.startPhoneCall builds its number from those stored values. The pause preference test
 * reads and writes the same dial_pause key through the settings list's dialog.
 */
package com.philips.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.Preference;
import android.text.Html;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvinia.common.Common;
import com.galvinia.common.CommonActivity;
import com.galvinia.util.SimpleLocalStorage;
import com.philips.activity.SettingActivity;
import com.philips.wecall.AppTestCase;
import com.philips.wecall.MainActivity;
import com.philips.wecall.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings list, dial assist, the pause preference and About, reached as the user reaches them. */
public class SettingsTest extends AppTestCase {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Each call builds a new activity, so its preference summaries are read from storage anew; the
	 * last check of the pause test depends on this.
	 */
	private SettingActivity openSettings() {
		return Robolectric.buildActivity(SettingActivity.class, new Intent(ctx, SettingActivity.class)).setup().get();
	}

	/** Clicks the list row of the preference with this key, as a tap on it does. */
	private static Preference clickRow(SettingActivity s, String key) {
		// Queued work runs first, so the adapter holds every preference before the search.
		idle();
		ListView list = s.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Preference p = (Preference) list.getAdapter().getItem(i);
			if (key.equals(p.getKey())) {
				// getView builds a row view for the position, so the click carries a real view
				// along with its position and id.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
				return p;
			}
		}
		// A key with no row fails the test instead of returning null.
		throw new AssertionError("no row " + key);
	}

	private static <T extends View> T find(View v, Class<T> type) {
		// The view itself is checked before its children, so the shallowest first match wins. The
		// method returns null when nothing matches.
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null) return t;
			}
		}
		return null;
	}

	private String secs(int n) {
		// The count is joined to the seconds string with no space; for example, secs(3) is 3
		// followed by that string.
		return n + ctx.getString(R.string.seconds);
	}

	@Test
	public void settingsOpenFromMainAndEachRowOpensItsScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.MainActivity_home_setting).performClick();
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());

		SettingActivity s = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
		assertEquals(ctx.getString(R.string.setting_title), s.getActionBar().getTitle());
		String[][] rows = { { "setting_dial_assist", DialAssist.class.getName() },
				{ "setting_registration", Registration.class.getName() },
				{ "setting_about", About.class.getName() } };
		for (String[] row : rows) {
			clickRow(s, row[0]);
			// getNextStartedActivity removes the intent it returns, so each row's check sees only
			// the activity its own click started.
			assertEquals(row[1], shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void dialAssistEditsSaveOnDoneAndShapeTheDialledNumber() {
		// A prefix stored before the screen opens must appear in the prefix field.
		SimpleLocalStorage.putString(ctx, "dial_assist_prefix", "9");
		DialAssist d = Robolectric.buildActivity(DialAssist.class, new Intent(ctx, DialAssist.class)).setup().visible().get();
		EditText prefix = (EditText) d.findViewById(R.id.dial_assist_prefix);
		EditText infix = (EditText) d.findViewById(R.id.dial_assist_infix);
		EditText suffix = (EditText) d.findViewById(R.id.dial_assist_Suffix);
		TextView sample = (TextView) d.findViewById(R.id.call_samples_details);
		String format = d.getString(R.string.setting_dial_assist_call_sample_details);
		assertEquals("9", prefix.getText().toString());
		// Fields left empty show their names in the sample; here Infix and Suffix stand where the
		// values would go.
		assertEquals(Html.fromHtml(String.format(format, "9", "Infix", "Suffix")).toString(), sample.getText().toString());
		infix.setText("#");
		suffix.setText("*1");
		assertEquals(Html.fromHtml(String.format(format, "9", "#", "*1")).toString(), sample.getText().toString());
		prefix.setText("");
		// Clearing the prefix puts the word Prefix back into the sample.
		assertEquals(Html.fromHtml(String.format(format, "Prefix", "#", "*1")).toString(), sample.getText().toString());
		prefix.setText("0");

		// Nothing stored starts the bar at 1 (3 seconds); 0 is pushed back to 1; 2 shows 6 seconds.
		View pause = d.findViewById(R.id.dial_assist_pause_layout);
		SeekBar bar = find(pause, SeekBar.class);
		// The label is taken as the first child of the bar's parent.
		TextView label = (TextView) ((ViewGroup) bar.getParent()).getChildAt(0);
		assertEquals(1, bar.getProgress());
		assertEquals(secs(3), label.getText().toString());
		bar.setProgress(0);
		assertEquals(1, bar.getProgress());
		bar.setProgress(2);
		assertEquals(secs(6), label.getText().toString());

		// The platform's action-mode close button is looked up by name in the android package;
		// tapping it is the Done that saves and finishes.
		d.findViewById(Resources.getSystem().getIdentifier("action_mode_close_button", "id", "android")).performClick();
		assertTrue(d.isFinishing());
		assertEquals("0", SimpleLocalStorage.getString(ctx, "dial_assist_prefix"));
		assertEquals("#", SimpleLocalStorage.getString(ctx, "dial_assist_infix"));
		assertEquals("*1", SimpleLocalStorage.getString(ctx, "dial_assist_Suffix"));
		// The pause is stored as the bar step, 2, not as seconds.
		assertEquals(2, SimpleLocalStorage.getInt(ctx, "dial_pause"));

		SettingActivity s = openSettings();
		// The dialled text is built as prefix 0, the number, infix #, then one comma per pause
		// step (two here), the code, and suffix *1.
		Common.startPhoneCall(s, "0201234567", "1234");
		Intent call = shadowOf(s).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("00201234567#,,1234*1", call.getData().getSchemeSpecificPart());
	}

	@Test
	public void backClosesDialAssistOnceItsActionModeHasEnded() throws Exception {
		DialAssist d = Robolectric.buildActivity(DialAssist.class, new Intent(ctx, DialAssist.class)).setup().visible().get();
		// mActionMode is a private field of CommonActivity, read by reflection so the test can end
		// the mode before pressing back.
		Field mode = CommonActivity.class.getDeclaredField("mActionMode");
		mode.setAccessible(true);
		((ActionMode) mode.get(d)).finish();
		// the keyboard shows: the layout shrinks
		View v = d.findViewById(R.id.dial_assist_layout);
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom() - 100);
		// A key press is sent as both down and up. With the action mode already ended, back must
		// finish the screen even while the layout is shrunk.
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(d.isFinishing());
	}

	@Test
	public void pausePreferenceShowsSecondsAndOkStoresTheBar() {
		SettingActivity s = openSettings();
		Preference pref = s.findPreference("dial_pause");
		// With nothing stored, the summary shows step 1, which is 3 seconds.
		assertEquals(secs(3), pref.getSummary().toString());

		clickRow(s, "dial_pause");
		// Tapping the row opens an AlertDialog that contains the SeekBar.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		SeekBar bar = find(dialog.getWindow().getDecorView(), SeekBar.class);
		assertEquals(1, bar.getProgress());
		bar.setProgress(2);
		// Only the positive button stores the bar's step, and the summary on the same screen
		// updates without reopening it.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(2, SimpleLocalStorage.getInt(ctx, "dial_pause"));
		assertEquals(secs(6), pref.getSummary().toString());

		// A stored value above the bar's range is shown at its top.
		SimpleLocalStorage.putInt(ctx, "dial_pause", 5);
		// 5 is beyond the bar's range, so the summary shows the top step, 2, which is 6 seconds.
		assertEquals(secs(6), openSettings().findPreference("dial_pause").getSummary().toString());
	}

	@Test
	public void aboutShowsVersionLabelAndNumber() {
		About a = Robolectric.buildActivity(About.class, new Intent(ctx, About.class)).setup().get();
		// The version line is the label, one space, then the version number string.
		assertEquals(a.getString(R.string.setting_about_version) + " " + a.getString(R.string.setting_about_final_version_number),
				((TextView) a.findViewById(R.id.setting_version)).getText().toString());
	}
}
