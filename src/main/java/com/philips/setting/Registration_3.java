/*
 * Shows the final registration page. When its submit button is pressed, it reports the end of the
 * flow to the listener set beforehand; with no listener set, the press does nothing.
 */
package com.philips.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvinia.common.CommonFragment;
import com.galvinia.listener.RegistrationListener;
import com.philips.wecall.R;

public class Registration_3 extends CommonFragment {
    
    private RegistrationListener mRegistrationListener;
    
    public void setRegistrationListener(RegistrationListener l) {
        mRegistrationListener = l;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the root of setting_registration_3
        // are not applied from any container.
        return  inflater.inflate(R.layout.setting_registration_3, null);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The done page: its button ends the flow.
        getView().findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               if(mRegistrationListener != null) {
                   mRegistrationListener.onFinish();
               }
            }

        });
    }

}
