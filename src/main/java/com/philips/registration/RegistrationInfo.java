/*
 * Holds the fields of one product registration and exposes them three ways: as form parameters
 * (getRequestParams), as a hand-built SoapObject (getSoapRequest), and through KvmSerializable so
 * ksoap2 can serialize the object itself when ProductRegistrationClient passes it as a property.
 * The KvmSerializable methods share one index scheme, 0 to 7 with fields in alphabetical order,
 * which getProperty, getPropertyInfo, setProperty and getPropertyCount must keep in step.
 */
package com.philips.registration;

import com.loopj.android.http.RequestParams;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RegistrationInfo implements KvmSerializable {
	
	private String MobileDeviceId;
	private String AppId;
	private String Language;
	private String Country;
	/**
	 * Ctn starts as "CTN1" and OptIn as false; every other field stays null until set.
	 */
	private String Ctn = "CTN1";
	private String Email;
	
	private boolean OptIn = false;
	
	private String DeviceId;
	
	public RegistrationInfo (){
		
	}
	
	/**
	 * Argument order differs from field order: deviceId comes second, right after mobileDeviceId.
	 */
	public RegistrationInfo(String mobileDeviceId, String deviceId, String appId, String lang, String country, String ctn, String email, boolean optIn) {
		this.setMobileDeviceId(mobileDeviceId);
		this.setDeviceId(deviceId);
		this.setAppId(appId);
		this.setLanguage(lang);
		this.setCountry(country);
		this.setCtn(ctn);
		this.setEmail(email);
		this.setOptIn(optIn);
	}
	
	/**
	 * Return the params in an HTTP query string format
	 */
	public RequestParams getRequestParams() {
		RequestParams params = new RequestParams();
		params.put("MobileDeviceId", this.getMobileDeviceId());
		params.put("AppId", this.getAppId());
		params.put("Language", this.getLanguage());
		params.put("Country", this.getCountry());
		params.put("Ctn", this.getCtn());
		params.put("Email", this.getEmail());
		params.put("OptIn", this.getOptIn());
		return params;
	}
	
	/**
	 * Return the SoapObject for Ksoap 2 call
	 */
	public SoapObject getSoapRequest() {
		// Reuses the client's namespace and method name so this body matches the SOAP action, and
		// sends OptIn as a boolean from isOptIn rather than as text.
		SoapObject request = new SoapObject(ProductRegistrationClient.NAMESPACE, ProductRegistrationClient.METHOD_NAME);
		request.addProperty("MobileDeviceId", this.getMobileDeviceId());
		request.addProperty("AppId", this.getAppId());
		request.addProperty("Language", this.getLanguage());
		request.addProperty("Country", this.getCountry());
		request.addProperty("Ctn", this.getCtn());
		request.addProperty("Email", this.getEmail());
		request.addProperty("OptIn", this.isOptIn());
		return request;
	}
	

	public String getMobileDeviceId() {
		return MobileDeviceId;
	}

	public void setMobileDeviceId(String mobileDeviceId) {
		MobileDeviceId = mobileDeviceId;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getLanguage() {
		return Language;
	}

	public void setLanguage(String language) {
		Language = language;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getCtn() {
		return Ctn;
	}

	public void setCtn(String ctn) {
		Ctn = ctn;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * Text form for form parameters: true gives "TRUE", false gives "FALSE".
	 */
	public String getOptIn() {
		return OptIn?"TRUE":"FALSE";
	}
	
	
	public boolean isOptIn() {
		return OptIn;
	}

	public void setOptIn(boolean optIn) {
		OptIn = optIn;
	}	
	
	public String getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

	
	/**
	 * OptIn is left out of this text.
	 */
	public String toString(){
		return "toStirng : " + MobileDeviceId + " " + DeviceId + " " + AppId + " " + Language + " " + Country + " " + Ctn + " " + Email;
	}

	@Override
	public Object getProperty(int index) {
		// Index 7 returns a boxed Boolean and the rest return strings; any index outside 0 to 7
		// returns null.
		switch (index){
    	case 0:return this.getAppId();
    	case 1:return this.getCountry();
    	case 2:return this.getCtn();
    	case 3:return this.getDeviceId();
    	case 4:return this.getEmail();
    	case 5:return this.getLanguage();
    	case 6:return this.getMobileDeviceId();
    	case 7:return this.isOptIn();
    	}
    	return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in the three switches; adding a field means a new case in
		// each, under the same index.
		return 8;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Sets only type and name; an index outside 0 to 7 leaves info as it was.
		switch (index){
    	case 0:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "AppId";
        	break;
    	case 1:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "Country";
        	break;
    	case 2:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "Ctn";
        	break;
    	case 3:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "DeviceId";
        	break;
    	case 4:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "Email";
        	break;
    	case 5:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "Language";
        	break;
    	case 6:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "MobileDeviceId";
        	break;
    	case 7:
        	info.type = PropertyInfo.BOOLEAN_CLASS;
        	info.name = "OptIn";
        	break;
    	}
		
	}

	@Override
	public void setProperty(int index, Object value) {
		// value.toString() throws NullPointerException on a null value, and index 7 casts to
		// Boolean, so a null or non-Boolean value there throws too.
		switch (index){
    	case 0:
        	setAppId(value.toString());
        	break;
    	case 1:
        	setCountry(value.toString());
        	break;
    	case 2:
        	setCtn(value.toString());
        	break;
    	case 3:
        	setDeviceId(value.toString());
        	break;
    	case 4:
        	setEmail(value.toString());
        	break;
    	case 5:
        	setLanguage(value.toString());
        	break;
    	case 6:
        	setMobileDeviceId(value.toString());
        	break;
    	case 7:
        	setOptIn((Boolean) value);
        	break;
    	}
		
	}
}
