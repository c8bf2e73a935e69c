/*
 * Test menu of five text rows, each opening a sample dialog: message, featured offer, CTA,
 * no-connectivity and video trailer. Each row carries an integer tag, and the shared clickListener
 * passes that tag to createDialog, which builds and shows the matching dialog with hard-coded
 * sample data and returns it. The returned dialog is stored in a field so onDestroy can dismiss
 * it.
 */
package com.test;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nativex.common.OnTaskCompletedListener;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.business.OfferFull;
import com.nativex.monetization.dialogs.custom.CTADialog;
import com.nativex.monetization.dialogs.custom.FeaturedOfferDialog;
import com.nativex.monetization.manager.DialogManager;

import java.util.ArrayList;

public class ChooserActivity extends Activity {

	private LinearLayout layout;

	private ScrollView scrollView;

	/**
	 * Holds only the last dialog opened; earlier ones are no longer referenced and are not
	 * dismissed in onDestroy.
	 */
	private Dialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layout = new LinearLayout(this);

		scrollView = new ScrollView(this);
		// The rows live in a layout inside a ScrollView so they can scroll on small screens; the
		// ScrollView, not the layout, becomes the content view.
		scrollView.addView(layout);

		// Create and configure Message Dialog button
		TextView messageButton = new TextView(this);
		messageButton.setText("Message Dialog");
		// This tag must match a case in createDialog, and clickListener casts it back to Integer.
		messageButton.setTag(432);
		messageButton.setOnClickListener(clickListener);
		
		// Each row gets its own params object with 10-pixel margins on every side.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 10, 10, 10);
		messageButton.setTextSize(20f);
		messageButton.setLayoutParams(params);

		layout.addView(messageButton);

		// Create and configure Featured Offer Dialog button
		TextView featuredButton = new TextView(this);
		featuredButton.setText("Featured Dialog");
		featuredButton.setTag(123);
		featuredButton.setOnClickListener(clickListener);
		
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 10, 10, 10);
		featuredButton.setTextSize(20f);
		featuredButton.setLayoutParams(params);
		
		layout.addView(featuredButton);

		// Create and configure CTA Dialog button
		TextView ctaButton = new TextView(this);
		ctaButton.setText("CTA Dialog");
		ctaButton.setTag(323);
		ctaButton.setOnClickListener(clickListener);
		
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 10, 10, 10);
		ctaButton.setTextSize(20f);
		ctaButton.setLayoutParams(params);
		
		layout.addView(ctaButton);

		// Create and configure No Internet Connectivity Dialog button
		TextView connectivityButton = new TextView(this);
		connectivityButton.setText("Connectivity Dialog");
		connectivityButton.setTag(242);
		connectivityButton.setOnClickListener(clickListener);
		
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 10, 10, 10);
		connectivityButton.setTextSize(20f);
		connectivityButton.setLayoutParams(params);
		
		layout.addView(connectivityButton);
		
		// Create and configure Video Trailer Dialog button
		TextView videoDialogButton = new TextView(this);
		videoDialogButton.setText("Video Dialog");
		videoDialogButton.setTag(2342);
		videoDialogButton.setOnClickListener(clickListener);

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 10, 10, 10);
		videoDialogButton.setTextSize(20f);
		videoDialogButton.setLayoutParams(params);
		
		layout.addView(videoDialogButton);

		// Vertical orientation stacks the rows; without it the LinearLayout default would place
		// them side by side.
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(scrollView);

	}

	/**
	 * Maps a row tag to a dialog that is already shown; an unknown tag returns null and shows
	 * nothing.
	 */
	protected final Dialog createDialog(int tag) {
		Dialog dialog = null;
		switch (tag) {
		case 123: {
			final FeaturedOfferDialog featuredDialog = new FeaturedOfferDialog(this);
			dialog = featuredDialog;
			
			OfferFull offer = new OfferFull();
			offer.setDisplayName("Featured Offer");
			offer.setFeatured(true);
			offer.setFullConversionActionMessage("Some full convertion action message");
			offer.setShortConversionActionMessage("Short Convertion Action Message.");
			offer.setId(12341L);
			offer.setSmallIconUrl("http://img.1mobile.com/market/i/54/02122305074427_s.png");

			// The featured dialog is shown before its offer, description and title are set, while
			// the video case below sets its content first and shows last.
			featuredDialog.show();
			featuredDialog.setOffer(offer);
			featuredDialog.setOfferDescription("Featured offer description");
			featuredDialog.setTitle("Featured Offer Title");
		}
			break;
		case 2342: {

			// Uses the same FeaturedOfferDialog class, configured with trailer data and custom
			// button text.
			final FeaturedOfferDialog videoTrailerDialog = new FeaturedOfferDialog(this);
			dialog = videoTrailerDialog;

			OfferFull trailerData = new OfferFull();
			trailerData.setDisplayName("Super Stickman Golf Trailer");
			trailerData.setShortConversionActionMessage("SSG Trailer.");
			trailerData.setSmallIconUrl("http://img2.freeze.com/mobile/appicons/superstickmangolf.jpg");
			
			videoTrailerDialog.setTitle("Earn 500 FREE Coins");
			videoTrailerDialog.setOffer(trailerData);
			videoTrailerDialog.setOfferDescription("Watch Super Stickman Golf trailer");
			videoTrailerDialog.setButtonText("Watch it now");
			
			videoTrailerDialog.show();
		}
			break;
		case 242: {
			// DialogManager builds and shows this dialog; its return value is what onDestroy later
			// dismisses.
			dialog = DialogManager.getInstance().showNoNetrowkConnectivityDialog(this);
		}
			break;
		case 323: {

			final CTADialog ctaDialog = new CTADialog(this);
			dialog = ctaDialog;

			// Five sample offers are built; the fourth has no icon URL and the last uses offer id
			// -1.
			ArrayList<CTAOffer> ctas = new ArrayList<CTAOffer>();
			CTAOffer offer1 = new CTAOffer();
			offer1.setSmallIconUrl("http://icons.example/offer_icon_1.png");
			offer1.setDisplayName("Offer name 1");
			offer1.setShortMessage("Offer description");
			offer1.setOfferId(1L);
			ctas.add(offer1);

			CTAOffer offer2 = new CTAOffer();
			offer2.setSmallIconUrl("http://icons.example/offer_icon_2.png");
			offer2.setDisplayName("Offer name 2");
			offer2.setShortMessage("Offer description");
			offer2.setOfferId(2L);
			ctas.add(offer2);

			CTAOffer offer3 = new CTAOffer();
			offer3.setSmallIconUrl("http://www.file-extensions.org/imgs/app-icon/128/8387/diablo-iii-icon.png");
			offer3.setDisplayName("Offer name 3");
			offer3.setShortMessage("Offer description");
			offer3.setOfferId(3L);
			ctas.add(offer3);

			CTAOffer offer4 = new CTAOffer();
			offer4.setDisplayName("Offer name 4");
			offer4.setShortMessage("Offer description");
			offer4.setOfferId(4L);
			ctas.add(offer4);

			CTAOffer replayOffer = new CTAOffer();
			replayOffer.setDisplayName("Replay");
			replayOffer.setShortMessage("Replay the video");
			replayOffer.setSmallIconUrl("http://icons.example/replay_icon.png");
			replayOffer.setOfferId(-1L);
			ctas.add(replayOffer);

			// The offers are added after the dialog is shown.
			ctaDialog.show();
			ctaDialog.addOffers(ctas);

			// The DelayTask is created but not stored; when it completes, its callback calls
			// showContent on the dialog.
			new DelayTask(new OnTaskCompletedListener() {

				@Override
				public void onTaskCompleted(String payload) {
					if (ctaDialog != null)
						ctaDialog.showContent();

				}
			});

			// Clicking any offer closes the dialog.
			ctaDialog.setOnOfferClickedListener(new CTADialog.OnOfferClickedListener() {

				@Override
				public void onOfferClicked(CTAOffer offer) {
					ctaDialog.dismiss();
				}
			});

			// The progress-ended callback is empty, so the end of progress triggers nothing here.
			ctaDialog.startProgress(new CTADialog.OnProgressEnded() {

				@Override
				public void onProgressEnded() {
				}
			});

		}
			break;
		case 432: {
			// MessageDialogFactory both picks and shows the dialog; only the returned reference is
			// kept.
			dialog = MessageDialogFactory.showRandomDialog(this);
		}
			break;

		default:
			break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// The field is null if no row was tapped or the last tag matched no case.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Every row sets an Integer tag, so this unboxing cast holds for all five rows.
			int tag = (Integer) v.getTag();
			dialog = createDialog(tag);
		}
	};
}
