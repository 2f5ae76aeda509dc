package com.ixdanix.spilsdk.models.ads.fyber;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.Map;

/**
 * This class holds the Fyber data that is used to instantiate the Fyber
 * providers.
 *
 */
public class FyberObject {
	/**
	 * The Fyber app ID.
	 */
	private String appId;

	/**
	 * The Fyber security token.
	 */
	private String token;

	private String adType;

	/**
	 * The constructor stores the caller's map reference, not a copy, and keeps null. There is no
	 * setter for it.
	 */
	private Map<String, String> customTargeting;

	/**
	 * 
	 * @param appId
	 *            The Fyber app ID.
	 * @param token
	 *            The Fyber security token.
	 */
	public FyberObject(final String appId, final String token,
			final String adType, final Map<String, String> customTargeting) {
		// This logs at verbose level on every construction, before any field is assigned.
		LoggingUtil
				.v("Called FyberObject.constructor(String appId, String token, String adType, Map<String, String> customTargeting)");
		this.appId = appId;
		this.token = token;
		this.adType = adType;
		this.customTargeting = customTargeting;
	}

	public String getAdType() {
		return adType;
	}

	/**
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}

	public Map<String, String> getCustomTargeting() {
		return customTargeting;
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * The argument replaces only the ad type. The app ID and token have their own setters.
	 */
	public void setAdType(final String adType) {
		this.adType = adType;
	}

	/**
	 * @param appId
	 *            the appId to set
	 */
	public void setAppId(final String appId) {
		this.appId = appId;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(final String token) {
		this.token = token;
	}
}
