/*
 * Stand-in for the Google Play billing result (see IabHelper): success or failure with a message.
 */
package com.ixdanix.spilsdk.utils.IAP.google;

public class IabResult {
	private final boolean success;
	private final String message;

	public IabResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
