/*
 * Provides the form for saving a new call entry with a title, phone number, code, image path and
 * note, built on fields and helpers inherited from CommonManualEntryActivity. setup builds the
 * form and then copies any "phoneNumber" and "Code" extras into it, which is how DialActivity
 * prefills a number. Saving, from the Save button or the menu, validates the input, stamps the
 * entry with the next ordering value kept in SimpleLocalStorage, writes it through
 * DBHelper.insertCall and leaves with RESULT_OK. The note field rewrites its own text through
 * Common.getSpannablemNotes as the user types.
 */
package com.philips.activity;

import android.app.ActionBar;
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
import com.galvinia.util.PhoneRegularExpression;
import com.galvinia.util.SimpleLocalStorage;
import com.galvinia.wecall.database.DBHelper;
import com.galvinia.widget.CustomForm_LabelEditText;
import com.galvinia.widget.EditTextPlus;
import com.philips.model.CallEntryModel;
import com.philips.wecall.R;

public class ManualEntryActivity extends CommonManualEntryActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setup();
	}
	
	private void setup(){
		getActionBar().setTitle(R.string.addcall_title);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
        startQuickAction();
   
		setupCustomForm();
		
		// Extras are applied after setupCustomForm because the form objects they fill are created
		// there; with no extras, the fields keep their hints.
		Bundle b=getIntent().getExtras();
		if(b!=null){
			mPhoneNumber.setEdittextText(b.getString("phoneNumber"));
			mCode.setEdittextText(b.getString("Code"));
		}
	}
	

	private void setupCustomForm(){
		mCancel=(Button)findViewById(R.id.btn_cancel);
		mCancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onBackPressed();
			}});
		
		mDone=(Button)findViewById(R.id.btn_done);
		// The Done button is relabelled Save and takes the same insertRecord path as the save menu
		// item.
		mDone.setText(R.string.save);
		mDone.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				insertRecord();
			}});
		
		mName=(EditText)findViewById(R.id.addcall_name);
		mIconImg=(ImageView)findViewById(R.id.addcall_iconimg);
		
		mIconImg.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				startAddWeCall();
			}});
		
		mPhoneNumber=new CustomForm_LabelEditText (this, findViewById(R.id.addcall_form_phonenumber));
		mCode=new CustomForm_LabelEditText(this, findViewById(R.id.addcall_form_code));
		mNote=new CustomForm_LabelEditText(this, findViewById(R.id.addcall_form_note));
        
		// The note field is configured in full below but starts hidden.
		mNote.getView().setVisibility(View.GONE);
        
        mPhoneNumber.setLabel(getString(R.string.addcall_form_call_number_title));
        mCode.setLabel(getString(R.string.addcall_form_code_number_title));
        mNote.setLabel(getString(R.string.addcall_form_note_title));
        
        mPhoneNumber.setEdittextHint(getString(R.string.addcall_form_hint_call_number));
        mCode.setEdittextHint(getString(R.string.addcall_form_hint_code_number));
        mNote.setEdittextHint(getString(R.string.addcall_form_hint_note));
        
        // Both number fields use the phone input class, so a keyboard opened on them offers digits
        // and dial symbols.
        mPhoneNumber.getEdittext().setEms(8);
        mPhoneNumber.getEdittext().setInputType(InputType.TYPE_CLASS_PHONE);
        
        mCode.getEdittext().setEms(8);
        mCode.getEdittext().setInputType(InputType.TYPE_CLASS_PHONE);
        
        mNote.getEdittext().setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        // Setting the minimum, exact and maximum line counts all to 8 fixes the note at eight
        // visible lines.
        mNote.getEdittext().setMinLines(8);
        mNote.getEdittext().setLines(8);
        mNote.getEdittext().setMaxLines(8);
        
        mNote.getEdittext().setHorizontallyScrolling(false);
        mNote.getEdittext().setSingleLine(false);
        
        
       
        // keep the parent from stealing touch events while the note field is being scrolled
        mNote.getEdittext().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
            	if (v ==  mNote.getEdittext()) {
                 // The request is renewed on every event of the gesture and released only on
                 // ACTION_UP. Returning false still lets the EditText handle the touch itself.
                 v.getParent().requestDisallowInterceptTouchEvent(true);
                 switch (event.getAction() & MotionEvent.ACTION_MASK){
                     case MotionEvent.ACTION_UP:
                         v.getParent().requestDisallowInterceptTouchEvent(false);
                         break;
                 }
                }
             return false;
            }
      });
        
        mNote.getEdittext().hasFocus();
        
        
        // Replaces the note label set above with a summary title shown in gray.
        mNote.setLabel(getString(R.string.addcall_from_note_title_summury));
        mNote.getLabel().setTextColor(getResources().getColor(R.color.color_words_gray));
         
        mNote.getEdittext().setCursorVisible(true);
        
        
        // The empty handler adds no items to the note's context menu.
        mNote.getEdittext().setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
			}
        });
        
        mNote.getmyEdittext().setScroller(new Scroller (this));
        mNote.getEdittext().setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showPopUp();
			}});
        
        // Any scroll of the note dismisses mPopup, the popup tied to taps on the note.
        mNote.getmyEdittext().setOnScrollChangeListener(new EditTextPlus.onScrollChangeListener() {
			@Override
			public void onScrollChanged(int newHorizScroll, int newVertScroll,int oldHorizScroll, int oldVertScroll) {
				l("changing ? ");
				mPopup.dismiss();
			}
			@Override
			public void onKeyboardChange(boolean isOpen) {
			}
        });
        
        mNote.getEdittext().addTextChangedListener(new TextWatcher() {

    	    // isChange guards against re-entry, because calling setEdittextText inside the watcher
    	    // fires onTextChanged again. Clearing the flag first makes that nested call skip this
    	    // branch.
    	    public void  onTextChanged(CharSequence s, int start, int before,int count) {
    	    	if(isChange){
    	    		Common.l("atest", " tempText : inseide 444");
            	    	isChange = false;
            	    	
            	    	mNote.setEdittextText(Common.getSpannablemNotes(getBaseContext(),s.toString()));
            	    	// Restores the cursor right after the inserted text: typing one character
            	    	// at start 5 (count 1) leaves it at 6.
            	    	mNote.getEdittext().setSelection(start + count);
            	    	isChange = true;
    	    	}
    	    	// Runs once, on the first edit. It reformats the text with isChange cleared, so
    	    	// the nested call skips both branches, then sets isChange so later edits take the
    	    	// branch above.
    	    	if(isFirstChange){
    	    		Common.l("atest", " tempText : inseide 555");
    	    		isFirstChange = false;
    	    		isChange=false;
    	    		mNote.setEdittextText(Common.getSpannablemNotes(getBaseContext(),s.toString()));
    	    		
    	    		isChange = true;
    	    	}
    	    }

    	    public void beforeTextChanged(CharSequence s, int start, int count,int after) {

    	    }

    	    public void afterTextChanged(Editable s) {
    	    }

    	});
        
   }
	

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Handle item selection
		int itemId = item.getItemId();
		switch (itemId) {
			case android.R.id.home:{
				onBackPressed();
				break;
			}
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
	 * Clears the form in place and restores the default icon; unlike cancel, the activity stays
	 * open.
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
		// show a message if a required field is missing or invalid
		if(mPhoneNumber.getText().length()==0){showMsg(getString(R.string.addcall_missing_phonenumber));return;}
		// The format check runs only after the emptiness check, and the title is checked last, so
		// only the first failing rule's message is shown.
		if(!PhoneRegularExpression.isMatchPhoneNumber(mPhoneNumber.getText())){showMsg(getString(R.string.addcall_incorrect_phonenumber));return;}
		if(mName.getText().length()==0){showMsg(getString(R.string.addcall_missing_title));return;}
		
		CallEntryModel cem=new CallEntryModel();
		cem.setmTitle(mName.getText().toString());
		cem.setmPhone(mPhoneNumber.getText().toString());
		cem.setmCode(mCode.getText().toString());
		cem.setmNotes(mNote.getText().toString());
		cem.setmImageSrc(imageFilePath);
		
		l("SimpleLocalStorage.getInt(this, MAX_ORDERING) : "+SimpleLocalStorage.getInt(this, "MAX_ORDERING"));
		// Each saved entry takes one more than the stored MAX_ORDERING and writes that value back,
		// so entries get increasing order values: a stored 4 gives this entry 5 and leaves 5
		// stored.
		cem.setmOrder(SimpleLocalStorage.getInt(this, "MAX_ORDERING")+1);
		SimpleLocalStorage.putInt(this, "MAX_ORDERING", cem.getmOrder());
		
		DBHelper.insertCall(this, cem);
		
       	// RESULT_OK is set before onBackPressed so the caller receives it once the activity
       	// closes.
       	setResult(RESULT_OK);
		onBackPressed();
	}
}
