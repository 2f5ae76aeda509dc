package com.ixdanix.spilsdk.models.ads.chartboost;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * 
 * This class holds the ChartBoost data that is used to instantiate the
 * ChartBoost providers.
 *
 */
public class ChartBoostObject{
	private String appId;
	/**
	 * This has no setter, so it keeps the value given to the constructor.
	 */
	private String appSignature;
	private String adType;
	private boolean parentalGate;
	
	/**
	 * Constructor for a ChartBoostObject
	 * 
	 * @param appId
	 *            AppId provided by ChartBoost
	 * @param appSignature
	 *            AppSignature provided by Chartboost
	 */
	public ChartBoostObject(final String appId, final String appSignature,
			final String adType, final boolean parentalGate) {
		// This logs at verbose level on every construction, before any field is assigned.
		LoggingUtil.v("Called ChartboostObject.constructor(String appId, String appSignature, String adType, boolean parentalGate)");
		this.appId = appId;
		this.appSignature = appSignature;
		this.adType = adType;
		this.parentalGate = parentalGate;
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

	/**
	 * @return the appSignature
	 */
	public String getAppSignature() {
		return appSignature;
	}

	/**
	 * The flag is only stored and returned here. It has no setter and stays as constructed.
	 */
	public boolean isParentalGate() {
		return parentalGate;
	}

	/**
	 * The argument replaces only the ad type. No other field changes.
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

}
