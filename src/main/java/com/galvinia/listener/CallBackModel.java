/*
 * Pairs a success flag with an untyped result object for callbacks.
 */
package com.galvinia.listener;

public class CallBackModel {
	public boolean isSuccess;
	public Object obj;

	public CallBackModel(boolean isSuccess, Object obj) {
		this.isSuccess = isSuccess;
		this.obj = obj;
	}
}
