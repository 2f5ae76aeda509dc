/*
 * Stand-in for the Google Play billing inventory (see IabHelper): the queried products and the
 * user's owned purchases.
 */
package com.ixdanix.spilsdk.utils.IAP.google;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
	final List<SkuDetails> products = new ArrayList<SkuDetails>();
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public List<SkuDetails> getAllProducts() {
		return products;
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
