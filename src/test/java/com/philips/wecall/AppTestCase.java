package com.philips.wecall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvinia.common.Common;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: each test runs on a fresh application, so the data source that
 * Common keeps from an earlier test is dropped first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void dropSharedDataSource() throws Exception {
		Field db = Common.class.getDeclaredField("db");
		db.setAccessible(true);
		db.set(null, null);
		Common.mCurrentHistoryRecordId = -1;
	}

	/** Runs what the main looper has queued (fragment commits, posted refreshes). */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
