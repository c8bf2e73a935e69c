// Stand-in for the ad SDK's redeem callback with the balances.
package com.nativex.monetization.listeners;

import com.nativex.monetization.business.Balance;

import java.util.List;

public interface CurrencyListenerV1 extends CurrencyListenerBase {
	void onRedeem(List<Balance> balances);
}
