// Stand-in for the ad SDK's call-to-action offers callback (null when none could be had).
package com.nativex.monetization.listeners;

import com.nativex.monetization.business.CTAOffer;

import java.util.List;

public interface OnGetCTAOffersCompletedListener {
	void onGetCTAOffersCompleted(List<CTAOffer> offers);
}
