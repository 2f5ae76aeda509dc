/*
 * Stand-in for the Google Play in-app billing helper, which can't be had here; billing is not
 * rebuilt. Only the members that IAPUtil calls, plus the store's catalogue and owned purchases,
 * which whoever plays the store sets. It answers unpaid: nothing is owned unless added.
 */
package com.ixdanix.spilsdk.utils.IAP.google;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
	private static final Map<String, SkuDetails> catalogue = new HashMap<String, SkuDetails>();
	private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** Puts a product in the store's catalogue. */
	public static synchronized void addProduct(String sku, String price, String currencyCode) {
		catalogue.put(sku, new SkuDetails(sku, price, currencyCode));
	}

	/** Makes the user own a purchase of the SKU; only a test's own call does this. */
	public static synchronized void addOwnedPurchase(String sku, String token) {
		owned.put(sku, new Purchase(token));
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	/** Answers the details of the asked SKUs that the catalogue holds, and what the user owns. */
	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
			QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
		Inventory inventory = new Inventory();
		synchronized (IabHelper.class) {
			inventory.purchases.putAll(owned);
			for (String sku : moreItemSkus) {
				if (querySkuDetails && catalogue.containsKey(sku)) {
					inventory.products.add(catalogue.get(sku));
				}
			}
		}
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public static class IabAsyncInProgressException extends Exception {
	}
}
