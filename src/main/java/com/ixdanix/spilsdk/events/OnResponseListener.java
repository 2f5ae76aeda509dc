package com.ixdanix.spilsdk.events;

/**
 * Receives the event server's answer to a tracked event.
 *
 */
public interface OnResponseListener {
	void onResponse(String response);
}
