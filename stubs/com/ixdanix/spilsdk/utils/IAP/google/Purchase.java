/*
 * Stand-in for a Google Play purchase (see IabHelper): its token.
 */
package com.ixdanix.spilsdk.utils.IAP.google;

public class Purchase {
	private final String token;

	Purchase(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
