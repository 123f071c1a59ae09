/*
 * Robolectric tests for DialActivity: typing into whichever of the phone and code boxes is active,
 * cursor-aware insert and backspace, placing a call, and opening manual entry. Keys are clicked by
 * the integer ids 0 to 14 through press, so each test names keys by index. box finds the EditText
 * inside a box layout, and background reads the drawable resource that marks the active box. Each
 * test builds a fresh activity with start, so no input carries over between tests.
 */
package com.philips.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.galvinia.common.Common;
import com.galvinia.wecall.database.DBHelper;
import com.philips.wecall.AppTestCase;
import com.philips.wecall.R;
import com.philips.model.CallHistoryModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The dial pad, started with the intent MainActivity's keypad icon sends. */
public class DialActivityTest extends AppTestCase {

	private DialActivity start() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), DialActivity.class);
		return Robolectric.buildActivity(DialActivity.class, i).setup().get();
	}

	/** Presses the keys dialpad_N named by their indexes; setup renumbers each key to its index. */
	private static void press(Activity a, int... keys) {
		for (int k : keys)
			a.findViewById(k).performClick();
	}

	/**
	 * Each box is a layout holding its own EditText with the same id, so the lookup is scoped to
	 * the box.
	 */
	private static EditText box(Activity a, int boxId) {
		return (EditText) a.findViewById(boxId).findViewById(R.id.dial_page_box_number);
	}

	/**
	 * Returns the resource id the box's background drawable was created from; keypad_enterfield_on
	 * marks the active box.
	 */
	private static int background(Activity a, int boxId) {
		return shadowOf(a.findViewById(boxId).getBackground()).getCreatedFromResId();
	}

	@Test
	public void keysTypeIntoTheActiveBoxAtItsCursor() {
		DialActivity a = start();
		assertEquals(R.drawable.keypad_enterfield_on, background(a, R.id.dial_page_phone_box));
		// The text shows the key order: indexes 0 to 8 type 1 to 9, then 9 types #, 10 types 0 and
		// 11 types *.
		press(a, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
		assertEquals("123456789#0*", box(a, R.id.dial_page_phone_box).getText().toString());
		// With the cursor after the first digit, key 1 ("2") is inserted there, giving
		// "1223456789#0*".
		box(a, R.id.dial_page_phone_box).setSelection(1);
		press(a, 1);
		assertEquals("1223456789#0*", box(a, R.id.dial_page_phone_box).getText().toString());

		// Clicking the code box makes it active and gives the phone box the plain background.
		a.findViewById(R.id.dial_page_code_box).performClick();
		assertEquals(R.drawable.keypad_enterfield_on, background(a, R.id.dial_page_code_box));
		assertEquals(R.drawable.dial_page_dial_box_background_philips, background(a, R.id.dial_page_phone_box));
		// Keys 4 and 10 type "5" and "0" into the code box only.
		press(a, 4, 10);
		assertEquals("50", box(a, R.id.dial_page_code_box).getText().toString());
		assertEquals("1223456789#0*", box(a, R.id.dial_page_phone_box).getText().toString());

		a.findViewById(R.id.dial_page_phone_box).performClick();
		assertEquals(R.drawable.keypad_enterfield_on, background(a, R.id.dial_page_phone_box));
		assertEquals(R.drawable.dial_page_dial_box_background_philips, background(a, R.id.dial_page_code_box));
		// After the phone box is made active again, the key lands at the end of its text.
		press(a, 2);
		assertEquals("1223456789#0*3", box(a, R.id.dial_page_phone_box).getText().toString());
	}

	@Test
	public void longPressOnZeroTypesPlus() {
		DialActivity a = start();
		// Index 10 is the 0 key; its long press is consumed and types "+".
		assertTrue(a.findViewById(10).performLongClick());
		// other keys have no long press: they leave the box alone
		assertFalse(a.findViewById(0).performLongClick());
		// Only the "+" appears, so the long press on key 0 typed nothing.
		assertEquals("+", box(a, R.id.dial_page_phone_box).getText().toString());
	}

	@Test
	public void backspaceDeletesBeforeTheCursor() {
		DialActivity a = start();
		EditText phone = box(a, R.id.dial_page_phone_box);
		press(a, 0, 1, 2);
		// Key 14 is backspace: with "123" and the cursor at 2 it removes "2", leaving "13".
		phone.setSelection(2);
		press(a, 14);
		assertEquals("13", phone.getText().toString());
		// With the cursor at 0 there is nothing before it, so the text is unchanged.
		phone.setSelection(0);
		press(a, 14);
		assertEquals("13", phone.getText().toString());
		// Extra presses on an empty box leave it empty.
		press(a, 14, 14, 14);
		assertEquals("", phone.getText().toString());
	}

	@Test
	public void callDialsThePhoneBoxWithTheCode() {
		DialActivity a = start();
		press(a, 0, 1, 2);
		a.findViewById(R.id.dial_page_code_box).performClick();
		press(a, 3, 4);
		// Key 13 places the call from the phone box "123" with the code "45" typed into the code
		// box.
		press(a, 13);
		IntentForResult call = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CALL, call.intent.getAction());
		// Phone and code are joined with a comma before Uri encoding.
		assertEquals("tel:" + Uri.encode("123,45"), call.intent.getDataString());
		// Common.mCurrentHistoryRecordId holds the id of the history row written for this call,
		// which keeps phone and code apart.
		CallHistoryModel row = DBHelper.getOne_HistoryEntry(a, (int) Common.mCurrentHistoryRecordId);
		assertEquals("123", row.getmPhoneNum());
		assertEquals("45", row.getmCodeNum());
	}

	@Test
	public void callRefusesANumberStartingWithSharp() {
		DialActivity a = start();
		// Keys 9, 0, 13 type "#1" and press call; the leading # blocks the call, and no history
		// row is written.
		press(a, 9, 0, 13);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		assertEquals("Dial number cannot start with #", ShadowToast.getTextOfLatestToast());
		assertEquals(0, DBHelper.getCallHistorySize(a));
	}

	@Test
	public void saveOpensManualEntryWithBothBoxes() {
		DialActivity a = start();
		a.findViewById(R.id.dial_page_code_box).performClick();
		// Key 5 types "6" into the code box; key 12 is save.
		press(a, 5);
		press(a, 12);
		// an empty phone box opens nothing
		assertNull(shadowOf(a).getNextStartedActivity());
		a.findViewById(R.id.dial_page_phone_box).performClick();
		// Phone "78" plus code "6" reach ManualEntryActivity as the extras phoneNumber and Code.
		press(a, 6, 7, 12);
		Intent entry = shadowOf(a).getNextStartedActivity();
		assertEquals(ManualEntryActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals("78", entry.getStringExtra("phoneNumber"));
		assertEquals("6", entry.getStringExtra("Code"));
	}

	@Test
	public void upAndBackReturnOk() {
		DialActivity up = start();
		// Both the up button and back finish with RESULT_OK.
		shadowOf(up).clickMenuItem(android.R.id.home);
		assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
		assertTrue(up.isFinishing());
		DialActivity back = start();
		back.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
		assertTrue(back.isFinishing());
	}
}
