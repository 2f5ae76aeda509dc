package com.ixdanix.spilsdk.events.internal;

import com.ixdanix.spilsdk.events.Event;

/**
 * 
 * This class holds an in-app purchase event.
 *
 */
public class IAPEvent extends Event {
	public void setIAPPurchasedEvent() {
		setName("iapPurchased");
	}
}
