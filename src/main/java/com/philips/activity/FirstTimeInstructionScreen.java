/*
 * Shows an instruction layout as a dialog over a translucent black backdrop. It closes on back, on
 * a touch outside it, or on a tap on its image.
 */
package com.philips.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.philips.wecall.R;

public class FirstTimeInstructionScreen extends Dialog{
    private View layout;
    
	public FirstTimeInstructionScreen(Context context, int theme){
		super(context, theme);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		layout = inflater.inflate(R.layout.firsttime_screen, null);
		setContentView(layout);
		
	    // An alpha of 150 out of 255 darkens the screen behind it by about 59 percent.
	    getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(150, 0, 0, 0)));
	    
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		
		getWindow().getAttributes().windowAnimations = android.R.style.Animation_Toast;
		layout.findViewById(R.id.firsttime_screen_image).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				FirstTimeInstructionScreen.this.dismiss();
			}});
	}
}
