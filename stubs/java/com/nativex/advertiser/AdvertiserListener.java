// Stand-in for the ad SDK's advertiser callback: told whether each AppWasRun / ActionTaken request succeeded.
package com.nativex.advertiser;

public interface AdvertiserListener {
	void onActionComplete(Boolean success);
}
