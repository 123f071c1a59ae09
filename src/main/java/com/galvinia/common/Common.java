/*
 * Static helpers shared across the app: debug logging, one shared data source, a held agenda
 * event, call placement with its history rows, and highlighting of phone numbers in notes text.
 * Each startPhoneCall overload builds a dial string from stored dial-assist settings, inserts a
 * history row and keeps its id in mCurrentHistoryRecordId. It then starts an ACTION_CALL activity,
 * stamps the row's start time, wakes the screen and takes a wake lock. updateCallHistoryEndTime
 * and releaseWakeLock close that cycle later through the same static state. getSpannablemNotes and
 * isInsideWord both use PhoneRegularExpression; isInsideWord leaves the match bounds in
 * tempStoreTextPosition for getTempStoreTextPosition.
 */
package com.galvinia.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.galvinia.util.PhoneRegularExpression;
import com.galvinia.util.SimpleLocalStorage;
import com.galvinia.wecall.database.DBHelper;
import com.galvinia.wecall.database.WeCallDataSource;
import com.philips.model.CallEntryModel;
import com.philips.model.CallHistoryModel;
import com.philips.wecall.MainActivity;
import com.philips.wecall.R;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.selvirio.agenda.list.Event;

public class Common {
	/**
	 * Constant false, so l() never logs and isReset() returns false.
	 */
	private static final boolean DEBUG = false;
	/**
	 * Created on the first getDB call with that call's context and reused afterwards; later
	 * contexts are ignored.
	 */
	private static WeCallDataSource db = null;
	private static Event sEvent = null;
	/**
	 * -1 means no current record; both update methods do nothing while it holds -1, and each call
	 * placement overwrites it.
	 */
	public static long mCurrentHistoryRecordId = -1;
	/**
	 * Held from the start of a placed call until the phone is idle again.
	 */
	private static PowerManager.WakeLock wakeLock;

	public static void l(String TAG, String msg) {
		if (DEBUG)
			Log.i(TAG, msg);
	}

	public static boolean isReset() {
		return DEBUG;
	}

	public static WeCallDataSource getDB(Context context) {
		if (db == null) {
			db = new WeCallDataSource(context);
		}
		return db;
	}

	public static void setEvent(Event e) {
		sEvent = e;
	}

	public static Event getEvent() {
		return sEvent;
	}

	/**
	 * Uses the same pattern compareTime parses, so stamps written here can be read back there.
	 */
	private static String getCurrentTimeInDatabaseFormat() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(new Date());
	}

	/*
	 * Formats a duration in milliseconds as mm:ss
	 */
	private static String CalculationTime(long millisUntilFinished) {
		// Example: 125000 ms gives 125 % 60 = 5 seconds and 2 minutes, so "02:05"; minutes wrap at
		// 60, so whole hours are dropped.
		int seconds = (int) (millisUntilFinished / 1000) % 60;
		int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);

		String mins = "";
		String sec = "";
		if (minutes < 10)
			mins = "0" + minutes;
		else
			mins = "" + minutes;

		if (seconds < 10)
			sec = "0" + seconds;
		else
			sec = "" + seconds;

		return mins + ":" + sec;
	}

	/**
	 * Both stamps must match the database pattern, otherwise ParseException propagates; the
	 * difference is formatted as mm:ss.
	 */
	private String compareTime(String startTime, String endTime) throws ParseException {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date end = dateFormat.parse(endTime);
		Date start = dateFormat.parse(startTime);

		long diff = end.getTime() - start.getTime();

		return CalculationTime(diff);
	}

	public static void updateCallHistoryEndTime(Context ctx) {

		if (mCurrentHistoryRecordId != -1) {
			l("atest", "update history record end time : " + mCurrentHistoryRecordId);
			DBHelper.updateHistoryEndTime(ctx, mCurrentHistoryRecordId, getCurrentTimeInDatabaseFormat());
		}

	}

	public static void updateCallHistoryStartTime(Context ctx) {
		if (mCurrentHistoryRecordId != -1) {
			l("atest", "update history record start time : " + mCurrentHistoryRecordId);
			DBHelper.updateHistoryStartTime(ctx, mCurrentHistoryRecordId, getCurrentTimeInDatabaseFormat());
		}
	}

	/**
	 * Returns the inserted row id, which the string-based startPhoneCall overloads store as the
	 * current record.
	 */
	public static long createCallHistory(Context ctx, String mPhone, String mCode) {
		l("atest", "CReate Call History 1 ");
		l("atest", "phone num : " + mPhone);
		return DBHelper.insertCallHistory(ctx, mPhone, mCode, getCurrentTimeInDatabaseFormat());
	}

	public static long createCallHistory(Context ctx, CallEntryModel cem) {
		l("atest", "Create Call History 2");
		CallHistoryModel chm = new CallHistoryModel();
		chm.setmCallModel(cem);
		// Start and end stay null here; startPhoneCall fills the start time right after launching
		// the call.
		chm.setmStartTime(null);
		chm.setmEndTime(null);
		return DBHelper.insertCallHistory(ctx, chm);
	}

	/*
	 * Common phone call
	 */
	public static void startPhoneCall(Activity act, CallEntryModel cem) {
		// An empty number places no call and creates no history row.
		if (cem.getmPhone().length() > 0) {
			Intent callIntent = new Intent(Intent.ACTION_CALL);

			String mLastphoneNum = getPhoneCallNumber(act, cem.getmPhone(), cem.getmCode());
			l("atest", "Phone Number : " + mLastphoneNum);

			// The composed string is percent-encoded before it follows "tel:", so characters such
			// as the pause commas are carried in the URI.
			callIntent.setData(Uri.parse("tel:" + Uri.encode(mLastphoneNum)));
			l("atest", mLastphoneNum);

			// The row is inserted before the call starts so the id is already set when
			// updateCallHistoryStartTime runs below.
			mCurrentHistoryRecordId = createCallHistory(act, cem);
			callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivityForResult(callIntent, MainActivity.ADD_HISTORY_RESULT);

			updateCallHistoryStartTime(act);
			turnScreenOn(act);
		}
	}

	/**
	 * Example: prefix "P", phone "123", infix "I", pause 2, code "45", suffix "S" gives
	 * "P123I,,45S"; infix and pause are added even when there is no code.
	 */
	public static String getPhoneCallNumber(Activity act, String Phone, String code) {
		String s = (code == null || code.length() <= 0) ? "" : code;
		return SimpleLocalStorage.getString(act, "dial_assist_prefix") + Phone
				+ SimpleLocalStorage.getString(act, "dial_assist_infix") + getPause(act.getBaseContext())
				+ s + SimpleLocalStorage.getString(act, "dial_assist_Suffix");
	}

	/**
	 * Phone, a space, then the code; with no code the result ends in a space.
	 */
	public static String getPhoneCallNumberDisplayInHistory(Activity act, String Phone, String code) {
		String s = (code == null || code.length() <= 0) ? "" : code;
		return Phone + " " + s;
	}
	
	/**
	 * A stored 0 becomes one comma; 3 gives ",,,"; a negative count gives an empty string because
	 * the loop never runs.
	 */
	private static String getPause(Context context) {
		int dial_pause = SimpleLocalStorage.getInt(context, "dial_pause");
		if(dial_pause == 0){
			dial_pause = 1;
		}

		String x = "";
		for (int i = 0; i < dial_pause; i++) {
			x += ',';
		}

		return x;
	}

	/*
	 * phone call function for Call History
	 */
	public static void startPhoneCall(Activity act, CallHistoryModel cem) {
		// An entry linked to a call model is redialled through the model path, creating a
		// model-based history row; otherwise its raw number and code are used.
		if (cem.getmCallModel() != null) {
			startPhoneCall(act, cem.getmCallModel());
		} else if (cem.getmPhoneNum().length() > 0) {
			Intent callIntent = new Intent(Intent.ACTION_CALL);

			String mLastphoneNum = getPhoneCallNumber(act, cem.getmPhoneNum(), cem.getmCodeNum());

			l("atest", "Phone Number : " + mLastphoneNum);

			callIntent.setData(Uri.parse("tel:" + Uri.encode(mLastphoneNum)));
			l("atest", mLastphoneNum);

			mCurrentHistoryRecordId = createCallHistory(act, cem.getmPhoneNum(), cem.getmCodeNum());
			callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivityForResult(callIntent, MainActivity.ADD_HISTORY_RESULT);
			updateCallHistoryStartTime(act);
			turnScreenOn(act);
		}
	}

	/**
	 * Same steps as the model overload, but the history row is built from the plain number and
	 * code.
	 */
	public static void startPhoneCall(Activity act, String phoneNum, String Code) {
		if (phoneNum.length() > 0) {
			Intent callIntent = new Intent(Intent.ACTION_CALL);

			String mLastphoneNum = getPhoneCallNumber(act, phoneNum, Code);

			l("atest", "Phone Number : " + mLastphoneNum);

			callIntent.setData(Uri.parse("tel:" + Uri.encode(mLastphoneNum)));

			mCurrentHistoryRecordId = createCallHistory(act, phoneNum, Code);
			callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivityForResult(callIntent, MainActivity.ADD_HISTORY_RESULT);

			updateCallHistoryStartTime(act);
			turnScreenOn(act);
		}

	}

	/**
	 * Any earlier lock is released before a new one is taken, so at most one lock from these calls
	 * is held.
	 */
	private static void turnScreenOn(Activity act) {
		unlockScreen(act);

		PowerManager pm = (PowerManager) act.getSystemService(Context.POWER_SERVICE);
		releaseWakeLock();
		// FULL_WAKE_LOCK keeps the screen on at full brightness until releaseWakeLock.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WeCall");
		wakeLock.acquire();
	}

	/**
	 * Lets go of the lock that the last placed call took; CallDurationReceiver calls it when the
	 * phone is idle again.
	 */
	public static void releaseWakeLock() {
		// The isHeld check makes it a no-op before any call or when called twice.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	private static void unlockScreen(Activity act) {
		final Window window = act.getWindow();

		// These flags let the activity's window show over the keyguard and turn the screen on.
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}

	public static void closeVirtualKeyboard(View v) {

		InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	}

	/**
	 * Reads a static int field named variableName from class c; returns -1 after printing the
	 * stack trace if the field is missing or unreadable.
	 */
	public static int getResId(String variableName, Context context, Class<?> c) {

		int resId = -1;

		try {
			Field idField = c.getDeclaredField(variableName);
			resId = idField.getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resId;

	}

	/**
	 * Holds [start, end] of the number found by the last isInsideWord call; each call replaces the
	 * array.
	 */
	private static int[] tempStoreTextPosition = new int[2];

	/*
	 * Return a Spannable of the text with every phone number in it highlighted.
	 */
	public static Spannable getSpannablemNotes(Context context, String text) {
		Spannable WordtoSpan = null;

		// Null text yields an empty Spannable rather than null.
		if ((text != null) && (text != "")) {
			WordtoSpan = new SpannableString(text);
			List<String> words = PhoneRegularExpression.findPhoneNumber(text);
			for (int i = 0; i < words.size(); i++) {
				// Every occurrence of each found number is highlighted; the search resumes at
				// lastloc, so overlapping repeats are not marked twice.
				int firstLoc = text.indexOf(words.get(i));

				while (firstLoc != -1) {
					int lastloc = firstLoc + (words.get(i)).length();
					// INCLUSIVE_EXCLUSIVE means text typed at the start of a number extends the
					// highlight while text typed at its end does not.
					WordtoSpan.setSpan(
							new BackgroundColorSpan(context.getResources().getColor(R.color.color_highlight_green)),
							firstLoc, lastloc, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					firstLoc = text.indexOf(words.get(i), lastloc);
				}
			}
		} else {
			WordtoSpan = new SpannableString("");
		}
		return WordtoSpan;
	}

	public static int[] getTempStoreTextPosition() {
		return tempStoreTextPosition;
	}

	/*
	 * tempStoreTextPosition = array[word start position, word end position]
	 */
	public static String isInsideWord(final int pos, String text) {
		String tempStoreText = null;
		tempStoreTextPosition = new int[2];
		List<String> words = PhoneRegularExpression.findPhoneNumber(text);

		for (int i = 0; i < words.size(); i++) {
			// Starting the search at pos minus the word length (clamped to 0) finds the occurrence
			// around pos rather than an earlier one.
			int firstLoc = text.indexOf(words.get(i), pos - (words.get(i)).length() > 0 ? pos - (words.get(i)).length() : 0);
			int lastloc = firstLoc + (words.get(i)).length();

			if (pos >= firstLoc && pos <= lastloc) {
				Log.d("atest", "inside ");
				tempStoreTextPosition[0] = firstLoc;
				tempStoreTextPosition[1] = lastloc;

				tempStoreText = words.get(i);
				break;
			}
		}

		return tempStoreText;
	}

}
