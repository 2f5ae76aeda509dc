/*
 * Holds the app config values the SDK reads: app token, subdomain, permission dialog texts and
 * permissions, with lookups by locale and by permission name. The setter that takes a context also
 * writes the subdomain to SDK storage, while the plain setter only sets the field.
 */
package com.ixdanix.spilsdk.models.config;

import android.content.Context;

import com.ixdanix.spilsdk.SpilSdk;

import java.util.ArrayList;

/**
 * 
 * This class holds all the object for the AppConfig data that is used by the
 * SDK.
 *
 */
public class Spil {
	/** App Token. */
	private String appToken = "";
	/** Subdomain retrieved from the App Config. */
	private String subDomain = "";
	/** Permission settings retrieved from the App Config. */
	private ArrayList<PermissionDialogSettings> permissionDialogSettings = new ArrayList<PermissionDialogSettings>();
	/** Permissions retrieved from the App Config. */
	private ArrayList<Permission> permissions = new ArrayList<Permission>();

	public String getAppToken() {
		return appToken;
	}

	/**
	 * Returns the first settings entry with locale "en", or null; a null locale in a scanned entry
	 * would throw.
	 */
	public PermissionDialogSettings getDefaultPermissionDialogSettings() {
		for (final PermissionDialogSettings aSetting : permissionDialogSettings) {
			if (aSetting.getLocale().equals("en")) {
				return aSetting;
			}
		}
		return null;
	}

	/**
	 * Matches with exact, case-sensitive equals; if names repeat, the first wins, and null is
	 * returned when none match.
	 */
	public Permission getPermission(final String permissionName) {
		for (final Permission aPerm : permissions) {
			if (aPerm.getPermission().equals(permissionName)) {
				return aPerm;
			}
		}
		return null;
	}

	public ArrayList<PermissionDialogSettings> getPermissionDialogSettings() {
		return permissionDialogSettings;
	}

	public ArrayList<Permission> getPermissions() {
		return permissions;
	}

	public String getSubDomain() {
		return subDomain;
	}

	public void setAppToken(final String appToken) {
		this.appToken = appToken;
	}

	public void setPermissionDialogSettings(
			final ArrayList<PermissionDialogSettings> permissionDialogSettings) {
		this.permissionDialogSettings = permissionDialogSettings;
	}

	public void setPermissions(final ArrayList<Permission> permissions) {
		this.permissions = permissions;
	}

	public void setSubDomain(final Context context, final String subDomain) {

		// Flags the subdomain as overridden before its value is stored.
		SpilSdk.getInstance(context).getStorageUtil()
				.putBoolean("spilSubdomainOverride", true);
		// A non-empty value gets a trailing dot, so "eu" becomes "eu."; an empty value stays
		// empty.
		if (!subDomain.equals("")) {
			this.subDomain = subDomain + ".";
		} else {
			this.subDomain = subDomain;
		}

		// Stores the dotted form rather than the raw argument.
		SpilSdk.getInstance(context).getStorageUtil()
				.putString("spilSubdomain", this.subDomain);
	}

	public void setSubDomain(final String subDomain) {
		this.subDomain = subDomain;
	}
}
