/*
 * Callback receiving a page position on each change and a finish signal.
 */
package com.galvinia.listener;

public interface RegistrationListener {
	void onFinish();

	void onPageChange(int position);

}
