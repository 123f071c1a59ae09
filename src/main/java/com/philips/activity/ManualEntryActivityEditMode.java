/*
 * Loads one stored call entry by the id passed in the launching intent, fills the call form with
 * it, and writes the edited values back over the same record. onCreate runs setup, which
 * configures the action bar, starts the quick action and builds the form widgets in
 * setupCustomForm before binding data, because bindData writes into widgets that setupCustomForm
 * creates. The Done button and the done menu item both go through insertRecord, which validates
 * the form and updates the row while keeping its id and order. The form fields, flags and the
 * loaded entry cem are inherited from CommonManualEntryActivity, which the calendar entry screen
 * also extends.
 */
package com.philips.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Scroller;

import com.galvinia.common.Common;
import com.galvinia.util.CommonHelper;
import com.galvinia.util.PhoneRegularExpression;
import com.galvinia.wecall.database.DBHelper;
import com.galvinia.widget.CustomForm_LabelEditText;
import com.galvinia.widget.EditTextPlus;
import com.philips.model.CallEntryModel;
import com.philips.wecall.R;

/**
 * EditMode - To Manual add the edit call details activity
 */
public class ManualEntryActivityEditMode extends CommonManualEntryActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
    }
    private void setup(){
        // Display options are narrowed to the title alone, and Up is turned off, so Cancel or the
        // back key are the ways out.
        getActionBar().setTitle(R.string.call_details_edit);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        getActionBar().setDisplayHomeAsUpEnabled(false);

        // The description strip at the top of the layout is hidden on this screen.
        findViewById(R.id.addcall_addcall_top_description).setVisibility(View.GONE);

        startQuickAction();
        // Must run before bindData, which writes into the widgets created here.
        setupCustomForm();

        Bundle bundle = getIntent().getExtras();
        // Without extras, or with no record under the id, there is nothing to edit, so the screen
        // closes straight away. A missing "call_details_id" key reads as 0.
        if(bundle != null){
            mCallDetailsID = bundle.getInt("call_details_id");
            cem = Common.getDB(this).getCallEntry(mCallDetailsID);
            bindData();
        }
        if(cem == null){
            onBackPressed();
        }
        // An action mode may not exist at this point, so its title is set only when one does.
        if(mActionMode!=null){
            mActionMode.setTitle(R.string.call_details_edit);
        }
    }

    /**
     * Copies the loaded entry into the form and does nothing when cem is null; setup closes the
     * screen in that case.
     */
    private void bindData(){
        if(cem != null){
            mName.setText(cem.getmTitle());
            mPhoneNumber.setEdittextText(cem.getmPhone());
            mCode.setEdittextText(cem.getmCode());

            // The green highlight is set before the styled notes from Common.getSpannablemNotes
            // are loaded, and invalidate redraws the field with the new spans.
            mNote.getEdittext().setHighlightColor(getResources().getColor(android.R.color.holo_green_light));
            mNote.setEdittextText(Common.getSpannablemNotes(this, cem.getmNotes()));
            mNote.getEdittext().invalidate();

            // A null or empty image path leaves the icon at the layout default and leaves
            // imageFilePath untouched, so a later save stores whatever path the base class already
            // holds.
            if(cem.getmImageSrc() != null && cem.getmImageSrc().length() >0){
                mIconImg.setImageURI(CommonHelper.checkImageFilePath(cem.getmImageSrc()));
                imageFilePath = cem.getmImageSrc();
            }
            mIconImg.setScaleType(ImageView.ScaleType.FIT_CENTER);

        }

    }
    /**
     * Wires Cancel, Done and the icon, wraps the three included form rows in
     * CustomForm_LabelEditText helpers, and sets up the note field's scrolling, popup and live
     * styling.
     */
    private void setupCustomForm(){
        mCancel = (Button)findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDone = (Button)findViewById(R.id.btn_done);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertRecord();
            }
        });

        mName = (EditText)findViewById(R.id.addcall_name);

        mIconImg = (ImageView)findViewById(R.id.addcall_iconimg);
        mIconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddWeCall();
            }
        });

        // Each helper wraps an included row view and exposes that row's label and edit text.
        mPhoneNumber = new CustomForm_LabelEditText(this,findViewById(R.id.addcall_form_phonenumber));
        mCode = new CustomForm_LabelEditText(this, findViewById(R.id.addcall_form_code));
        mNote = new CustomForm_LabelEditText(this, findViewById(R.id.addcall_form_note));

        mPhoneNumber.setLabel(getString(R.string.addcall_form_call_number_title));
        mCode.setLabel(getString(R.string.addcall_form_code_number_title));
        mNote.setLabel(getString(R.string.addcall_form_note_title));

        mPhoneNumber.setEdittextHint(getString(R.string.addcall_form_hint_call_number));
        mCode.setEdittextHint(getString(R.string.addcall_form_hint_code_number));
        mNote.setEdittextHint(getString(R.string.addcall_form_hint_note));

        // Phone and code fields are 8 ems wide and bring up the phone keypad.
        mPhoneNumber.getEdittext().setEms(8);
        mPhoneNumber.getEdittext().setInputType(InputType.TYPE_CLASS_PHONE);
        mCode.getEdittext().setEms(8);
        mCode.getEdittext().setInputType(InputType.TYPE_CLASS_PHONE);

        // The note field is fixed at exactly eight wrapping lines, so longer text scrolls inside
        // the field instead of growing it.
        mNote.getEdittext().setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mNote.getEdittext().setMinLines(8);
        mNote.getEdittext().setLines(8);
        mNote.getEdittext().setMaxLines(8);
        mNote.getEdittext().setHorizontallyScrolling(false);
        mNote.getEdittext().setSingleLine(false);
        mNote.getEdittext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down on the note, the parent is told not to intercept, so the
                // drag scrolls the eight-line field rather than its container. ACTION_UP lifts
                // that hold, and ACTION_MASK strips pointer-index bits from the action. Returning
                // false lets the EditText handle the touch as usual.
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
        // Replaces the label set earlier with the summary title.
        mNote.setLabel(getString(R.string.addcall_from_note_title_summury));
        mNote.getLabel().setTextColor(getResources().getColor(R.color.color_words_gray));
        mNote.getEdittext().setCursorVisible(true);
        mNote.getEdittext().setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            }
        });

        mNote.getmyEdittext().setScroller(new Scroller(this));
        // Any scroll of the note dismisses the popup that showPopUp opens on tap.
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

        // Each edit reloads the whole note as styled text from Common.getSpannablemNotes. isChange
        // is cleared during the reload, so if setting the text calls this watcher again, the
        // nested call skips both blocks. The cursor then goes to start + count: typing one
        // character at position 5 gives 5 + 1 = 6, just after it.
        mNote.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isChange) {
                    isChange = false;
                    mNote.setEdittextText(Common.getSpannablemNotes(getBaseContext(), s.toString()));
                    mNote.getEdittext().setSelection(start + count);
                    isChange = true;
                }

                // While isFirstChange is set, one more styled reload runs with isChange cleared,
                // without moving the cursor, and the flag is then turned off.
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
     * Returns true for every item, unmatched ids included, so the menu event is always consumed.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.calldetails_editmode_done:
                insertRecord();
                break;
            default:
        	break;
        }
        return true;
    }

    /**
     * Empties the three text fields and the name, and puts back the default group icon.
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
    public void insertRecord() {
        l("updateRecord");

        if (mPhoneNumber.getText().length() ==  0) {
            showMsg(getString(R.string.addcall_missing_phonenumber));
        } else if (!PhoneRegularExpression.isMatchPhoneNumber(mPhoneNumber.getText())) {
            showMsg(getString(R.string.addcall_incorrect_phonenumber));
        } else if (mName.getText().length() == 0) {
            showMsg(getString(R.string.addcall_missing_title));
        }else{
        	CallEntryModel c = new CallEntryModel();
            // Reusing the loaded id makes DBHelper.updateCall target the same row, and copying
            // cem's order keeps the entry's list position.
            c.setId(mCallDetailsID);
            c.setmTitle(mName.getText().toString());
            c.setmPhone(mPhoneNumber.getText().toString());
            c.setmCode(mCode.getText().toString());
            c.setmNotes(mNote.getText().toString());
            c.setmImageSrc(imageFilePath);
            c.setmOrder(cem.getmOrder());


            DBHelper.updateCall(this, c);
            // Only a successful save sets RESULT_OK; the Cancel path does not call setResult here.
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }
    }
}
