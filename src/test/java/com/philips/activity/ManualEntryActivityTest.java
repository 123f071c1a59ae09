/*
 * Robolectric tests for the call entry screens ManualEntryActivity and
 * ManualEntryActivityEditMode. They cover the order of validation messages, how saving assigns or
 * keeps the order value, prefilling from dial extras, editing from CallDetailsActivity, choosing
 * an icon from the photo library or camera, and the note field's number highlighting and fill-in
 * popup. choose taps a row in the latest list dialog and returns what that row started, which
 * links MainActivity's add dialog and the icon dialog to the screens under test. Saved rows are
 * read back through DBHelper and, where a screen shows them, through a list row built from its
 * adapter.
 */
package com.philips.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.galvinia.util.SimpleLocalStorage;
import com.galvinia.wecall.database.DBHelper;
import com.philips.model.CallEntryModel;
import com.philips.wecall.AppTestCase;
import com.philips.wecall.MainActivity;
import com.philips.wecall.R;

import java.io.File;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class ManualEntryActivityTest extends AppTestCase {

	/**
	 * Application context shared by every DBHelper and storage call in these tests.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Each screen is created, resumed and made visible so clicks and isShown behave as on a
	 * device.
	 */
	private static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().visible().get();
	}

	private static EditText field(Activity a, int form) {
		return (EditText) a.findViewById(form).findViewById(R.id.custom_form_edittext);
	}

	private static EditText name(Activity a) {
		return (EditText) a.findViewById(R.id.addcall_name);
	}

	private void assertToast(int res) {
		assertEquals(ctx.getString(res), ShadowToast.getTextOfLatestToast());
	}

	/** Taps a row of the latest DialogHelper list dialog and returns what it started. */
	private static IntentForResult choose(Activity a, int pos) {
		// The dialog's rows live in a ListView with custom_dialog_listview, so the tap goes to
		// that list rather than the dialog's own items.
		ListView l = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.custom_dialog_listview);
		shadowOf(l).performItemClick(pos);
		return shadowOf(a).getNextStartedActivityForResult();
	}

	/** The first row of MainActivity's Calls tab. */
	private static View firstCall(MainActivity main) {
		ListView l = (ListView) main.findViewById(R.id.common_listview);
		// The row is built straight from the adapter, so it does not depend on layout having run.
		return l.getAdapter().getView(0, null, l);
	}

	private int stored(String notes, int order) {
		CallEntryModel cem = new CallEntryModel();
		cem.setmTitle("Bob");
		cem.setmPhone("555 2671");
		cem.setmCode("");
		cem.setmNotes(notes);
		cem.setmImageSrc("");
		cem.setmOrder(order);
		DBHelper.insertCall(ctx, cem);
		// Returns the first listed call's id, which is the new entry only because each test starts
		// with no calls stored.
		return DBHelper.getAllCall(ctx).get(0).getId();
	}

	@Test
	public void newEntryFromMainChecksInOrderThenSavesAndIsListed() {
		// With MAX_ORDERING at 5, a new entry is expected to be saved with order 6.
		SimpleLocalStorage.putInt(ctx, "MAX_ORDERING", 5);
		MainActivity main = open(MainActivity.class, new Intent(ctx, MainActivity.class));
		idle();
		main.findViewById(R.id.MainActivity_home_add).performClick();
		// Row 1 of MainActivity's add dialog starts manual entry.
		IntentForResult started = choose(main, 1);
		ManualEntryActivity a = open(ManualEntryActivity.class, started.intent);
		// A new entry does not show the note field.
		assertFalse(a.findViewById(R.id.addcall_form_note).isShown());

		// Checks run in order: missing phone first, then a phone too short ("12"), then a missing
		// name.
		a.findViewById(R.id.btn_done).performClick();
		assertToast(R.string.addcall_missing_phonenumber);
		field(a, R.id.addcall_form_phonenumber).setText("12");
		a.findViewById(R.id.btn_done).performClick();
		assertToast(R.string.addcall_incorrect_phonenumber);
		field(a, R.id.addcall_form_phonenumber).setText("555 2671");
		a.findViewById(R.id.btn_done).performClick();
		assertToast(R.string.addcall_missing_title);
		// No failed attempt stored anything or closed the screen.
		assertEquals(0, DBHelper.getCallSize(ctx));
		assertFalse(a.isFinishing());

		// the action mode's Done saves as well
		name(a).setText("Anna");
		a.findViewById(Resources.getSystem().getIdentifier("action_mode_close_button", "id", "android")).performClick();
		CallEntryModel saved = DBHelper.getAllCall(ctx).get(0);
		assertEquals("Anna", saved.getmTitle());
		// 5 from MAX_ORDERING plus one gives 6.
		assertEquals(6, saved.getmOrder());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());

		// The returned result makes MainActivity reload, and the new call shows as the first row.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
		idle();
		assertEquals("Anna", ((TextView) firstCall(main).findViewById(R.id.listitem_main_callpage_text)).getText().toString());
	}

	@Test
	public void dialExtrasPrefillAndCancelSavesNothing() {
		// The same extras the dial pad sends prefill the phone and code fields.
		Intent i = new Intent(ctx, ManualEntryActivity.class).putExtra("phoneNumber", "555 2671").putExtra("Code", "42");
		ManualEntryActivity a = open(ManualEntryActivity.class, i);
		assertEquals("555 2671", field(a, R.id.addcall_form_phonenumber).getText().toString());
		assertEquals("42", field(a, R.id.addcall_form_code).getText().toString());
		name(a).setText("Anna");
		// Cancel discards the typed name: the result is RESULT_CANCELED and nothing is stored.
		a.findViewById(R.id.btn_cancel).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
		assertEquals(0, DBHelper.getCallSize(ctx));
	}

	@Test
	public void editFromDetailsKeepsOrderAndDetailsShowNewValues() {
		// The note's number begins right after "Call ", at index 5, where its highlight span
		// starts.
		int id = stored("Call 5552671 now", 3);
		Intent i = new Intent(ctx, CallDetailsActivity.class).putExtra("call_details_id", id);
		CallDetailsActivity details = open(CallDetailsActivity.class, i);
		// The edit menu item starts edit mode for a result with an intent carrying the call's id.
		shadowOf(details).clickMenuItem(R.id.calldetails_edit);
		IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
		ManualEntryActivityEditMode e = open(ManualEntryActivityEditMode.class, started.intent);
		assertEquals("Bob", name(e).getText().toString());
		Spanned note = field(e, R.id.addcall_form_note).getText();
		BackgroundColorSpan[] spans = note.getSpans(0, note.length(), BackgroundColorSpan.class);
		assertEquals(5, note.getSpanStart(spans[0]));

		// An empty phone blocks saving in edit mode too, and the screen stays open.
		field(e, R.id.addcall_form_phonenumber).setText("");
		e.findViewById(R.id.btn_done).performClick();
		assertToast(R.string.addcall_missing_phonenumber);
		assertFalse(e.isFinishing());

		name(e).setText("Bobby");
		field(e, R.id.addcall_form_phonenumber).setText("444 2345");
		e.findViewById(R.id.btn_done).performClick();
		CallEntryModel saved = DBHelper.getOne_CallEntry(ctx, id);
		assertEquals("Bobby", saved.getmTitle());
		// An unchanged note is kept, and the order stays 3 instead of being reassigned as for a
		// new entry.
		assertEquals("Call 5552671 now", saved.getmNotes());
		assertEquals(3, saved.getmOrder());
		assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());

		// Delivering the result makes the details screen show the new name.
		shadowOf(details).receiveResult(started.intent, Activity.RESULT_OK, null);
		TextView title = (TextView) details.findViewById(R.id.adddetails_titleandimg).findViewById(R.id.listitem_main_callpage_text);
		assertEquals("Bobby", title.getText().toString());

		// an entry deleted meanwhile leaves nothing to edit
		DBHelper.deleteCallEntryAndReleventHistory(ctx, id);
		// Opened with the id of a deleted call, edit mode finishes at once.
		assertTrue(open(ManualEntryActivityEditMode.class, started.intent).isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void iconFromLibraryIsShownStoredAndListed() throws Exception {
		// an image in the phone's photo library, as the picker hands it back
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, "icon.png");
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// The media store insert yields a content URI, and an 8 by 8 PNG is written to it so the
		// screen has a real image to decode.
		Uri uri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		OutputStream out = ctx.getContentResolver().openOutputStream(uri);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		ManualEntryActivity a = open(ManualEntryActivity.class, new Intent(ctx, ManualEntryActivity.class));
		ImageView icon = (ImageView) a.findViewById(R.id.addcall_iconimg);
		icon.performClick();
		// Row 1 of the icon dialog starts an ACTION_PICK picker.
		IntentForResult picker = choose(a, 1);
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
		// After the picked image arrives, the icon no longer comes from the addcall_group2
		// placeholder.
		assertNotEquals(R.drawable.addcall_group2, shadowOf(icon.getDrawable()).getCreatedFromResId());

		name(a).setText("Anna");
		field(a, R.id.addcall_form_phonenumber).setText("555 2671");
		a.findViewById(R.id.btn_done).performClick();
		// The stored image source is the content URI string itself.
		assertEquals(uri.toString(), DBHelper.getAllCall(ctx).get(0).getmImageSrc());

		MainActivity main = open(MainActivity.class, new Intent(ctx, MainActivity.class));
		idle();
		ImageView rowImg = (ImageView) firstCall(main).findViewById(R.id.listitem_main_callpage_img);
		// The Calls tab row loads that image instead of its addcall_group default.
		assertNotEquals(R.drawable.addcall_group, shadowOf(rowImg.getDrawable()).getCreatedFromResId());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cameraPhotoIsKeptAndMissingAppsGiveMessages() {
		ManualEntryActivity a = open(ManualEntryActivity.class, new Intent(ctx, ManualEntryActivity.class));
		a.findViewById(R.id.addcall_iconimg).performClick();
		// Row 0 of the icon dialog starts the camera.
		IntentForResult camera = choose(a, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A cancelled capture leaves imageFilePath empty.
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertEquals("", a.imageFilePath);
		// The "data" extra carries the bitmap as a capture result; on RESULT_OK it is written to
		// the file at imageFilePath and shown.
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, photo);
		assertTrue(new File(a.imageFilePath).isFile());
		assertNotEquals(R.drawable.addcall_group2, shadowOf(((ImageView) a.findViewById(R.id.addcall_iconimg)).getDrawable()).getCreatedFromResId());

		// With activity checking on, an intent that no installed activity resolves is not started,
		// so each choice starts nothing and shows its message instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		a.findViewById(R.id.addcall_iconimg).performClick();
		assertNull(choose(a, 0));
		assertToast(R.string.addcall_nocamera);
		a.findViewById(R.id.addcall_iconimg).performClick();
		assertNull(choose(a, 1));
		assertToast(R.string.addcall_nophotolibrary);
	}

	@Test
	public void noteHighlightsTypedNumbersAndTappedNumberFillsFields() {
		Intent i = new Intent(ctx, ManualEntryActivityEditMode.class);
		ManualEntryActivityEditMode e = open(ManualEntryActivityEditMode.class, i.putExtra("call_details_id", stored("Call 5552671 or 4441234", 1)));
		EditText note = field(e, R.id.addcall_form_note);
		note.scrollTo(0, 40); // closes the popup that was never shown

		// typing: the typed number gets highlighted, the cursor stays after the typed text
		note.getText().insert(0, "3334444 ");
		assertEquals(3, note.getText().getSpans(0, note.length(), BackgroundColorSpan.class).length);
		assertEquals(8, note.getSelectionStart());

		// A cursor inside "5552671" followed by a click opens the popup; item 0 copies that number
		// into the phone field.
		note.setSelection(note.getText().toString().indexOf("5552671") + 3);
		note.performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popup).isShowing());
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
		assertEquals("5552671", field(e, R.id.addcall_form_phonenumber).getText().toString());

		// The last character belongs to "4441234", and item 1 copies it into the code field.
		note.setSelection(note.length() - 1);
		note.performClick();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
		assertEquals("4441234", field(e, R.id.addcall_form_code).getText().toString());
		// Scrolling the note closes the open popup.
		note.scrollTo(0, note.getScrollY() + 10);
		assertFalse(shadowOf(popup).isShowing());

		// A cursor inside "Call" is on no number, so no popup opens.
		note.setSelection(note.getText().toString().indexOf("Call") + 1);
		note.performClick();
		assertFalse(shadowOf(popup).isShowing());
	}
}
