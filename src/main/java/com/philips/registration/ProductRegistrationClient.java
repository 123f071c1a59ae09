/*
 * Sends a registration record to a remote service in one of two ways: StartProductionRegistration
 * posts its fields as form parameters through AsyncHttpClient with Basic credentials, while
 * StartProductionSoap wraps the record in a SOAP 1.1 call made with ksoap2 on a new thread. Both
 * report through SimpleCallBack with a CallBackModel holding a success flag and a payload. The
 * url, user name and password are plain fields read when a call starts, so the setters must run
 * before the call they should affect.
 */
package com.philips.registration;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvinia.listener.CallBackModel;
import com.galvinia.listener.SimpleCallBack;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.auth.AuthScope;
import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ProductRegistrationClient {
	private static final String URL = "https://registration.example/MobileRegistration/ProductRegistration.svc";
	
	public static final String NAMESPACE = "http://tempuri.org/";
	public static final String METHOD_NAME = "StartProductRegistration";
	private static final String SOAP_ACTION = "http://tempuri.org/IProductRegistration/StartProductRegistration";
	
	/**
	 * Starts as the class constant; setUrl changes the endpoint for both the form post and the
	 * SOAP call.
	 */
	private String url = URL;
	/**
	 * Used unless the two-argument constructor or the setters replace them.
	 */
	private String Username = "YOUR_USERNAME";
	private String Password = "YOUR_PASSWORD";
	
	public ProductRegistrationClient() {}
	
	public ProductRegistrationClient(String username, String password) {
		this.Username = username;
		this.Password = password;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setUserName(String username) {
		this.Username = username;
	}
	
	public void setPassword(String password) {
		this.Password = password;
	}
	
	/**
	 * Credentials are scoped to a fixed host on port 443, not to the url field. onFailure hands
	 * the callback the response body text and onSuccess the response text, each wrapped with its
	 * flag.
	 */
	public void StartProductionRegistration(final RegistrationInfo info, final SimpleCallBack cb) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setBasicAuth(Username, Password, 
				new AuthScope("registration.example", 443, AuthScope.ANY_REALM));

		client.post(this.url, info.getRequestParams(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				cb.onFeedBack(new CallBackModel(false, content));
			}
			@Override
			public void onSuccess(String response) {
				cb.onFeedBack(new CallBackModel(true, response));
			}
		});
	}
	
	
	/**
	 * Builds "user:password" for the Basic header. A null name or password becomes the text
	 * "null".
	 */
	private String getAuth() {
		return Username + ":" + Password;
	}
	
	/**
	 * Hands an outcome to the callback on the main thread.
	 */
	private void feedBack(final SimpleCallBack cb, final boolean isSuccess, final Object obj) {
		// The SOAP work runs on a background thread, so posting to the main Looper lets onFeedBack
		// touch the UI.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				cb.onFeedBack(new CallBackModel(isSuccess, obj));
			}
		});
	}
	
	/**
	 * Runs on its own thread. The callback hears the outcome on the main thread: the response
	 * object, or the error's message.
	 */
	public void StartProductionSoap(final RegistrationInfo info, final SimpleCallBack cb) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {

				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				PropertyInfo propertyInfo = new PropertyInfo();
				propertyInfo.setName("RegistrationInfo");
				propertyInfo.setValue(info);
				propertyInfo.setType(RegistrationInfo.class);
				
				request.addProperty(propertyInfo);
				
				List< HeaderProperty > headerList = new ArrayList<HeaderProperty>();
				// Basic scheme: the "user:password" bytes, taken in the platform default charset,
				// base64-encoded after the word "Basic ".
				headerList.add( new HeaderProperty("Authorization","Basic " + Base64.encode(getAuth().getBytes())));
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Switches ksoap2 to the encoding style that .NET services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
				try {
					androidHttpTransport.call(SOAP_ACTION, envelope, headerList);
					// The cast expects a complex response; a primitive one raises
					// ClassCastException, which the last catch reports as a failure.
					SoapObject response = (SoapObject) envelope.getResponse();
					Log.d("atest", "" + response.toString());
					feedBack(cb, true, response);
					
				} catch (IOException e) {
					e.printStackTrace();
					feedBack(cb, false, e.getMessage());
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					feedBack(cb, false, e.getMessage());
				}catch(Exception e){
					e.printStackTrace();
					feedBack(cb, false, e.getMessage());
				}
				
			}
		}).start();
	}
}
