// Stand-in for the ad SDK's device balance / redeem reply bean.
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeviceBalanceResponseData {
	@SerializedName("Balances")
	private List<Balance> balances;
	@SerializedName("ReceiptId")
	private String receiptId;

	public List<Balance> getBalances() { return balances; }
	public String getReceiptId() { return receiptId; }
}
