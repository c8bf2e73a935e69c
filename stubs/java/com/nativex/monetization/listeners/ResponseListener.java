// Stand-in for the ad SDK's yes/no completion callback.
package com.nativex.monetization.listeners;

public interface ResponseListener {
	void onComplete(boolean result);
}
