// Stand-in for the ad SDK's result callback of the publisher actions.
package com.nativex.monetization.listeners;

import com.nativex.monetization.enums.SDKResult;

public interface OnSDKResult {
	void onResult(SDKResult result, Integer actionId);
}
