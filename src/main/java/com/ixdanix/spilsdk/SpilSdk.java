/*
 * Sends the game's events as JSON to the configured event server and holds the objects the rest of
 * the SDK shares per app: the storage wrapper and the IAP callbacks. trackEvent builds the request
 * body on the caller's thread, then hands the network work to one background thread, which posts
 * it and passes the answer to an optional listener. Events therefore leave in the order trackEvent
 * was called.
 */
package com.ixdanix.spilsdk;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixdanix.spilsdk.config.spil.SpilConfigManager;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.events.OnResponseListener;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.ixdanix.spilsdk.utils.storage.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * The SDK's start: a game calls SpilSdk.getInstance(context), one instance per app.
 *
 */
public class SpilSdk {
	/**
	 * Replaced whenever getInstance gets a context whose application context is a different
	 * object, so the storage and the registered callbacks then start over.
	 */
	private static SpilSdk instance;

	private final Context context;
	private final StorageUtil storageUtil;
	/** Events are sent one after another, off the main thread. */
	private final ExecutorService eventSender = Executors.newSingleThreadExecutor();
	private IAPCallbacks iapCallbacks;

	private SpilSdk(final Context context) {
		this.context = context;
		storageUtil = new StorageUtil(context);
	}

	public static synchronized SpilSdk getInstance(final Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new SpilSdk(context.getApplicationContext());
		}
		return instance;
	}

	public StorageUtil getStorageUtil() {
		return storageUtil;
	}

	public IAPCallbacks getIapCallbacks() {
		return iapCallbacks;
	}

	public void setIapCallbacks(final IAPCallbacks iapCallbacks) {
		this.iapCallbacks = iapCallbacks;
	}

	/**
	 * Sends the event's name and custom data as JSON to the event server of defaultGameConfig.json.
	 * A listener that is given gets the server's answer.
	 */
	public void trackEvent(final Event event, final OnResponseListener listener) {
		final JsonObject body = new JsonObject();
		body.addProperty("name", event.getName());
		// Copied so that changes the game makes to the event after this call do not reach the body
		// the background thread sends later.
		body.add("data", event.customData.deepCopy());
		// Looked up on the calling thread, before the task is queued.
		final String eventServerUrl = SpilConfigManager.getInstance(context).getEventServerUrl();
		eventSender.execute(new Runnable() {
			public void run() {
				try {
					final String response = post(eventServerUrl, body.toString());
					if (listener != null) {
						// Runs on the sender thread, not the caller's, and is skipped when the
						// request failed.
						listener.onResponse(response);
					}
				} catch (IOException | RuntimeException e) {
					// Failures are only logged; the event is not sent again.
					LoggingUtil.e("Could not send event " + event.getName() + ": " + e);
				}
			}
		});
	}

	/**
	 * Posts json and returns the answer's body decoded as UTF-8. A status of 400 or more throws
	 * before any body is read, so the caller gets an IOException instead of the error page.
	 */
	private static String post(final String url, final String json) throws IOException {
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(json.getBytes(StandardCharsets.UTF_8));
			}
			final int code = connection.getResponseCode();
			if (code >= 400) {
				throw new IOException("event server answered " + code);
			}
			try (InputStream in = connection.getInputStream()) {
				final ByteArrayOutputStream answer = new ByteArrayOutputStream();
				final byte[] buffer = new byte[4096];
				// Copies the body in 4096-byte chunks until read returns -1 at the end of the
				// stream.
				for (int read; (read = in.read(buffer)) != -1;) {
					answer.write(buffer, 0, read);
				}
				return answer.toString("UTF-8");
			}
		} finally {
			// Runs on success and on every throw, so the connection is released either way.
			connection.disconnect();
		}
	}
}
