/*
 * Single-method callback that receives a result wrapped in a CallBackModel.
 */
package com.galvinia.listener;

public interface SimpleCallBack {
	public abstract void onFeedBack(CallBackModel cbModel);
}
