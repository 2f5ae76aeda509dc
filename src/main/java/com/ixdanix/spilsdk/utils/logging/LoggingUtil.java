package com.ixdanix.spilsdk.utils.logging;

import android.util.Log;

/**
 * Writes the SDK's log messages to android.util.Log under one tag.
 *
 */
public class LoggingUtil {
	public static final String TAG = "SpilSDK";

	public static void v(final String message) {
		Log.v(TAG, message);
	}

	public static void d(final String message) {
		Log.d(TAG, message);
	}

	public static void w(final String message) {
		Log.w(TAG, message);
	}

	public static void e(final String message) {
		Log.e(TAG, message);
	}
}
