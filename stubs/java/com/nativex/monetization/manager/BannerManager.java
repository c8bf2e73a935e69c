// Stand-in for the ad SDK's banner factory: a banner (not yet attached) that fills itself with the featured offer.
package com.nativex.monetization.manager;

import android.view.ViewGroup;

import com.nativex.common.Request;
import com.nativex.monetization.business.GetFeaturedOfferResponseData;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.custom.views.Banner;

public class BannerManager {
	public static Banner createBanner(ViewGroup parent, ViewGroup.LayoutParams params, int themeId) {
		final Banner banner = new Banner(parent.getContext());
		banner.setLayoutParams(params);
		ServerRequestManager.getInstance().getFeaturedOfferBanner(reply -> {
			GetFeaturedOfferResponseData data = Request.parse(reply, GetFeaturedOfferResponseData.class);
			banner.setOffer(data == null ? null : data.getOfferFull(), false);
		});
		return banner;
	}
}
