// Stand-in for the ad SDK's qualified offers callback (null when the page could not be had).
package com.nativex.monetization.listeners;

import com.nativex.monetization.business.GetQualifiedOffersResponseData;

public interface ProcessCompleteListener {
	void processComplete(GetQualifiedOffersResponseData response);
}
