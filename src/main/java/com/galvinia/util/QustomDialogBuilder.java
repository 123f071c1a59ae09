/*
 * Builds an AlertDialog whose whole content is one inflated layout. The constructor inflates it,
 * hands it to setView and keeps its title and divider views. The setters then restyle those views
 * or inflate a further layout into its customPanel frame, and each returns the builder for
 * chaining.
 */
package com.galvinia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.philips.wecall.R;

/**
 * AlertDialog.Builder whose dialog shows R.layout.qustom_dialog_layout: a coloured title, a
 * coloured divider and a panel for a custom view.
 */
public class QustomDialogBuilder extends AlertDialog.Builder {
	private View mDialogView;
	private TextView mTitle;
	private View mDivider;
	private View mCustomView;

	public QustomDialogBuilder(Context context) {
		super(context);
		mDialogView = View.inflate(context, R.layout.qustom_dialog_layout, null);
		setView(mDialogView);
		mTitle = (TextView) mDialogView.findViewById(R.id.alertTitle);
		mDivider = mDialogView.findViewById(R.id.titleDivider);
	}

	@Override
	public QustomDialogBuilder setTitle(CharSequence text) {
		// The standard dialog title is bypassed, so the text appears only in the layout's own
		// title view.
		mTitle.setText(text);
		return this;
	}

	public QustomDialogBuilder setTitleColor(String colorString) {
		mTitle.setTextColor(Color.parseColor(colorString));
		return this;
	}

	public QustomDialogBuilder setDividerColor(String colorString) {
		mDivider.setBackgroundColor(Color.parseColor(colorString));
		return this;
	}

	public QustomDialogBuilder setCustomView(int resId, Context context) {
		// Each call inflates and appends another view to the panel, and getCustomView returns only
		// the latest one.
		mCustomView = View.inflate(context, resId, null);
		((FrameLayout) mDialogView.findViewById(R.id.customPanel)).addView(mCustomView);
		return this;
	}

	public View getCustomView() {
		return mCustomView;
	}
}
