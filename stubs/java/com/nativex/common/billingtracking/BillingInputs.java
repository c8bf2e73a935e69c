// Stand-in for the ad SDK's in-app purchase tracking bean.
package com.nativex.common.billingtracking;

import com.google.gson.annotations.SerializedName;

public class BillingInputs {
	@SerializedName("StoreProductId")
	private String storeProductId;
	@SerializedName("StoreTransactionId")
	private String storeTransactionId;
	@SerializedName("StoreTransactionTimeUTC")
	private String storeTransactionTimeUTC;
	@SerializedName("CostPerItem")
	private float costPerItem;
	@SerializedName("CurrencyLocale")
	private String currencyLocale;
	@SerializedName("Quantity")
	private int quantity;
	@SerializedName("ProductTitle")
	private String productTitle;

	public void setStoreProductId(String v) { storeProductId = v; }
	public void setStoreTransactionId(String v) { storeTransactionId = v; }
	public void setStoreTransactionTimeUTC(String v) { storeTransactionTimeUTC = v; }
	public void setCostPerItem(float v) { costPerItem = v; }
	public void setCurrencyLocale(String v) { currencyLocale = v; }
	public void setQuantity(int v) { quantity = v; }
	public void setProductTitle(String v) { productTitle = v; }
}
