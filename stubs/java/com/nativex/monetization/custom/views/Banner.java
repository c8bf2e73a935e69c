// Stand-in for the ad SDK's banner: a plain text view showing an offer; a tap takes the offer.
package com.nativex.monetization.custom.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.manager.ActivityManager;

public class Banner extends TextView {
	public Banner(Context context) {
		super(context);
		setPadding(12, 12, 12, 12);
		MonetizationManager.getTheme().apply(this);
	}

	/** Shows the offer, or hides the banner when there is none. */
	public void setOffer(final OfferBasic offer, final boolean nonReward) {
		if (offer == null) {
			setVisibility(View.GONE);
			return;
		}
		setText(offer.getDisplayName() + " - " + offer.getShortConversionActionMessage());
		setOnClickListener(v -> ActivityManager.clickOffer(getContext(), offer, 0, nonReward));
	}
}
