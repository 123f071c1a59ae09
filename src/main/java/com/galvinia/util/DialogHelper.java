/*
 * Builds and shows alert dialogs with a message-only, titled or yes/no layout, plus a list-picking
 * dialog, and gives every visible button the same background drawable. Each show method builds the
 * dialog with AlertDialog.Builder, shows it, and only then looks up its buttons. The order matters
 * because getButton returns null until the dialog has been shown, which is also why each lookup is
 * null-checked. Only the Activity-based dismiss variant moves to the UI thread itself, so the
 * other show methods must be called from the UI thread.
 */
package com.galvinia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.galvinia.common.Common;
import com.philips.wecall.R;

import java.util.ArrayList;

public class DialogHelper {
	private final static String TAG = "DialogHelper";

	/***
	 * Shows a message dialog with a dismiss button on the UI thread
	 * 
	 * @param act
	 * @param Msg
	 * @param button
	 */
	public static void ShowSimpleMsgDialogDismiss(final Activity act,
			final String Msg, final String button) {

		// Dialogs must be created on the UI thread; runOnUiThread runs the work at once if the
		// caller is already on it, and otherwise posts it.
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Any exception thrown while building or showing the dialog is printed and
				// swallowed, so it does not reach the UI thread's loop.
				try {
					mShowSimpleMsgDialogDismiss(act, Msg, button);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

	}

	/**
	 * Does the work on the calling thread, so call it directly only from the UI thread.
	 */
	public static void mShowSimpleMsgDialogDismiss(Activity act,
			final String Msg, final String button) {
		Log.d(TAG, "Show Simple Msg Dialog : mShowSimpleMsgDialogDismiss");
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(act);

		MyAlertDialog.setMessage(Msg);

		// The neutral button has no other effect than closing the dialog.
		DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		MyAlertDialog.setNeutralButton(button, OkClick);
		AlertDialog dialog = MyAlertDialog.create();

		// show() must come before getButton, which returns null until the dialog's buttons exist.
		dialog.show();
		Button btn = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

		if (btn != null) {
			btn.setBackgroundResource(R.drawable.btn_cab_done_philips);

		}
	}

	/**
	 * Like the Activity variant but with a title; it runs on the caller's thread and has no
	 * exception guard.
	 */
	public static void ShowSimpleMsgDialogDismiss(Context context,
			String title, final String Msg, final String button) {
		Log.d(TAG, "Show Simple Msg Dialog");
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(context);

		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(Msg);

		DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		MyAlertDialog.setNeutralButton(button, OkClick);
		AlertDialog dialog = MyAlertDialog.create();

		dialog.show();
		Button btn = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

		if (btn != null) {
			btn.setBackgroundResource(R.drawable.btn_cab_done_philips);

		}
	}

	/***
	 * Shows a message dialog with a single button
	 * 
	 * @param context
	 * @param Msg
	 */
	public static void ShowSimpleMsgDialog(Context context, final String Msg,
			final String button, DialogInterface.OnClickListener Listener) {
		// The caller's listener is attached to the neutral button as given, and may be null.
		Log.d(TAG, "Show Simple Msg Dialog");
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(context);

		MyAlertDialog.setMessage(Msg);
		MyAlertDialog.setNeutralButton(button, Listener);
		AlertDialog dialog = MyAlertDialog.create();

		dialog.show();
		Button btn = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

		if (btn != null) {
			btn.setBackgroundResource(R.drawable.btn_cab_done_philips);

		}

	}

	/***
	 * Shows a titled message dialog with a single button
	 * 
	 * @param context
	 * @param Msg
	 */
	public static void ShowSimpleMsgDialog(Context context, String title,
			final String Msg, final String button, DialogInterface.OnClickListener Listener) {
		// Same as the untitled single-button variant, with a title set before the message.
		Log.d(TAG, "Show Simple Msg Dialog");
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(context);

		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(Msg);
		MyAlertDialog.setNeutralButton(button, Listener);
		AlertDialog dialog = MyAlertDialog.create();

		dialog.show();
		Button btn = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

		if (btn != null) {
			btn.setBackgroundResource(R.drawable.btn_cab_done_philips);

		}

	}

	/***
	 * Shows a message dialog with yes and no buttons
	 * 
	 * @param context
	 * @param Msg
	 */
	public static void ShowSimpleMsgDialog_withYESNO(Context context,
			final String Msg, final String buttonYes, final String buttonNo,
			DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
		// Yes maps to the positive button and no to the negative one, and each listener is
		// attached as given.
		Log.d(TAG, "Show SimpleMsgDialog_withYESNO");
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(context);

		MyAlertDialog.setMessage(Msg);
		MyAlertDialog.setPositiveButton(buttonYes, yesListener);
		MyAlertDialog.setNegativeButton(buttonNo, noListener);
		AlertDialog dialog = MyAlertDialog.create();

		dialog.show();
		Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		Button btn2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (btn != null) {
			btn.setBackgroundResource(R.drawable.btn_cab_done_philips);

		}
		// Each button is checked on its own, since either lookup can return null.
		if (btn2 != null) {
			btn2.setBackgroundResource(R.drawable.btn_cab_done_philips);

		}
	}

	/**
	 * Build a dialog with a custom list view
	 * 
	 * @param mContext
	 * @param mTitle
	 * @param texts
	 * @param l
	 * @return
	 */
	public static QustomDialogBuilder buildACustomDialog(Context mContext,
			String mTitle, ArrayList<String> texts,
			AdapterView.OnItemClickListener l) {

		// Each string becomes one row in the platform's single-line item layout, in list order.
		ArrayAdapter<CharSequence> itensAdapter = new ArrayAdapter<CharSequence>(
				mContext, android.R.layout.simple_list_item_1);

		for (int i = 0; i < texts.size(); i++) {
			itensAdapter.add(texts.get(i));
		}

		QustomDialogBuilder mDialog = new QustomDialogBuilder(mContext);
		mDialog.setCancelable(true);
		mDialog.setTitle(mTitle);
		mDialog.setTitleColor("#99CC00");
		mDialog.setDividerColor("#99CC00");
		// The custom view must be set before getCustomView is read, because the list view is
		// looked up inside that layout.
		mDialog.setCustomView(R.layout.custom_dialog_layout, mContext);
		ListView mDialogListView = (ListView) mDialog.getCustomView()
				.findViewById(R.id.custom_dialog_listview);
		mDialogListView.setAdapter(itensAdapter);

		mDialogListView.setOnItemClickListener(l);

		// Dividers between rows are drawn one pixel high in the given color.
		mDialogListView.setDivider(new ColorDrawable(Color.parseColor("#22000000")));
		mDialogListView.setDividerHeight(1);

		// The builder is returned without being shown, so the caller decides when to show it.
		return mDialog;
	}


	/**
	 * Logs through Common.l under the fixed "atest" tag.
	 */
	public static void l(String text) {

		Common.l("atest", text);

	}

}
