/*
 * Shows the first registration page. Its cancel button ends the flow, and its next button asks for
 * page 1, the form, through the listener that the host activity sets.
 */
package com.philips.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvinia.common.CommonFragment;
import com.galvinia.listener.RegistrationListener;
import com.philips.wecall.R;

public class Registration_1 extends CommonFragment {
    
    private RegistrationListener mRegistrationListener;
    
    /**
     * The host Registration calls this both when it builds the page and when a restored page
     * attaches.
     */
    public void setRegistrationListener(RegistrationListener l) {
        mRegistrationListener = l;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.setting_registration_1, null);
    }
    
    /**
     * The buttons are wired here, once the view from onCreateView exists. While no listener is
     * set, clicks do nothing, because each handler checks for null first.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.btn_reg1_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               if(mRegistrationListener != null) {
                   mRegistrationListener.onFinish();
               }
            }

        });
        
        getView().findViewById(R.id.btn_reg1_next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               if(mRegistrationListener != null) {
                   mRegistrationListener.onPageChange(1);
               }
            }

        });
    }

}
