/*
 * Exercises the app's content provider through the application's ContentResolver on its two table
 * uris. It then checks through DBHelper that the changes land in the same database. Unknown paths
 * must be refused with IllegalArgumentException.
 */
package com.galvinia.wecall.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.philips.wecall.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The call content provider, reached through a ContentResolver on its declared authority. */
public class DBContentProviderTest extends AppTestCase {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final ContentResolver cr = ctx.getContentResolver();
	private static final String BASE = "content://com.galvinia.wecall.database/";
	private static final Uri CALLS = Uri.parse(BASE + "TABLE_ADDCALL_ENTRY");
	private static final Uri HISTORY = Uri.parse(BASE + "TABLE_ADDCALL_HISTROY");

	private static ContentValues values(String column, String value) {
		ContentValues v = new ContentValues();
		v.put(column, value);
		return v;
	}

	@Test
	public void tablesTakeInsertQueryUpdateDeleteOnTheAppsDatabase() {
		for (String name : new String[] { "B", "A", "C" })
			cr.insert(CALLS, values("NAME", name));
		// Worked: of B, A and C only A and B sort below C, and NAME DESC puts B first.
		Cursor c = cr.query(CALLS, new String[] { "NAME" }, "NAME < ?", new String[] { "C" }, "NAME DESC");
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals("B", c.getString(0));
		c.close();
		// update and delete each return the number of rows they matched, one here.
		assertEquals(1, cr.update(CALLS, values("NAME", "Z"), "NAME = ?", new String[] { "A" }));
		assertEquals(1, cr.delete(CALLS, "NAME = ?", new String[] { "C" }));
		// The app's own data source sees the same rows.
		assertEquals("Z", DBHelper.getOne_CallEntry(ctx, 2).getmTitle());
		assertEquals(2, DBHelper.getCallSize(ctx));

		cr.insert(HISTORY, values("PHONE", "999"));
		assertEquals("999", DBHelper.getAllCallHisory(ctx).get(0).getmPhoneNum());
		// A null selection deletes every history row, and only one was inserted.
		assertEquals(1, cr.delete(HISTORY, null, null));
		assertNotNull(cr.getType(CALLS));
		assertNotNull(cr.getType(HISTORY));
	}

	@Test
	public void unknownUriIsRefused() {
		Uri bad = Uri.parse(BASE + "OTHER");
		// Every operation must throw IllegalArgumentException, including a query on an item path
		// under the entry table. fail raises an AssertionError, which the catch does not swallow.
		Runnable[] ops = { () -> cr.insert(bad, values("NAME", "X")), () -> cr.query(bad, null, null, null, null),
				() -> cr.update(bad, values("NAME", "X"), null, null), () -> cr.delete(bad, null, null),
				() -> cr.getType(bad), () -> cr.query(Uri.withAppendedPath(CALLS, "1"), null, null, null, null) };
		for (Runnable op : ops) {
			try {
				op.run();
				fail("accepted");
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
