package com.ixdanix.spilsdk;

/**
 * The game's callbacks for the result of an IAP validation, handed in through SpilSdk.
 *
 */
public interface IAPCallbacks {
	/** The purchase is valid: the items array of the validation as a string, or null. */
	void iapValid(String items);

	/** The purchase is invalid: the reason given, or null. */
	void iapInvalid(String reason);
}
