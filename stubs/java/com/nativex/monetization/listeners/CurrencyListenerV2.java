// Stand-in for the ad SDK's redeem callback with receipt id and balances.
package com.nativex.monetization.listeners;

import com.nativex.monetization.business.Balance;

import java.util.List;

public interface CurrencyListenerV2 extends CurrencyListenerBase {
	void onRedeem(String receiptId, List<Balance> balances);
}
