package com.ixdanix.spilsdk.models.ads.dfp;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.Map;

/**
 * This class holds the DFP data that is used to instantiate the DFP
 * providers.
 *
 */
public class DFPObject {
	/** Id of the AdType. */
	private String adType;

	/**
	 * Id of the ad unit (provided by DFP).
	 */
	private String adUnitId;

	/**
	 * The constructor stores the caller's map reference, not a copy. Later changes to that map
	 * show here, and null is kept.
	 */
	private Map<String, String> customTargeting;

	/**
	 * Constructor for a DFPObject.
	 * 
	 * @param adUnitId
	 *            AdUnitId provided by DFP
	 * @param adType
	 *            Type of Ad
	 * @param customTargeting
	 *            Custom targeting parameters for the Ad
	 */
	public DFPObject(final String adUnitId, final String adType,
			final Map<String, String> customTargeting) {
		LoggingUtil
				.v("Called DFPObject.constructor(String adUnitId, String adType, Map<String, String> customTargeting)");
		this.adUnitId = adUnitId;
		this.adType = adType;
		this.customTargeting = customTargeting;
	}

	public String getAdType() {
		return adType;
	}

	/**
	 * There is no setter, so the ad unit ID is fixed at construction.
	 */
	public String getAdUnitId() {
		return adUnitId;
	}

	public Map<String, String> getCustomTargeting() {
		return customTargeting;
	}

	/**
	 * @param adType
	 *            the AdType to set
	 */
	public void setAdType(final String adType) {
		// Only the ad type can change after construction.
		this.adType = adType;
	}
}
