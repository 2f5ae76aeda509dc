/*
 * Writes the SDK's flags and strings into a private preferences file named after the app's
 * package. apply changes the values in memory at once and writes them to disk in the background.
 */
package com.ixdanix.spilsdk.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the SDK's values in the app's SharedPreferences.
 *
 */
public class StorageUtil {
	private final SharedPreferences preferences;

	public StorageUtil(final Context context) {
		preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public void putBoolean(final String key, final boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public void putString(final String key, final String value) {
		preferences.edit().putString(key, value).apply();
	}
}
