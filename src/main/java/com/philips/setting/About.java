/*
 * Shows a fixed About screen whose one text view reads the version label, a space and the version
 * number, both from string resources. The action bar shows only the title and an up arrow. Up and
 * back both finish the activity with the same stack-pop and slide-out animations.
 */
package com.philips.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.philips.wecall.R;

public class About extends Activity {
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about);
        setup();
    }

    private TextView setting_version;
    private void setup() {
        getActionBar().setTitle(R.string.setting_about);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        setting_version = (TextView)findViewById(R.id.setting_version);
        setting_version.setText(getString(R.string.setting_about_version) + " " + getString(R.string.setting_about_final_version_number));
        
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                killMySelf();
                break;
        }
        return true;
    }
    
    @Override
    public void onBackPressed() {
        killMySelf();
    }
    
    /**
     * Runs after finish so that the two given animations replace the default exit transition.
     */
    protected void killMySelf() {
        finish();
        overridePendingTransition(R.anim.stack_pop, R.anim.slide_out);
    }
    
    
}
