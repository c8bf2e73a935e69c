// Stand-in for the ad SDK's common type of the redeem callbacks.
package com.nativex.monetization.listeners;

public interface CurrencyListenerBase {
}
