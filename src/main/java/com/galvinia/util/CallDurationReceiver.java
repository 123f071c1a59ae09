/*
 * Times phone calls from phone-state broadcasts: going off-hook stamps a start time, and returning
 * to idle computes the elapsed milliseconds. The start stamp lives in a static field between
 * broadcasts, so an off-hook broadcast must arrive before the matching idle one. Only a positive
 * duration calls Common.updateCallHistoryEndTime, while Common.releaseWakeLock runs on every idle
 * broadcast.
 */
package com.galvinia.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galvinia.common.Common;

public class CallDurationReceiver extends BroadcastReceiver {

	static boolean flag = false;

	static long start_time;
	static long end_time;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equalsIgnoreCase(
				TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {

			if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(
					TelephonyManager.EXTRA_STATE_OFFHOOK)) {
				start_time = System.currentTimeMillis();
				Log.d("atest", "Start Time : " + start_time);
			}
			if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(
					TelephonyManager.EXTRA_STATE_IDLE)) {
				end_time = System.currentTimeMillis();
				// A call that never went off-hook (missed or rejected) has no start and is not timed.
				long total_time = start_time == 0 ? 0 : end_time - start_time;
				// Cleared so that a later idle broadcast with no new off-hook gives zero and is
				// not timed.
				start_time = 0;
				Log.d("atest", "Duration : " + total_time);
				if (total_time > 0)
					Common.updateCallHistoryEndTime(context);
				Common.releaseWakeLock();
			}
		}

	}

}
