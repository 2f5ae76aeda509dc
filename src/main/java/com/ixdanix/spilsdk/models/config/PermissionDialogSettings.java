package com.ixdanix.spilsdk.models.config;

/**
 * 
 * This class holds the texts used by the permission dialogs.
 *
 */
public class PermissionDialogSettings {
	/** Title for ask again option */
	private String askAgain;

	/** Title for the deny rationale dialog */
	private String denyRationaleTitle;

	/** Locale for these permissions */
	private String locale;

	/** Title for the rationale dialog */
	private String rationaleTitle;

	/** Title for the settings menu option */
	private String settings;

	/**
	 * Every text stays null until set, because there is no constructor and no default value.
	 */
	public String getAskAgain() {
		return askAgain;
	}

	public String getDenyRationaleTitle() {
		return denyRationaleTitle;
	}

	/**
	 * Spil.getDefaultPermissionDialogSettings compares this exactly with "en". A null locale
	 * throws there, and "en_US" is never chosen.
	 */
	public String getLocale() {
		return locale;
	}

	public String getRationaleTitle() {
		return rationaleTitle;
	}

	public String getSettings() {
		return settings;
	}

	public void setAskAgain(final String askAgain) {
		this.askAgain = askAgain;
	}

	public void setDenyRationaleTitle(final String denyRationaleTitle) {
		this.denyRationaleTitle = denyRationaleTitle;
	}

	public void setLocale(final String locale) {
		this.locale = locale;
	}

	public void setRationaleTitle(final String rationaleTitle) {
		this.rationaleTitle = rationaleTitle;
	}

	public void setSettings(final String settings) {
		this.settings = settings;
	}
}
