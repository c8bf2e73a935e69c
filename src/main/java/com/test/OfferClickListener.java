/*
 * Reacts to an offer click in a CTADialog by toasting the offer's display name and, for offers
 * with a positive id, removing that offer and starting the dialog's progress display.
 */
package com.test;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.dialogs.custom.CTADialog;

/**
 * Listener to handle user clicks on offers in the CTADialog
 */
final class OfferClickListener implements CTADialog.OnOfferClickedListener
{
	private final Context context;
	private final CTADialog dialog;

	OfferClickListener(Context context, CTADialog dialog)
	{
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public final void onOfferClicked(CTAOffer offer) 
	{
		Toast.makeText(context, offer.getDisplayName(), Toast.LENGTH_SHORT).show();

		if (offer.getOfferId() > 0)
		{
			// Remove the selected offer.
			dialog.removeOffer(offer);
			// Clicking the progress view stops it again, so progress ends only on that click.
			dialog.startProgress(new View.OnClickListener()
			{
				public final void onClick(View view)
				{
					dialog.stopProgress();
				} 
			});
		}
	}
}
