/*
 * Drives Common.startPhoneCall on a MainActivity set up under Robolectric and checks four things:
 * the started call intent, the history row it writes, the wake lock, and how phone state
 * broadcasts close that row. The helpers read the number of the last started intent, load the
 * history row Common currently points at, and send a phone state broadcast before running pending
 * work.
 */
package com.galvinia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.galvinia.util.SimpleLocalStorage;
import com.galvinia.wecall.database.DBHelper;
import com.philips.model.CallEntryModel;
import com.philips.model.CallHistoryModel;
import com.philips.wecall.AppTestCase;
import com.philips.wecall.MainActivity;
import com.philips.wecall.MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPowerManager;

/** Placing a call: the dialled number, its history row, and the end time the phone state writes. */
public class PlaceCallTest extends AppTestCase {

	private MainActivity a;

	@Before
	public void start() {
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String dialled() {
		// getSchemeSpecificPart decodes the tel: uri, so the percent-encoded # and , read back as
		// typed.
		return shadowOf(a).getNextStartedActivityForResult().intent.getData().getSchemeSpecificPart();
	}

	private CallHistoryModel current() {
		return DBHelper.getOne_HistoryEntry(a, (int) Common.mCurrentHistoryRecordId);
	}

	private void phoneState(String state) {
		a.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
		idle();
	}

	@Test
	public void callUsesDialAssistWritesHistoryAndEndTime() throws Exception {
		SimpleLocalStorage.putString(a, "dial_assist_prefix", "0");
		SimpleLocalStorage.putString(a, "dial_assist_infix", "#");
		SimpleLocalStorage.putString(a, "dial_assist_Suffix", "*");
		SimpleLocalStorage.putInt(a, "dial_pause", 2);
		CallEntryModel e = MainActivityTest.entry("Bank", "123", "45", 1);

		Common.startPhoneCall(a, e);
		Intent call = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Worked: prefix 0, number 123, infix #, two pause commas, code 45 and suffix * give
		// 0123#,,45*, with # and , percent-encoded in the uri.
		assertEquals("tel:0123%23%2C%2C45*", call.getData().toString());
		CallHistoryModel row = current();
		assertEquals(e.getId(), row.getmCallModel().getId());
		assertNotNull(row.getmStartTime());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Off hook, then idle: the row gets its end time.
		DBHelper.updateHistoryStartTime(a, row.getId(), "2000-01-01 00:00:00");
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
		Thread.sleep(5);
		phoneState(TelephonyManager.EXTRA_STATE_IDLE);
		row = DBHelper.getOne_HistoryEntry(a, row.getId());
		// The idle broadcast keeps the start time, writes an end time, resets the current record
		// id to -1 and releases the wake lock.
		assertEquals("2000-01-01 00:00:00", row.getmStartTime());
		assertNotEquals("2000-01-01 00:00:00", row.getmEndTime());
		assertEquals(-1, Common.mCurrentHistoryRecordId);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// A dialled number, and a history row of one, are called with their code.
		Common.startPhoneCall(a, "555", "");
		// With an empty code the pause commas still appear: 0, 555, #, two commas and * give
		// 0555#,,*.
		assertEquals("0555#,,*", dialled());
		CallHistoryModel h = current();
		assertEquals("555", h.getmPhoneNum());
		h.setmCodeNum("7");
		// The history row carries the number, so once its code is set to 7 the same dial assist
		// gives 0555#,,7*.
		Common.startPhoneCall(a, h);
		assertEquals("0555#,,7*", dialled());
	}

	@Test
	public void emptyNumberPlacesNothing() {
		// An entry, a dialled number and a history row, each with an empty number, all start no
		// intent and write no history row.
		Common.startPhoneCall(a, MainActivityTest.entry("None", "", "1", 1));
		Common.startPhoneCall(a, "", "12");
		CallHistoryModel h = new CallHistoryModel();
		h.setmPhoneNum("");
		Common.startPhoneCall(a, h);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		assertEquals(0, DBHelper.getCallHistorySize(a));
	}
}
