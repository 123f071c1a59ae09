/*
 * Base activity with a static "atest" log tag shared by every subclass, slide transitions for
 * starting and finishing activities, and short toast messages.
 */
package com.galvinia.common;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.philips.wecall.MainActivity;
import com.philips.wecall.R;

public class CommonFragmentActivity extends FragmentActivity{
	protected static String TAG = "atest";
	
	protected static void l(String msg){
		Common.l(TAG, msg);
	}
	
	protected void killMySelf(){
		finish();
		overridePendingTransition(R.anim.stack_pop, R.anim.slide_out);
	}
	
	protected void startNewActivity(Intent i){
		// Every call uses request code MainActivity.DATACHANGE. Use the overload below to tell
		// results apart.
		startActivityForResult(i, MainActivity.DATACHANGE);
		overridePendingTransition(R.anim.slide_in, R.anim.stack_push);
	}
	
	/**
	 * Same transition, but with a caller-chosen request code that onActivityResult can tell apart.
	 */
	protected void startNewActivity(Intent i, int code){
		startActivityForResult(i, code);
		overridePendingTransition(R.anim.slide_in, R.anim.stack_push);
	}

	protected void showMsg(String msg){
		Toast t = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		t.show();
	}

}
