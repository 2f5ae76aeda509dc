/*
 * Stand-in for a Google Play product's details (see IabHelper): SKU, price text and currency.
 */
package com.ixdanix.spilsdk.utils.IAP.google;

public class SkuDetails {
	private final String sku;
	private final String price;
	private final String priceCurrencyCode;

	SkuDetails(String sku, String price, String priceCurrencyCode) {
		this.sku = sku;
		this.price = price;
		this.priceCurrencyCode = priceCurrencyCode;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}
}
