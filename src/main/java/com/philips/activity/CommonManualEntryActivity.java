package com.philips.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.galvinia.common.Common;
import com.galvinia.common.CommonActivity;
import com.galvinia.util.CommonHelper;
import com.galvinia.util.DialogHelper;
import com.galvinia.widget.CustomForm_LabelEditText;
import com.philips.model.CallEntryModel;
import com.philips.wecall.R;

/**
 * Base of the call entry forms (new, edit, from calendar). It shows R.layout.addcall_addcall,
 * holds the form fields the subclasses bind, the quick action mode whose Done saves through
 * insertRecord, the icon picker and the note popup.
 */
public abstract class CommonManualEntryActivity extends CommonActivity {
	private static final int REQUEST_TAKE_PHOTO = 1;
	private static final int REQUEST_CHOOSE_PHOTO = 2;
	private static final int POPUP_PHONE = 0;
	private static final int POPUP_CODE = 1;

	protected Button mCancel;
	protected Button mDone;
	protected EditText mName;
	protected ImageView mIconImg;
	protected CustomForm_LabelEditText mPhoneNumber;
	protected CustomForm_LabelEditText mCode;
	protected CustomForm_LabelEditText mNote;
	/**
	 * Popup offering popup_phone / popup_code for the number tapped in the note. It exists from
	 * onCreate, so a scroll of the note may dismiss it before it was ever shown.
	 */
	protected PopupMenu mPopup;
	/**
	 * With both set, the note watcher restyles the text on every change and puts the cursor
	 * after the typed text.
	 */
	protected boolean isChange = true;
	protected boolean isFirstChange = true;
	/**
	 * Path or content uri of the chosen icon. Stays "" until an image is chosen, as the stored
	 * value is read with length().
	 */
	protected String imageFilePath = "";
	protected int mCallDetailsID;
	protected CallEntryModel cem;
	protected AlertDialog mAlertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "CommonManualEntryActivity";
		setContentView(R.layout.addcall_addcall);

		mPopup = new PopupMenu(this, findViewById(R.id.addcall_form_note).findViewById(R.id.custom_form_edittext));
		mPopup.getMenu().add(0, POPUP_PHONE, 0, R.string.popup_phone);
		mPopup.getMenu().add(0, POPUP_CODE, 1, R.string.popup_code);
	}

	/**
	 * Validates the form and stores the entry.
	 */
	public abstract void insertRecord();

	/**
	 * Starts the quick action mode. Its Done (close) button saves through insertRecord; the back
	 * key leaves through CommonActivity.dispatchKeyEvent.
	 */
	protected void startQuickAction() {
		startActionMode(new ActionModeCallback());
		getActionModeDoneButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				insertRecord();
			}
		});
	}

	protected void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Offers the camera or the photo library for the icon.
	 */
	protected void startAddWeCall() {
		ArrayList<String> mItems = new ArrayList<String>();
		mItems.add(getString(R.string.take_a_photo));
		mItems.add(getString(R.string.choose_from_library));
		mAlertDialog = DialogHelper.buildACustomDialog(this, mName.getText().toString(), mItems,
				new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
						mAlertDialog.dismiss();
						if (pos == 0) {
							takePhoto();
						} else if (pos == 1) {
							choosePhoto();
						}
					}
				}).show();
	}

	private void takePhoto() {
		try {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {
			showMsg(getString(R.string.addcall_nocamera));
		}
	}

	private void choosePhoto() {
		Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		try {
			startActivityForResult(i, REQUEST_CHOOSE_PHOTO);
		} catch (ActivityNotFoundException e) {
			showMsg(getString(R.string.addcall_nophotolibrary));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_TAKE_PHOTO && data != null && data.getExtras() != null) {
			// The camera hands back a small bitmap in "data". It is kept as a file of the app, so
			// that its path can be stored with the entry.
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			File file = new File(getFilesDir(), "wecall_" + System.currentTimeMillis() + ".png");
			try {
				FileOutputStream out = new FileOutputStream(file);
				photo.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				setIconImage(file.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == REQUEST_CHOOSE_PHOTO && data != null && data.getData() != null) {
			setIconImage(data.getData().toString());
		}
	}

	private void setIconImage(String path) {
		imageFilePath = path;
		mIconImg.setImageURI(CommonHelper.checkImageFilePath(imageFilePath));
		mIconImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	/**
	 * A tap inside a phone number of the note offers to copy it into the phone or the code
	 * field. A tap elsewhere shows nothing.
	 */
	protected void showPopUp() {
		final String word = Common.isInsideWord(mNote.getEdittext().getSelectionStart(), mNote.getText());
		l("showPopUp " + word);
		if (word == null) {
			return;
		}
		mPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == POPUP_PHONE) {
					mPhoneNumber.setEdittextText(word);
				} else {
					mCode.setEdittextText(word);
				}
				return true;
			}
		});
		mPopup.show();
	}
}
