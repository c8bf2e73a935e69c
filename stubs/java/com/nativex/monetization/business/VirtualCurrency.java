// Stand-in for the ad SDK's virtual currency bean.
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

public class VirtualCurrency {
	@SerializedName("Id")
	private String id;
	@SerializedName("CurrencyId")
	private String currencyId;
	@SerializedName("DisplayName")
	private String displayName;
	@SerializedName("Amount")
	private String amount;
	@SerializedName("IsDefault")
	private Boolean isDefault;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public void setCurrencyId(String currencyId) { this.currencyId = currencyId; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
	public boolean getIsDefault() { return isDefault != null && isDefault; }
	public void setIsDefault(boolean isDefault) { this.isDefault = isDefault; }
}
