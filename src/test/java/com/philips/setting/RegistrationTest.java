/*
 * Drives the Registration activity through its pager of three pages: an intro page, a form page
 * that checks email and device model before posting, and a done page. Each test starts a
 * RegistrationServer, grants READ_PHONE_STATE and builds the activity from an explicit intent, and
 * the server is stopped after each test. Helpers reach page views through the fragment tags the
 * pager's adapter assigns. Asynchronous replies are awaited by polling with idle(), and the posted
 * field values are read back from the server's received list.
 */
package com.philips.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.philips.registration.RegistrationServer;
import com.philips.wecall.AppTestCase;
import com.philips.wecall.R;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The registration pages, opened as the settings row opens them, against the stand-in server. */
public class RegistrationTest extends AppTestCase {

	private RegistrationServer server;
	private ActivityController<Registration> controller;
	private Registration r;

	@Before
	public void open() throws Exception {
		server = new RegistrationServer();
		// Granted before setup() runs, so the permission is already held while the activity is
		// created.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Intent row = new Intent().setClassName("com.philips.wecall", Registration.class.getName());
		// visible() attaches the window so the pager is laid out and has a width, which swipe()
		// uses for its coordinates.
		controller = Robolectric.buildActivity(Registration.class, row).setup().visible();
		r = controller.get();
		idle();
	}

	@After
	public void stop() {
		server.stop();
	}

	private int page() {
		return ((ViewPager) r.findViewById(R.id.pager)).getCurrentItem();
	}

	/** A view of page i (0-based) of the pager. */
	private View view(int i, int id) {
		// The tag has the form android:switcher:<pager id>:<position>. A page whose fragment has
		// not been created yet has no such tag, and the lookup yields null.
		return r.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView().findViewById(id);
	}

	/** Drags a finger from right to left across the pager. */
	private void swipe() {
		View pager = r.findViewById(R.id.pager);
		long t = SystemClock.uptimeMillis();
		int w = pager.getWidth();
		// Starts 10 px from the right edge and moves in five steps of (w-20)/5 px, 20 ms apart,
		// ending 10 px from the left. For example, w=480 gives x=470, 378, 286, 194, 102, then the
		// up at 10.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, 100, 0));
		for (int i = 1; i <= 5; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, w - 10 - i * (w - 20) / 5, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, 100, 0));
		idle();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up quietly after about ten seconds, and the caller's next assertion reports the
		// failure.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/**
	 * Fills the form page's two fields and taps submit, so the activity's input checks run on the
	 * click.
	 */
	private void submit(String email, String model) {
		((EditText) view(1, R.id.registration_email)).setText(email);
		((EditText) view(1, R.id.registration_devicecode)).setText(model);
		view(1, R.id.btn_submit).performClick();
	}

	@Test
	public void firstPageNextTurnsThePageAndCancelEndsTheFlow() {
		assertEquals(r.getString(R.string.setting_registration), r.getActionBar().getTitle());
		assertEquals(0, page());
		swipe();
		// The page stays at 0 after a full swipe, so only the next button turns the first page.
		assertEquals(0, page());
		view(0, R.id.btn_reg1_next).performClick();
		assertEquals(1, page());
		view(1, R.id.btn_cancel).performClick();
		assertTrue(r.isFinishing());
	}

	@Test
	public void pagesRestoredAfterARestartStillTurnAndCancel() {
		// Recreating restores the pager's fragments from saved state, and the buttons must still
		// work on those restored instances.
		r = controller.recreate().get();
		idle();
		view(0, R.id.btn_reg1_next).performClick();
		assertEquals(1, page());
		view(1, R.id.btn_cancel).performClick();
		assertTrue(r.isFinishing());
	}

	@Test
	public void secondPageChecksInputThenRegistersAndShowsTheDonePage() throws Exception {
		view(0, R.id.btn_reg1_next).performClick();
		// An address without @ is refused with the email toast before anything is posted.
		submit("ann.example.com", "HX1234");
		assertEquals(r.getString(R.string.registration_incorrect_emailaddress), ShadowToast.getTextOfLatestToast());
		submit("ann@example.com", "");
		assertEquals(r.getString(R.string.registration_incorrect_device_model), ShadowToast.getTextOfLatestToast());

		submit("ann@example.com", "HX1234");
		// Page 2 appears only after the server's reply has been handled, so the test polls for it.
		waitFor(() -> page() == 2);
		assertEquals(2, page());
		assertEquals(1, server.received.size());
		Map<String, String> got = server.received.get(0);
		assertEquals("ann@example.com", got.get("Email"));
		assertEquals("HX1234", got.get("Ctn"));
		assertEquals("com.philips.wecall", got.get("AppId"));
		assertEquals("eng", got.get("Language"));
		assertEquals("USA", got.get("Country"));
		// OptIn arrives here as the lower-case text false, unlike the TRUE sent for a true flag in
		// ProductRegistrationClientTest.
		assertEquals("false", got.get("OptIn"));
	}

	@Test
	public void refusedRegistrationShowsErrorAndStaysOnTheSecondPage() throws Exception {
		// A different password makes the server's check fail, and the toast below carries the
		// resulting status 401.
		server.password = "another";
		view(0, R.id.btn_reg1_next).performClick();
		submit("ann@example.com", "HX1234");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The toast is the word Error joined directly, with no space, to the request's failure
		// message.
		assertEquals("ErrorHTTP request failed, HTTP status: 401", ShadowToast.getTextOfLatestToast());
		assertEquals(1, page());
	}

	@Test
	public void donePageButtonEndsTheFlow() {
		// Jumps straight to the done page without any registration having happened.
		r.onPageChange(2);
		idle();
		view(2, R.id.btn_submit).performClick();
		assertTrue(r.isFinishing());
	}
}
