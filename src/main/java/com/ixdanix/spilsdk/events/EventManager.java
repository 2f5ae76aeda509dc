package com.ixdanix.spilsdk.events;

import android.content.Context;

import java.util.ArrayList;

/**
 * 
 * This class keeps the IAP events that were recently sent, one instance per app.
 *
 */
public class EventManager {
	private static EventManager instance;

	private final Context context;
	private final RecentIAPEvents recentIAPEvents = new RecentIAPEvents();

	private EventManager(final Context context) {
		this.context = context;
	}

	public static synchronized EventManager getInstance(final Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new EventManager(context.getApplicationContext());
		}
		return instance;
	}

	public RecentIAPEvents getRecentIAPEvents() {
		return recentIAPEvents;
	}

	/**
	 * The IAP events that were sent.
	 */
	public static class RecentIAPEvents {
		public ArrayList<Event> list = new ArrayList<Event>();

		public void add(final Event event) {
			list.add(event);
		}
	}
}
