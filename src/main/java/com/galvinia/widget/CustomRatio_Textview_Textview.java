/*
 * Holds a label TextView and a detail TextView, found in a view that is either inflated from
 * custom_ratio_textview_textview or supplied by the caller. Setters pass text and a typeface style
 * to them. Both constructors run setupview, so the setters are ready to use once an object is
 * built.
 */
package com.galvinia.widget;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.philips.wecall.R;

public class CustomRatio_Textview_Textview {
	private TextView mDetail;
	private View mView;
	private TextView mLabel;

	public CustomRatio_Textview_Textview(Context context) {
		mView = LayoutInflater.from(context).inflate(
				R.layout.custom_ratio_textview_textview, null);
		setupview();
	}

	/**
	 * The supplied view must contain both text view ids; otherwise the setters fail on a null
	 * reference.
	 */
	public CustomRatio_Textview_Textview(Context context, View view) {
		mView = view;
		setupview();
	}

	public void setupview() {
		mLabel = (TextView) mView.findViewById(R.id.custom_ratio_textview_textview_label);
		mDetail = (TextView) mView.findViewById(R.id.custom_ratio_textview_textview_details);
	}

	public void setLabel(String strLabel) {
		mLabel.setText(strLabel);
	}

	public void setmDetail(String str) {
		mDetail.setText(str);
	}
	
	public void setmDetail(Spannable str) {
		mDetail.setText(str);
	}
	
	public void setmDetailTextView(int TypeFace){
		// Passing a null Typeface with a style such as Typeface.BOLD makes TextView use its
		// default family in that style.
		mDetail.setTypeface(null, TypeFace);
	}

	public View getView() {
		return mView;
	}
	
	public void setRatioManually(double labelRatio, double detailRatio) {
	}
	
}
