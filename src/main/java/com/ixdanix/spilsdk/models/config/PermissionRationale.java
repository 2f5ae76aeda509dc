package com.ixdanix.spilsdk.models.config;

/**
 * This class holds the rationale for requesting permission.
 *
 */
public class PermissionRationale {
	/** Rationale for deny to show to the user */
	private String denyRationale;
	/** Locale for this rationale */
	private String locale;
	/** Rationale for confirm to show to the user */
	private String rationale;

	/**
	 * Each text stays null until set, because there is no constructor.
	 */
	public String getDenyRationale() {
		return denyRationale;
	}

	/**
	 * Permission.getDefaultEnglishRationale compares this exactly with "en", so a null here throws
	 * there.
	 */
	public String getLocale() {
		return locale;
	}

	public String getRationale() {
		return rationale;
	}

	public void setDenyRationale(final String denyRationale) {
		this.denyRationale = denyRationale;
	}

	public void setLocale(final String locale) {
		this.locale = locale;
	}

	public void setRationale(final String rationale) {
		this.rationale = rationale;
	}

}
