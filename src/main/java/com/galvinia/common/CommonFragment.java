/*
 * Base fragment that logs through Common.l under the tag "atest" and keeps its host window's
 * screen on once attached.
 */
package com.galvinia.common;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.WindowManager.LayoutParams;

public abstract  class CommonFragment extends Fragment{
	protected String TAG = "atest";
	
	protected void l(String msg){
		Common.l(TAG, msg);
	}
	@Override
	public void onAttach(Activity activity) {
		activity.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onAttach(activity);
	}
}
