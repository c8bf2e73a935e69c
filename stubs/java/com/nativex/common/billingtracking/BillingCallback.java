// Stand-in for the ad SDK's purchase tracking entry: sends the purchase to the server's tracking call.
package com.nativex.common.billingtracking;

import com.nativex.common.Log;
import com.nativex.common.Request;

public class BillingCallback {
	public static void trackPurchase(String productId, String transactionId, String timeUtc, float price, String currencyLocale, int quantity, String productTitle) {
		BillingInputs inputs = new BillingInputs();
		inputs.setStoreProductId(productId);
		inputs.setStoreTransactionId(transactionId);
		inputs.setStoreTransactionTimeUTC(timeUtc);
		inputs.setCostPerItem(price);
		inputs.setCurrencyLocale(currencyLocale);
		inputs.setQuantity(quantity);
		inputs.setProductTitle(productTitle);
		trackPurchase(inputs);
	}

	public static void trackPurchase(BillingInputs inputs) {
		Request.post("PublicServices/AfppApiRestV1.svc/Billing/Track/Put", inputs,
				reply -> Log.d("Purchase tracking " + (reply != null ? "sent" : "failed")));
	}
}
