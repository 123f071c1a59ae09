/*
 * Runs a dialing screen whose fifteen-button on-screen keypad types into one of two number fields,
 * a phone number and a code, while the system soft keyboard stays hidden. mCurrentBox records
 * which field is active. The two changeBackground methods switch it and restyle both boxes. Every
 * key press goes through onClick or onLongClick into setPhoneText or setPhoneTextLongPress, which
 * edit the active field at its cursor. Two keys read both fields at once: one opens
 * ManualEntryActivity prefilled with them, and one passes them to Common.startPhoneCall.
 */
package com.philips.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvinia.common.Common;
import com.galvinia.common.CommonFragmentActivity;
import com.galvinia.widget.EditTextPlus;
import com.philips.wecall.MainActivity;
import com.philips.wecall.R;

public class DialActivity extends CommonFragmentActivity implements View.OnClickListener, View.OnLongClickListener{
	/**
	 * Index of the field the keypad writes to: 0 selects the phone box and 1 the code box. Only
	 * the two changeBackground methods change it, and setPhoneText and setPhoneTextLongPress read
	 * it on every key.
	 */
	private int mCurrentBox=0;
	private InputMethodManager imm;
	
	private View dial_page_phone_box;
	private TextView mPhoneTV;
	private EditTextPlus mPhoneET;
	private View dial_page_code_box;
	private TextView mCodeTV;
	private EditTextPlus mCodeET;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Both window settings are applied before super.onCreate and setContentView. The
	    // always-hidden soft-input state leaves the on-screen keypad below as the way to enter
	    // digits.
	    getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dial_page);
		TAG="atest";
		setup();
	}
	
	private void setup(){
		getActionBar().setTitle(R.string.dial_page_title);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		
		// keypad buttons are looked up by the ids dialpad_0 .. dialpad_14 and renumbered to their index
		mDialItem = new View[15];
		for(int i=0;i < 15;i++) {
			 mDialItem[i] = findViewById(getResources().getIdentifier("dialpad_"+i, "id", getPackageName()));
			 // Replacing each button's id with its loop index lets onClick and onLongClick pass
			 // v.getId() straight to the key handlers; for example, dialpad_13 gets id 13, the
			 // call key. After this, findViewById with the old R.id values no longer finds these
			 // buttons, so later code reaches them through mDialItem.
			 mDialItem[i].setId(i);
			 mDialItem[i].setOnClickListener(this);
			 mDialItem[i].setOnLongClickListener(this);
		}
		// Runs after the loop because it reads the buttons from mDialItem.
		initKeyPadSetting();
		
		
		
		dial_page_phone_box=findViewById(R.id.dial_page_phone_box);
		mPhoneTV=(TextView)dial_page_phone_box.findViewById(R.id.dial_page_box_text);
		mPhoneTV.setText(R.string.dial_page_keypad_phonebox);
		
		mPhoneET=(EditTextPlus)dial_page_phone_box.findViewById(R.id.dial_page_box_number);
		// A tap still places the cursor through the field's own touch handling, while the brief
		// TYPE_NULL swap keeps the soft keyboard from opening. Returning true stops the field's
		// touch handling from running a second time.
		mPhoneET.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int inType = mPhoneET.getInputType(); // backup the input type
		        mPhoneET.setInputType(InputType.TYPE_NULL); // disable soft input
		        mPhoneET.onTouchEvent(event); // call native handler
		        mPhoneET.setInputType(inType); // restore input type
		        return true; // consume touch event
			}
		});
		
		
		// Focus, a tap on the box, on its label or on its field all make the phone box active, so
		// the keypad target follows whatever the user touched last.
		mPhoneET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					l("has focus");
					changeBackground_dial_page_phone_box();
				}
			}
		});
		
		dial_page_phone_box.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				l("dial_page_phone_box box clicked");
				changeBackground_dial_page_phone_box();
			}});
		
		dial_page_code_box=findViewById(R.id.dial_page_code_box);
		mCodeTV=(TextView)dial_page_code_box.findViewById(R.id.dial_page_box_text);
		mCodeTV.setText(R.string.dial_page_keypad_codebox);
		mCodeET=(EditTextPlus)dial_page_code_box.findViewById(R.id.dial_page_box_number);
		// The two nested small tags make Html.fromHtml render the hint two size steps below the
		// typed digits.
		mCodeET.setHint(Html.fromHtml("<small><small>"+getString(R.string.dial_page_keypad_codebox_hint)+"</small></small>"));
		mCodeET.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int inType = mCodeET.getInputType(); // backup the input type
				mCodeET.setInputType(InputType.TYPE_NULL); // disable soft input
				mCodeET.onTouchEvent(event); // call native handler
				mCodeET.setInputType(inType); // restore input type
		        return true; // consume touch event
			}
		});
		
		
		// The same four triggers (focus, box, label and field taps) make the code box active.
		mCodeET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					l("has focus");
					changeBackground_dial_page_code_box();
				}
			}
		});
		
		dial_page_code_box.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				l("code box clicked");
				changeBackground_dial_page_code_box();
			}});
		
		
		// The phone box starts as the active field, matching mCurrentBox's initial value of 0.
		changeBackground_dial_page_phone_box();
		mPhoneTV.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				changeBackground_dial_page_phone_box();
			}});
		mPhoneET.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				changeBackground_dial_page_phone_box();
			}});
		mCodeTV.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				changeBackground_dial_page_code_box();
			}});
		mCodeET.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				changeBackground_dial_page_code_box();
			}});
	}
	
	/**
	 * Makes the phone box the keypad target: it highlights the box, turns the code box text black
	 * and disables its label, then puts the cursor after the last character so new digits are
	 * appended.
	 */
	private void changeBackground_dial_page_phone_box(){
		
				mCurrentBox=0;
				dial_page_phone_box.setBackgroundResource(R.drawable.keypad_enterfield_on);
				mPhoneTV.setTextColor(Color.WHITE);
				mPhoneTV.setEnabled(true);
				mPhoneET.setTextColor(Color.WHITE);
				mCodeTV.setTextColor(Color.BLACK);
				mCodeTV.setEnabled(false);
				mCodeET.setTextColor(Color.BLACK);
				dial_page_code_box.setBackgroundResource(R.drawable.dial_page_dial_box_background_philips);
				mPhoneET.setCursorVisible(true);
				mPhoneET.setSelection(mPhoneET.getText().length());
	}
	
	/**
	 * Mirror of the phone box method, with the roles swapped and mCurrentBox set to 1.
	 */
	private void changeBackground_dial_page_code_box(){
		
		mCurrentBox=1;
		dial_page_code_box.setBackgroundResource(R.drawable.keypad_enterfield_on);
		mCodeTV.setTextColor(Color.WHITE);
		mCodeTV.setEnabled(true);
		mCodeET.setTextColor(Color.WHITE);
		mPhoneTV.setTextColor(Color.BLACK);
		mPhoneTV.setEnabled(false);
		mPhoneET.setTextColor(Color.BLACK);
		dial_page_phone_box.setBackgroundResource(R.drawable.dial_page_dial_box_background_philips);
		mCodeET.setCursorVisible(true);
		mCodeET.setSelection(mCodeET.getText().length());
	}
	
	/**
	 * Inserts at the field's cursor rather than appending; the position is the selection start.
	 */
	private void pushText(EditTextPlus t, String tt){
		t.getText().insert(getEditTextCursorIndex(t), tt);
	}
	
	/**
	 * Deletes the one character before the cursor. The check skips empty text and a cursor at
	 * position 0, so backspace at the start does nothing; for example, "123" with the cursor at 3
	 * deletes index 2 and leaves "12".
	 */
	private void popText(EditTextPlus t){
		if (t.getText().toString().length() > 0 && getEditTextCursorIndex(t)-1 >= 0)
			t.getText().delete(getEditTextCursorIndex(t)-1,getEditTextCursorIndex(t));
	}
	
	private int getEditTextCursorIndex (EditText mEditText) {
	    return mEditText.getSelectionStart();
	}
	
	/**
	 * Only key 10 has a long-press action, which inserts "+" into the active field. Returning true
	 * consumes that long press so the click that would insert "0" does not follow, and every other
	 * key returns false so its normal click still fires.
	 */
	private boolean setPhoneTextLongPress(int mID){
		boolean mReturn=false;
		EditTextPlus t;
		if (mCurrentBox==0)
			t = (EditTextPlus)dial_page_phone_box.findViewById(R.id.dial_page_box_number);
		else
			t = (EditTextPlus)dial_page_code_box.findViewById(R.id.dial_page_box_number);
		
		if(mID==10){
			pushText(t,"+");
			mReturn= true;
		}
		return mReturn;
	}
	/**
	 * Maps a key index to its action. Indexes 0 to 8 type "1" to "9", 9 types "#", 10 types "0"
	 * and 11 types "*". Index 12 opens the manual entry form, 13 places the call and 14 deletes
	 * one character from the active field t.
	 */
	private void setPhoneText(int mID){
		
		EditTextPlus t;
		if (mCurrentBox==0)
			t = (EditTextPlus)dial_page_phone_box.findViewById(R.id.dial_page_box_number);
		else
			t = (EditTextPlus)dial_page_code_box.findViewById(R.id.dial_page_box_number);
		if(mID==0){
			pushText(t,"1");
		}
		else if(mID==1){
			pushText(t,"2");
		}
		else if(mID==2){
			pushText(t,"3");
		}
		else if(mID==3){
			pushText(t,"4");
		}
		else if(mID==4){
			pushText(t,"5");
		}
		else if(mID==5){
			pushText(t,"6");
		}
		else if(mID==6){
			pushText(t,"7");
		}
		else if(mID==7){
			pushText(t,"8");
		}
		else if(mID==8){
			pushText(t,"9");
		}
		else if(mID==9){
			pushText(t,"#");
		}
		else if(mID==10){
			pushText(t,"0");
		}
		else if(mID==11){
			pushText(t,"*");
		}
		else if(mID==12){
			// Reads both boxes directly, whichever one is active, so the form gets the phone
			// number and the code together.
			AddNewEntry(((TextView)dial_page_phone_box.findViewById(R.id.dial_page_box_number)).getText().toString(),((TextView)dial_page_code_box.findViewById(R.id.dial_page_box_number)).getText().toString());
		}
		else if(mID==13){
			// A phone number beginning with "#" is refused with a toast instead of being passed to
			// Common.startPhoneCall along with the code.
			if(!((TextView)dial_page_phone_box.findViewById(R.id.dial_page_box_number)).getText().toString().startsWith("#"))
				Common.startPhoneCall(this, ((TextView)dial_page_phone_box.findViewById(R.id.dial_page_box_number)).getText().toString(),((TextView)dial_page_code_box.findViewById(R.id.dial_page_box_number)).getText().toString());
			else Toast.makeText(this, "Dial number cannot start with #", Toast.LENGTH_SHORT).show();
		}
		else if(mID==14){
			popText(t);
		}
		// After every key the cursor jumps to the end of the active field, even when a digit went
		// in mid-text: "13" with the cursor at 1 and key index 1 pressed becomes "123" with the
		// cursor at 3.
		t.setSelection(t.getText().length());
	}
	
	/**
	 * Labels the keypad. Digit keys get a top digit and bottom letters, 9 and 11 get the # and *
	 * images, and 10 shows "+" as its long-press hint. Key 13 gets the call background and icon,
	 * and 14 gets the backspace icon.
	 */
	private void initKeyPadSetting(){
		
		 ((TextView)mDialItem[0].findViewById(R.id.top_text)).setText("1");
		 ((TextView)mDialItem[0].findViewById(R.id.bottom_text)).setText("");
		 ((TextView)mDialItem[1].findViewById(R.id.top_text)).setText("2");
		 ((TextView)mDialItem[1].findViewById(R.id.bottom_text)).setText("ABC");
		 ((TextView)mDialItem[2].findViewById(R.id.top_text)).setText("3");
		 ((TextView)mDialItem[2].findViewById(R.id.bottom_text)).setText("DEF");
		 
		 ((TextView)mDialItem[3].findViewById(R.id.top_text)).setText("4");
		 ((TextView)mDialItem[3].findViewById(R.id.bottom_text)).setText("GHI");
		 ((TextView)mDialItem[4].findViewById(R.id.top_text)).setText("5");
		 ((TextView)mDialItem[4].findViewById(R.id.bottom_text)).setText("JKL");
		 ((TextView)mDialItem[5].findViewById(R.id.top_text)).setText("6");
		 ((TextView)mDialItem[5].findViewById(R.id.bottom_text)).setText("MNO");
		 
		 ((TextView)mDialItem[6].findViewById(R.id.top_text)).setText("7");
		 ((TextView)mDialItem[6].findViewById(R.id.bottom_text)).setText("PQRS");
		 ((TextView)mDialItem[7].findViewById(R.id.top_text)).setText("8");
		 ((TextView)mDialItem[7].findViewById(R.id.bottom_text)).setText("TUV");
		 ((TextView)mDialItem[8].findViewById(R.id.top_text)).setText("9");
		 ((TextView)mDialItem[8].findViewById(R.id.bottom_text)).setText("WXYZ");
		 
		 ((ImageView)mDialItem[9].findViewById(R.id.img)).setImageResource(R.drawable.keypad_sharp);
		 ((TextView)mDialItem[10].findViewById(R.id.top_text)).setText("0");
		 ((TextView)mDialItem[10].findViewById(R.id.bottom_text)).setText("+");
		 ((ImageView)mDialItem[11].findViewById(R.id.img)).setImageResource(R.drawable.keypad_star);
		 
		 mDialItem[13].setBackgroundResource(R.drawable.btn_dial_page_keypad_vice);
		 ((ImageView)mDialItem[13].findViewById(R.id.img)).setImageResource(R.drawable.btn_dial_page_keypad_phonecall);
		 
		 ((ImageView)mDialItem[14].findViewById(R.id.img)).setImageResource(R.drawable.keypad_backspace_off);
	}
	
	/**
	 * Opens the form only when a phone number was typed. The extras keys "phoneNumber" and "Code"
	 * are the ones ManualEntryActivity.setup reads to prefill its fields.
	 */
	private void AddNewEntry(String phoneNum,String Code){
		l("add new entry");
		if(phoneNum.length()>0){
			Intent intent = new Intent(this, ManualEntryActivity.class);
			intent.putExtra("phoneNumber", phoneNum);
			intent.putExtra("Code", Code);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in,R.anim.stack_push);
		}
    }
	
	/**
	 * The action bar's up button acts as back, and every item, handled or not, returns true.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Handle item selection
		int itemId = item.getItemId();
		switch (itemId) {
			case android.R.id.home:{
				onBackPressed();
				break;
			}
		}
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Reports RESULT_OK to the caller on every exit. The transition is overridden after finish
		// so it replaces the default closing animation.
		setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.stack_pop, R.anim.slide_out);
	}
	
	private View[] mDialItem;

	@Override
	public void onClick(View v) {
		// Receives every keypad tap; the id is the index assigned in setup.
		setPhoneText(v.getId());
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request ADD_HISTORY_RESULT is only logged; its result is not used.
		if(requestCode==MainActivity.ADD_HISTORY_RESULT){
			l("Special Case : ADD_HISTORY_RESULT");
		}
	}

	@Override
	public boolean onLongClick(View v) {
		l("onLong Click");
		return setPhoneTextLongPress(v.getId());
	}

}
