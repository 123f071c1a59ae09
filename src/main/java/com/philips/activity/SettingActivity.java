/*
 * Shows the settings preference screen from the setting_page resource, links its about and
 * dial-assist entries to their screens, and styles the list. Both the Up button and the back key
 * go through killMySelf, so the screen closes with the same pop animation either way.
 */
package com.philips.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.philips.setting.About;
import com.philips.setting.DialAssist;
import com.philips.wecall.R;

public class SettingActivity extends PreferenceActivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.layout.setting_page);  
		setup();
    }
    
	private void setup(){
		getActionBar().setTitle(R.string.setting_title);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// findPreference needs these keys to exist in setting_page; tapping each entry launches
		// the activity in its intent.
		findPreference("setting_about").setIntent(new Intent(this,About.class));
        findPreference("setting_dial_assist").setIntent(new Intent(this,DialAssist.class));
        // Applies the slide-in entry animation when the screen opens.
        overridePendingTransition(R.anim.slide_in, R.anim.stack_push);

        // One-pixel translucent black dividers between preference rows.
        getListView().setDivider(new ColorDrawable(Color.parseColor("#22000000")));
        getListView().setDividerHeight(1);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clears list focus on each return so that no row shows as focused.
		getListView().clearFocus();
	}
	
    @Override  
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			 killMySelf();
			break;
		default:
			break;
		}
	return true;
	}
    
	@Override
	public void onBackPressed() {
		killMySelf();
	}


	/**
	 * The exit animation is set right after finish so that it replaces the default transition.
	 */
	protected void killMySelf() {
        finish();
        overridePendingTransition(R.anim.stack_pop,R.anim.slide_out);
	}
	
}
