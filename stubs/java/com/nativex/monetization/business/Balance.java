// Stand-in for the ad SDK's currency balance bean.
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

public class Balance {
	@SerializedName("Id")
	private String id;
	@SerializedName("DisplayName")
	private String displayName;
	@SerializedName("Amount")
	private String amount;

	public void setId(String id) { this.id = id; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
}
