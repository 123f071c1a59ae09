/*
 * Shows the registration form. On submit, an email and a device code are checked, then sent with
 * device, language and country details through ProductRegistrationClient. The client's callback
 * either moves the host to the last page, page 2, or shows the error in a toast. Page moves and
 * cancel go through the listener set by the host activity; without it, cancel does nothing and a
 * submit never changes page.
 */
package com.philips.setting;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.galvinia.common.CommonFragment;
import com.galvinia.listener.CallBackModel;
import com.galvinia.listener.RegistrationListener;
import com.galvinia.listener.SimpleCallBack;
import com.philips.registration.ProductRegistrationClient;
import com.philips.registration.RegistrationInfo;
import com.philips.wecall.R;

public class Registration_2 extends CommonFragment {
    
    private RegistrationListener mRegistrationListener;
    private EditText mEmail, mDeviceCode;
    
    public void setRegistrationListener(RegistrationListener l) {
        mRegistrationListener = l;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        mEmail = (EditText)getView().findViewById(R.id.registration_email);
        mDeviceCode = (EditText)getView().findViewById(R.id.registration_devicecode);
        
        getView().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               if(mRegistrationListener != null) {
                   mRegistrationListener.onFinish();
               }
            }

        });
        getView().findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // The email is checked before the device code, so when both are wrong only the
               // email message appears. submitData runs only when both checks pass.
               if(! isValidEmail(getEmail())) {
                   popMsg(getString(R.string.registration_incorrect_emailaddress));
               }else if (! isModelDevice(getModelCode())) {
                   popMsg(getString(R.string.registration_incorrect_device_model));
               }
               else {
                   submitData();
               }
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        return  inflater.inflate(R.layout.setting_registration_2, null);
    }
    
    /**
     * Builds the registration data from the current fields and starts the SOAP request. This page
     * then does nothing more until the callback arrives.
     */
    public void submitData() {
           l("Submit Data");
            
            ProductRegistrationClient prc = new ProductRegistrationClient();
            prc.StartProductionSoap(getRegistrationInfo(),  new SimpleCallBack() {

                @Override
                public void onFeedBack(CallBackModel obj) {
                    // On success obj.obj holds the SOAP response and the done page follows. On
                    // failure it holds the error's message, shown after "Error".
                    if(obj.isSuccess) {
                        l("Success");
                        if(mRegistrationListener != null) {
                            mRegistrationListener.onPageChange(2);
                        }
                    } else {
                        popMsg("Error" + obj.obj);
                    }
                }
            });
    }
    
    /**
     * The arguments go in the constructor's order: device id, an empty string, the app package
     * name, the three-letter language and country codes, the device code, the email, and then
     * false.
     */
    public RegistrationInfo getRegistrationInfo() {
            return new RegistrationInfo(
            getMobileDeviceId(),
            "",
            "com.philips.wecall",
            getLanguageCode(),
            getCountryCode(),
            getModelCode(),
            getEmail(),
            false
            );
    }

    private String getEmail(){
        return mEmail.getText().toString();
    }
    
    /**
     * Takes the three-letter codes from the current locale. For en_US this returns "USA" here and
     * "eng" for the language.
     */
    private String getCountryCode() {
        return getResources().getConfiguration().locale.getISO3Country();
    }
    
    private String getLanguageCode() {
        return getResources().getConfiguration().locale.getISO3Language();
    }
    
    /**
     * Reads the phone's device id from TelephonyManager, which needs the phone-state permission.
     */
    private String getMobileDeviceId() {
       return  ((TelephonyManager) getActivity().getSystemService(
                Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    private String getModelCode() {
        return mDeviceCode.getText().toString();
    }

    public final void popMsg(String m) {
        Toast.makeText(getActivity(), m, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Only checks that the text is non-empty, so a lone space passes and "" fails.
     */
    public final static boolean isModelDevice(String m) {
        if(m.length() > 0) {
            return true;
        } else {
            return false;
        }
       
    }
    
    /**
     * Null fails. Any other text must fully match the platform EMAIL_ADDRESS pattern, so text with
     * a local part, an @ and a domain passes, while text with nothing after the @ fails.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else 
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
