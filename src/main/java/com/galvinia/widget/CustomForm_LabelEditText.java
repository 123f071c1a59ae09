/*
 * Wraps a form row made of a label, an EditTextPlus and a clear-button image, found inside a view
 * that is either inflated from custom_form_label_edittext or passed in by the caller. A text
 * watcher shows the clear button only while the field has text, and tapping the button empties the
 * field. Both constructors call setupview, which must run before any accessor is used. Callers
 * place getView() in their own layout.
 */
package com.galvinia.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.wecall.R;

public class CustomForm_LabelEditText {
	private EditTextPlus mEdittext;
	private View mView;
	private TextView mLabel;
	private ImageView mClearButton;

	public CustomForm_LabelEditText(Context context) {
		// The view is inflated with a null root, so its root layout params do not apply until the
		// caller adds it to a parent.
		mView = LayoutInflater.from(context).inflate(
				R.layout.custom_form_label_edittext, null);
		setupview();
	}

	/**
	 * The supplied view must contain all three ids, and its edit text must be an EditTextPlus,
	 * because setupview casts it to that type.
	 */
	public CustomForm_LabelEditText(Context context, View view) {
		mView = view;
		setupview();
	}
	
	public void reset() {
		// Clearing the text fires afterTextChanged, which hides the clear button.
		mEdittext.setText("");
	}

	public void setupview() {
		mLabel = (TextView) mView.findViewById(R.id.custom_form_label);
		mClearButton = (ImageView) mView.findViewById(R.id.custom_form_clearimg);
		
		// The button starts hidden. If the field already holds text, the button stays hidden until
		// that text changes.
		mClearButton.setVisibility(View.INVISIBLE);
		mClearButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting the field to empty triggers the watcher below, which hides this button
				// again.
				setEdittextText("");
			}
		});
		
		mEdittext = (EditTextPlus) mView.findViewById(R.id.custom_form_edittext);
		mEdittext.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				// show the clear button only while there is text
				if(s.length() > 0) {
					mClearButton.setVisibility(View.VISIBLE);
				} else {
					mClearButton.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	public ImageView getClearButton(){
		return mClearButton;
	}

	public TextView getLabel() {
		return mLabel;
	}

	public void setLabel(String strLabel) {
		mLabel.setText(strLabel);
	}

	public void setEdittextHint(String strHintStr) {
		mEdittext.setHint(strHintStr);
	}

	public void setEdittextText(String str) {
		mEdittext.setText(str);
	}
	
	public void setEdittextText(Spannable str) {
		mEdittext.setText(str);
	}

	public EditText getEdittext() {
		return mEdittext;
	}
	
	/**
	 * Returns the same object as getEdittext, but typed as EditTextPlus so callers can reach
	 * setOnScrollChangeListener.
	 */
	public EditTextPlus getmyEdittext() {
		return mEdittext;
	}

	public String getText() {
		return mEdittext.getText().toString();
	}

	public View getView() {
		return mView;
	}

}
