/*
 * Holds one Android permission name with its rationales in several locales, and picks the English
 * rationale as the default by scanning that list.
 */
package com.ixdanix.spilsdk.models.config;

import java.util.ArrayList;

/**
 * 
 * This class holds data about an android permission.
 *
 */
public class Permission {
	/** Permission. */
	private String permission;

	/** A list of possible rationale */
	private ArrayList<PermissionRationale> permissionRationales = new ArrayList<PermissionRationale>();

	/**
	 * Returns the first rationale whose locale is exactly "en", or null when none matches or the
	 * list is empty; each rationale scanned must have a non-null locale.
	 */
	public PermissionRationale getDefaultEnglishRationale() {
		for (final PermissionRationale aRationale : permissionRationales) {
			if (aRationale.getLocale().equals("en")) {
				return aRationale;
			}
		}
		return null;
	}

	public String getPermission() {
		return permission;
	}

	public ArrayList<PermissionRationale> getPermissionRationales() {
		return permissionRationales;
	}

	public void setPermission(final String permission) {
		this.permission = permission;
	}

	public void setPermissionRationales(
			final ArrayList<PermissionRationale> permissionRationales) {
		this.permissionRationales = permissionRationales;
	}

}
