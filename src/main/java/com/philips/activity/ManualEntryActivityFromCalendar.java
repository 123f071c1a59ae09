/*
 * Builds a new call entry from a calendar event handed over through Common's static event slot,
 * prefills the form with the event's title and description, and inserts the result as a new row.
 * setup takes the event, empties the slot and closes the screen when none is waiting. insertRecord
 * validates the form, links the row to the event by its id, and gives it an order one past the
 * largest stored so far. startMenuOption offers to copy a piece of text into either the phone or
 * code field.
 */
package com.philips.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Scroller;

import com.galvinia.common.Common;
import com.galvinia.util.DialogHelper;
import com.galvinia.util.PhoneRegularExpression;
import com.galvinia.util.SimpleLocalStorage;
import com.galvinia.wecall.database.DBHelper;
import com.galvinia.widget.CustomForm_LabelEditText;
import com.galvinia.widget.EditTextPlus;
import com.philips.model.CallEntryModel;
import com.philips.wecall.R;

import java.util.ArrayList;

import org.selvirio.agenda.list.Event;

/**
 *  Call entry activity
 *  Adds the call details from a calendar event
 */
public class ManualEntryActivityFromCalendar extends CommonManualEntryActivity{

    /**
     * Event taken from Common in setup; insertRecord reads its id to link the new row to it.
     */
    private Event mEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
    }
    private void setup(){

        getActionBar().setTitle(R.string.call_details_edit);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        // Runs before setupCustomForm, and the form is built before bindData fills it.
        startQuickAction();

        setupCustomForm();

        if(Common.getEvent() != null){
            mEvent = Common.getEvent();
            // Emptying the slot right after reading it stops a later launch from picking up the
            // same event again.
            Common.setEvent(null);
            bindData();
        }else{
            // With no waiting event there is nothing to add, so the screen closes at once.
            onBackPressed();
        }
    }

    private void bindData(){
        if(mEvent!=null) {
            mName.setText(mEvent.getTitle());
            // Phone and code start blank, so saving fails validation until a number is typed.
            mPhoneNumber.setEdittextText("");
            mCode.setEdittextText("");
            // The note is filled only when the event has a description; otherwise it keeps its
            // hint.
            if(mEvent.getDescription()!= null)mNote.setEdittextText(Common.getSpannablemNotes(this, mEvent.getDescription()) );
        }
    }

    private void setupCustomForm(){
        mCancel = (Button)findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDone = (Button)findViewById(R.id.btn_done);
        // The Done button is relabelled as save, since this screen creates a new row.
        mDone.setText(R.string.save);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertRecord();
            }
        });

        mName = (EditText)findViewById(R.id.addcall_name);
        mName.setTypeface(Typeface.DEFAULT_BOLD);

        mIconImg = (ImageView)findViewById(R.id.addcall_iconimg);
        mIconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddWeCall();
            }
        });

        // Each helper wraps an included row view; the note label is set once further down instead
        // of here.
        mPhoneNumber = new CustomForm_LabelEditText(this,findViewById(R.id.addcall_form_phonenumber));
        mCode = new CustomForm_LabelEditText(this,findViewById(R.id.addcall_form_code));
        mNote = new CustomForm_LabelEditText(this,findViewById(R.id.addcall_form_note));

        mPhoneNumber.setLabel(getString(R.string.addcall_form_call_number_title));
        mCode.setLabel(getString(R.string.addcall_form_code_number_title));

        mPhoneNumber.setEdittextHint(getString(R.string.addcall_form_hint_call_number));
        mCode.setEdittextHint(getString(R.string.addcall_form_hint_code_number));
        mNote.setEdittextHint(getString(R.string.addcall_form_hint_note));

        mPhoneNumber.getEdittext().setEms(8);
        mPhoneNumber.getEdittext().setInputType(InputType.TYPE_CLASS_PHONE);
        mCode.getEdittext().setEms(8);
        mCode.getEdittext().setInputType(InputType.TYPE_CLASS_PHONE);

        // Eight fixed wrapping lines; text beyond that scrolls within the note field.
        mNote.getEdittext().setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mNote.getEdittext().setMinLines(8);
        mNote.getEdittext().setLines(8);
        mNote.getEdittext().setMaxLines(8);
        mNote.getEdittext().setHorizontallyScrolling(false);
        mNote.getEdittext().setSingleLine(false);

        mNote.getEdittext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Holds the parent off intercepting while the finger is down so drags scroll the
                // note, releases it on ACTION_UP, and returns false so the field still gets the
                // touch.
                if (v == mNote.getEdittext()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        mNote.getEdittext().hasFocus();
        mNote.setLabel(getString(R.string.addcall_from_note_title_summury));
        mNote.getLabel().setTextColor(getResources().getColor(R.color.color_words_gray));
        mNote.getEdittext().setCursorVisible(true);
        mNote.getEdittext().setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            }
        });

        mNote.getmyEdittext().setScroller(new Scroller(this));

        // Scrolling the note dismisses the popup opened by tapping it.
        mNote.getmyEdittext().setOnScrollChangeListener(
                new EditTextPlus.onScrollChangeListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl,
                                                int oldt) {
                        l("changing ? ");
                        mPopup.dismiss();
                    }

                    @Override
                    public void onKeyboardChange(boolean isKeyboardVisible) {
                    }
                });

        mNote.getEdittext().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp();
            }
        });

        // Restyles the whole note on each edit. With isChange cleared during the reload, a nested
        // call from setting the text skips both blocks. The cursor is placed at start + count,
        // just after the inserted text.
        mNote.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isChange) {
                    isChange = false;
                    mNote.setEdittextText(Common.getSpannablemNotes(getBaseContext(), s.toString()));
                    mNote.getEdittext().setSelection(start + count);
                    isChange = true;
                }

                // The first change while isFirstChange is set triggers one extra styled reload
                // that leaves the cursor where it is.
                if (isFirstChange) {
                    isFirstChange = false;
                    isChange = false;
                    mNote.setEdittextText(Common.getSpannablemNotes(getBaseContext(), s.toString()));
                    isChange = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows a dialog titled with the given text and listing the phone and code field titles.
     * Picking position 0 copies the text into the phone field and picking 1 copies it into the
     * code field; each choice then closes the dialog.
     */
    private void startMenuOption(final String tempText){
        ArrayList<String> mItems = new ArrayList<String>();
        mItems.add(getString(R.string.addcall_form_call_number_title));
        mItems.add(getString(R.string.addcall_form_code_number_title));
        mAlertDialog = DialogHelper.buildACustomDialog(
                ManualEntryActivityFromCalendar.this,
                tempText,
                mItems,
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        l("which " + pos);
                        // Any other position leaves both fields and the dialog as they are.
                        if (pos == 0) {
                            mPhoneNumber.setEdittextText(tempText);
                            mAlertDialog.dismiss();
                        } else if(pos == 1){
                            mCode.setEdittextText(tempText);
                            mAlertDialog.dismiss();
                        }
                    }
                }
        ).show();
    }

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Here the cancel menu item clears the form instead of closing, and save inserts. Every
        // item reports as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.addcallentry_menu_cancel:
                resetData();
                break;
            case R.id.addcallentry_menu_save:
                insertRecord();
                break;
        }
        return true;
	}

    /**
     * Empties the name and the three fields and restores the default icon.
     */
    private void resetData(){
        l("Reset Data");
        mName.setText("");
        mPhoneNumber.reset();
        mCode.reset();
        mNote.reset();

        mIconImg.setImageResource(R.drawable.addcall_group2);
        mIconImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
	public void insertRecord(){
		l("insert Record");
		if(mPhoneNumber.getText().length() == 0 ){
			showMsg(getString(R.string.addcall_missing_phonenumber));
		}else if(!PhoneRegularExpression.isMatchPhoneNumber(mPhoneNumber.getText())) {
			showMsg(getString(R.string.addcall_incorrect_phonenumber));
        }else if(mName.getText().length() == 0){
			showMsg(getString(R.string.addcall_missing_title));
		}else{
            CallEntryModel cem = new CallEntryModel();

            cem.setmTitle(mName.getText().toString());
            cem.setmPhone(mPhoneNumber.getText().toString());
            cem.setmCode(mCode.getText().toString());
            cem.setmNotes(mNote.getText().toString());
            cem.setmImageSrc(imageFilePath);
            // Storing the event id ties the new row to the event it came from.
            cem.setmAgendaID(mEvent.getId());
            l("SimpleLocalStorage.getInt(this, MAX_ORDERING) : "+SimpleLocalStorage.getInt(this, "MAX_ORDERING"));
            // The new entry's order is one past the stored maximum: if MAX_ORDERING holds 4, the
            // entry gets 5.
            cem.setmOrder(SimpleLocalStorage.getInt(this, "MAX_ORDERING")+1);

            // The counter is written back before the insert, so the next entry added here gets 6.
            SimpleLocalStorage.putInt(this, "MAX_ORDERING", cem.getmOrder());

			DBHelper.insertCall(this, cem);
            // RESULT_OK tells the caller that a row was added.
            setResult(Activity.RESULT_OK);
			onBackPressed();
		}
	}
}
