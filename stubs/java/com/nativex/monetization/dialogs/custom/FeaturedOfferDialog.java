// Stand-in for the ad SDK's featured offer dialog: the offer's name, description and message, and a button to take it.
package com.nativex.monetization.dialogs.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.OfferFull;
import com.nativex.monetization.manager.ActivityManager;

public class FeaturedOfferDialog extends Dialog {
	private final TextView name, description, message;
	private final Button button;
	private OfferFull offer;
	private boolean nonReward;

	public FeaturedOfferDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		name = new TextView(context);
		description = new TextView(context);
		message = new TextView(context);
		button = new Button(context);
		button.setText("Get it");
		button.setOnClickListener(v -> {
			if (offer != null)
				ActivityManager.clickOffer(getContext(), offer, 0, nonReward);
			dismiss();
		});
		root.addView(name);
		root.addView(description);
		root.addView(message);
		root.addView(button);
		MonetizationManager.getTheme().apply(root);
		setContentView(root);
	}

	public void setOffer(OfferFull offer) {
		this.offer = offer;
		name.setText(offer.getDisplayName());
		message.setText(offer.hasFullConvertionActionMessage() ? offer.getFullConversionActionMessage() : offer.getShortConversionActionMessage());
	}

	public void setOfferDescription(String text) {
		description.setText(text);
	}

	public void setButtonText(String text) {
		button.setText(text);
	}

	/** A non-reward (interstitial) offer reports its click as such. */
	public void setNonReward(boolean nonReward) {
		this.nonReward = nonReward;
	}
}
