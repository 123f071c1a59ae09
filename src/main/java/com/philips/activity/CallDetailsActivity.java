/*
 * Shows one call's details, loaded either from a saved call entry or from a call history record,
 * and offers dialing, editing, deleting or adding a call from it. setup reads the intent extras,
 * picks the model and a menu mode, then bindData fills the rows. onCreateOptionsMenu and the
 * delete and add actions all branch on the mode that setup chose. When the edit screen returns
 * RESULT_OK for DATACHANGE, the entry is reloaded by mCallDetailsID and bound again.
 */
package com.philips.activity;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvinia.common.Common;
import com.galvinia.common.CommonFragmentActivity;
import com.galvinia.util.CommonHelper;
import com.galvinia.util.DialogHelper;
import com.galvinia.util.SimpleLocalStorage;
import com.galvinia.wecall.database.DBHelper;
import com.galvinia.widget.CustomRatio_Textview_Textview;
import com.philips.model.CallEntryModel;
import com.philips.model.CallHistoryModel;
import com.philips.wecall.R;

public class CallDetailsActivity extends CommonFragmentActivity {

	private TextView mTitle;
	private ImageView mImg;
	private View mPhoneCall;
	private CustomRatio_Textview_Textview mPhone;
	private CustomRatio_Textview_Textview mCode;
	private CustomRatio_Textview_Textview mNotes;
	private Button mBtnCall;

	/**
	 * The saved entry shown; null when a history record has no saved call behind it.
	 */
	private CallEntryModel cem = null;
	/**
	 * Id used for edit, reload and delete of the entry; stays 0 until setup assigns it.
	 */
	private int mCallDetailsID = 0;
	/**
	 * Request code for the edit screen; onActivityResult reloads only for this code.
	 */
	public static final int DATACHANGE = 500;

	/**
	 * Set only on the history path; stays null when opened from the call page.
	 */
	private CallHistoryModel chm = null;

	/**
	 * Chosen in setup, before the menu is built, and read again by the delete and add actions.
	 */
	private MENU_FLAG mMenuInflate = MENU_FLAG.NONE;

	public enum MENU_FLAG {
		NONE, EDIT_MODE, FROM_CALL_PAGE, ADD_CALL_MODE, ADD_CALL_MODE_NORECORD_VERSION, MANUALPHONECALL_DELETEONLY
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcall_calldetails);
		TAG = "atest";
		setup();
	}

	private void setup() {
		// Up navigation arrives as android.R.id.home in onMenuItemSelected and closes through
		// onBackPressed.
		getActionBar().setTitle(R.string.call_details_title);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		View titleAndImg = findViewById(R.id.adddetails_titleandimg);
		mTitle = (TextView) titleAndImg.findViewById(R.id.listitem_main_callpage_text);
		mImg = (ImageView) titleAndImg.findViewById(R.id.listitem_main_callpage_img);
		mPhoneCall = titleAndImg.findViewById(R.id.listitem_main_callpage_phoneicon);

		// The header phone icon dials the same way as the call button.
		mPhoneCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				makePhoneCall();
			}
		});

		// Phone and code details are bold; notes keep the default style.
		mPhone = new CustomRatio_Textview_Textview(this, findViewById(R.id.calldetails_phone));

		mPhone.setLabel(getString(R.string.addcall_form_call_number_title));
		mPhone.setmDetailTextView(Typeface.BOLD);

		mCode = new CustomRatio_Textview_Textview(this, findViewById(R.id.calldetails_code));

		mCode.setLabel(getString(R.string.addcall_form_code_number_title));
		mCode.setmDetailTextView(Typeface.BOLD);

		mNotes = new CustomRatio_Textview_Textview(this, findViewById(R.id.calldetails_notes));

		mNotes.setLabel(getString(R.string.addcall_form_note_title));

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {

			// Any id other than -1 selects the call page path; otherwise the extras are read as a
			// history record, and a missing history id reads as 0.
			if (bundle.getInt("call_details_id", -1) != -1) {

				l("Data from Call Entry");
				l("FROM_CALL_PAGE");
				mMenuInflate = MENU_FLAG.FROM_CALL_PAGE;
				mCallDetailsID = bundle.getInt("call_details_id");
				cem = DBHelper.getOne_CallEntry(this, mCallDetailsID);

			} else {
				l("Data from Call History");
				// from call history
				chm = DBHelper.getOne_HistoryEntry(this, bundle.getInt("call_history_id"));
				// Linked saved entry of this history record, or null when the call was never
				// saved.
				cem = chm.getmCallModel();

				// On this path both call buttons are hidden, so dialing remains only through the
				// header icon, which bindData hides when there is no saved entry.
				findViewById(R.id.calldetails_callbutton).setVisibility(View.GONE);

				findViewById(R.id.calldetails_history_linearlayout).setVisibility(View.VISIBLE);

				((TextView) findViewById(R.id.calldetails_history_time)).setText(chm.get_startDate());
				((TextView) findViewById(R.id.calldetails_history_starttime)).setText(chm.get_startTime());
				((TextView) findViewById(R.id.calldetails_history_duration)).setText(chm.getPhoneDuration(this));

				l("start tiem " + chm.get_startTime() + " " + chm.getmStartTime());
				l("end   tiem " + chm.get_endTime() + " " + chm.getmEndTime());

				findViewById(R.id.calldetails_history_callbutton).setVisibility(View.GONE);

				l("ADD_CALL_MODE");
				mMenuInflate = MENU_FLAG.ADD_CALL_MODE;

				if (cem != null) {
					l("ADD_CALL_MODE 111");
					// Lets edit and the reload after editing work on the linked entry.
					mCallDetailsID = cem.getId();

					l("" + chm.toString());

				} else {

					// history entry has no saved call behind it
					l("ADD_CALL_MODE_NORECORD_VERSION");
					// The add action of this mode prefills a new entry from the history number and
					// code.
					mMenuInflate = MENU_FLAG.ADD_CALL_MODE_NORECORD_VERSION;

				}

			}

		} else {
			// With no extras, the screen closes with RESULT_OK and has nothing to bind.
			onBackPressed();
			// Returning here skips the listener and bindData, since neither model was loaded.
			return;
		}

		findViewById(R.id.calldetails_callbutton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				makePhoneCall();

			}

		});

		bindData();
	}

	/**
	 * Dials the saved entry when it has a number; otherwise dials the history number and code,
	 * e.g. an entry whose phone is "" falls through to the history record.
	 */
	private void makePhoneCall() {
		l("Call Button Click");

		if (cem != null && cem.getmPhone().length() > 0) {

			Common.startPhoneCall(this, cem);

		} else {
			Common.startPhoneCall(this, chm.getmPhoneNum(), chm.getmCodeNum());
		}

	}

	/**
	 * Fills the rows from the saved entry when there is one, or else from the history record
	 * alone.
	 */
	private void bindData() {

		if (cem != null) {

			mTitle.setText(cem.getmTitle());

			// Empty or null values hide their row, but the detail is still set. An edit can fill the
			// code or notes, so their rows are shown again then.
			if (cem.getmPhone() == null || cem.getmPhone().length() == 0) {
				mPhone.getView().setVisibility(View.GONE);
			}
			// The detail is set even on a hidden row; only the code and notes rows are shown again
			// on a later rebind.
			mPhone.setmDetail(cem.getmPhone());

			if (cem.getmCode() == null || cem.getmCode().length() == 0) {
				mCode.getView().setVisibility(View.GONE);

			} else {
				mCode.getView().setVisibility(View.VISIBLE);
			}
			mCode.setmDetail(cem.getmCode());

			if (cem.getmNotes() == null || cem.getmNotes().length() == 0) {
				mNotes.getView().setVisibility(View.GONE);
			} else {
				mNotes.getView().setVisibility(View.VISIBLE);
			}
			mNotes.setmDetail(cem.getmNotes());

			// The image is replaced only for a non-empty path; otherwise the layout's image stays.
			if (cem.getmImageSrc() != null && cem.getmImageSrc().length() > 0) {
				mImg.setImageURI(CommonHelper.checkImageFilePath(cem.getmImageSrc()));

			}

			mImg.setScaleType(ImageView.ScaleType.FIT_CENTER);

		} else {

			// History only: there are no notes, and the title and image header is hidden.
			if (chm.getmPhoneNum() == null || chm.getmPhoneNum().length() == 0) {
				mPhone.getView().setVisibility(View.GONE);

			}
			mPhone.setmDetail(chm.getmPhoneNum());

			if (chm.getmCodeNum() == null || chm.getmCodeNum().length() == 0) {
				mCode.getView().setVisibility(View.GONE);
			}
			mCode.setmDetail(chm.getmCodeNum());

			mNotes.getView().setVisibility(View.GONE);
			findViewById(R.id.adddetails_titleandimg).setVisibility(View.GONE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data changed
		if (resultCode == RESULT_OK && requestCode == CallDetailsActivity.DATACHANGE) {

			l("onActivityResult : Data set changed");

			// Reads the entry again so the edits made on the edit screen appear.
			cem = DBHelper.getOne_CallEntry(this, mCallDetailsID);

			bindData();
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// Returns true for every item, handled or not.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.calldetails_edit:

			l("edit");
			// Opens the edit screen with the entry id for result DATACHANGE, which triggers the
			// reload.
			startEidtMode();
			break;
		case R.id.calldetails_delete:

			l("delete");
			deleteDialog();

			break;

		case R.id.calldetails_addcall:
			l("addnewcall");
			startAddNewCall();
			break;
		}

		return true;
	}

	private void startEidtMode() {
		Intent intent = new Intent(this, ManualEntryActivityEditMode.class);
		intent.putExtra("call_details_id", mCallDetailsID);
		startNewActivity(intent, CallDetailsActivity.DATACHANGE);
	}

	private void startAddNewCall() {

		// The no-record mode prefills from history; other modes open an empty manual entry screen.
		if (mMenuInflate.equals(MENU_FLAG.ADD_CALL_MODE_NORECORD_VERSION)) {
			AddNewEntry(chm.getmPhoneNum(), chm.getmCodeNum());
		} else {
			Intent intent = new Intent(this, ManualEntryActivity.class);
			startNewActivity(intent);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();

		// The call page gets the edit and delete menu and both add modes get the add menu; NONE
		// inflates nothing.
		if (mMenuInflate == MENU_FLAG.EDIT_MODE || mMenuInflate == MENU_FLAG.FROM_CALL_PAGE) {
			inflater.inflate(R.menu.calldetails, menu);

		} else if (mMenuInflate == MENU_FLAG.ADD_CALL_MODE) {
			inflater.inflate(R.menu.calldetails_addcall, menu);

		} else if (mMenuInflate == MENU_FLAG.MANUALPHONECALL_DELETEONLY) {
			inflater.inflate(R.menu.calldetails_manualphonecall_deleteonly, menu);

		} else if (mMenuInflate == MENU_FLAG.ADD_CALL_MODE_NORECORD_VERSION) {
			inflater.inflate(R.menu.calldetails_addcall, menu);
		}

		return true;
	}

	@Override
	public void onBackPressed() {

		// RESULT_OK is set on every exit through here, whether or not anything changed.
		setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.stack_pop, R.anim.slide_out);
	}

	/**
	 * Gives the entry the next order number and stores it as the new maximum before inserting,
	 * e.g. a stored MAX_ORDERING of 7 makes the order 8 and saves 8.
	 */
	private void insertRecord(CallEntryModel cem) {
		l("insert Record");

		l("SimpleLocalStorage.getInt(this, MAX_ORDERING) : " + SimpleLocalStorage.getInt(this, "MAX_ORDERING"));

		cem.setmOrder(SimpleLocalStorage.getInt(this, "MAX_ORDERING") + 1);

		SimpleLocalStorage.putInt(this, "MAX_ORDERING", cem.getmOrder());

		DBHelper.insertCall(this, cem);

		setResult(RESULT_OK);

		Toast.makeText(this, "Add to Call SUccess", Toast.LENGTH_SHORT).show();

		onBackPressed();
	}

	private void AddNewEntry(String phoneNum, String code) {
		l("add new entry");
		// With an empty number nothing opens.
		if (phoneNum.length() > 0) {
			Intent intent = new Intent(this, ManualEntryActivity.class);

			intent.putExtra("phoneNumber", phoneNum);

			intent.putExtra("Code", code);

			// Started without a request code, so returning from it does not reload this screen.
			startActivity(intent);

			overridePendingTransition(R.anim.slide_in, R.anim.stack_push);
		}

	}

	private void deleteDialog() {
		// The prompt names a call or a history record, depending on the mode.
		DialogHelper.ShowSimpleMsgDialog_withYESNO(this, mMenuInflate.equals(MENU_FLAG.FROM_CALL_PAGE) ? getString(R.string.delete_call)
				: getString(R.string.delete_history), getString(R.string.yes), getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// From the call page, the entry and its history are deleted; otherwise only this
				// history record is deleted, by its own id.
				if (mMenuInflate.equals(MENU_FLAG.FROM_CALL_PAGE)) {
					DBHelper.deleteCallEntryAndReleventHistory(getApplicationContext(), mCallDetailsID);
				} else {
					DBHelper.deleteCallHistroy(getApplicationContext(), chm.getId());

				}
				// Closes after deleting, so the caller receives RESULT_OK.
				onBackPressed();
			}
		}, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the dialog; nothing is deleted.
				dialog.dismiss();

			}
		});
	}
}
