/*
 * Runs product registration as three fragment pages in a pager: an intro, a form that submits the
 * data, and a final page. Each page gets this activity as its RegistrationListener. A page moves
 * the flow by calling onPageChange or ends it with onFinish. Up, back and onFinish all close the
 * activity with the same stack-pop and slide-out animations.
 */
package com.philips.setting;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;

import com.galvinia.common.CommonFragmentActivity;
import com.galvinia.listener.RegistrationListener;
import com.galvinia.util.ApptaskViewPager;
import com.philips.wecall.R;

public class Registration extends CommonFragmentActivity implements RegistrationListener {
    
    private ApptaskViewPager mViewPager;
    private MyAdapter mAdapter;
    private final int NUM_ITEMS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_registration);
        setup();
    }

    private void setup() {
        getActionBar().setTitle(R.string.setting_registration);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        
        mViewPager = (ApptaskViewPager) findViewById(R.id.pager);
        // setPagingEnabled(false) is called before the adapter is set, and the flow moves through
        // onPageChange calls. With an offscreen limit of 1, the pages next to the current one are
        // kept alive.
        mViewPager.setPagingEnabled(false);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onFinish();
                break;
        }
        return true;
    }
    
    @Override
    public void onBackPressed() {
        killMySelf();
    }
    
    /**
     * Reached from the pages' cancel buttons and from the up arrow.
     */
    @Override
    public void onFinish() {
        killMySelf();
    }
    
    @Override
    protected void killMySelf() {
        finish();
        overridePendingTransition(R.anim.stack_pop, R.anim.slide_out);
    }
    
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        /**
         * Builds the page for positions 0 to 2 and gives it this activity as its listener. Because
         * getCount is 3, the pager asks for no other position.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch(position) {
            case 0:fragment = new Registration_1();((Registration_1)fragment).setRegistrationListener(Registration.this);break;
            case 1:fragment = new Registration_2();((Registration_2)fragment).setRegistrationListener(Registration.this);break;
            case 2:fragment = new Registration_3();((Registration_3)fragment).setRegistrationListener(Registration.this);break;
            }
            return fragment;
        }
    
    }

    /**
     * Pages restored after a restart are not made by getItem, so they get their listener here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof Registration_1) ((Registration_1) fragment).setRegistrationListener(this);
        else if (fragment instanceof Registration_2) ((Registration_2) fragment).setRegistrationListener(this);
        else if (fragment instanceof Registration_3) ((Registration_3) fragment).setRegistrationListener(this);
    }

    /**
     * Called with 1 from the intro page's next button and with 2 after a successful submit.
     */
    @Override
    public void onPageChange(int page) {
       mViewPager.setCurrentItem(page);
        
    }
   
}
