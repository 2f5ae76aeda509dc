package com.ixdanix.spilsdk.events;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 
 * This class holds an event that is sent to the event server: its name and its custom data.
 *
 */
public class Event {
	private String name;

	/** Custom data of the event. */
	public JsonObject customData = new JsonObject();

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void addCustomData(final String key, final String value) {
		customData.addProperty(key, value);
	}

	/**
	 * Returns the value of the custom data as a string, or null when the key is missing or null.
	 */
	public String getCustomDataAsString(final String key) {
		final JsonElement value = customData.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}
}
