// Part of the in-app billing stand-in (see IabHelper): what the user owns.
package com.util;

public class Inventory {

	private final Purchase purchase;

	Inventory(Purchase purchase) {
		this.purchase = purchase;
	}

	public Purchase getPurchase(String sku) {
		return purchase != null && purchase.getSku().equals(sku) ? purchase : null;
	}
}
