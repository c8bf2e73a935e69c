// Stand-in for the ad SDK's screen starter: the complex video offer (video, then its calls to action) and offer clicks.
package com.nativex.monetization.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nativex.common.Log;
import com.nativex.common.OnTaskCompletedListener;
import com.nativex.common.Request;
import com.nativex.monetization.business.Balance;
import com.nativex.monetization.business.CVOParams;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.business.SaveOfferClickResponseData;
import com.nativex.monetization.business.VirtualCurrency;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.custom.views.ComplexVideoPlayerLayout;
import com.nativex.monetization.dialogs.custom.CTADialog;
import com.nativex.monetization.listeners.CurrencyListenerV2;

public class ActivityManager {
	public void startComplexVideoOfferActivity(final Context context, String videoUrl, String actionUrl, String currencyId, long offerId, int offerRank) {
		final CVOParams params = new CVOParams();
		params.setOfferId(offerId);
		params.setVideoUrl(videoUrl);
		params.setActionUrl(actionUrl);
		params.setSelectedCurrencyId(currencyId);
		if (videoUrl == null)
			return;
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ComplexVideoPlayerLayout player = new ComplexVideoPlayerLayout(context, DensityManager.getDeviceScreenSize(context));
		dialog.setContentView(player);
		dialog.show();
		player.play(videoUrl, () -> {
			dialog.dismiss();
			if (params.isComplete())
				showCallsToAction(context, params);
		});
	}

	/** After a complete offer's video: the action is reported, the offer's calls to action are listed and the earned balance is shown. */
	private static void showCallsToAction(final Context context, CVOParams params) {
		final ServerRequestManager server = ServerRequestManager.getInstance();
		final CTADialog dialog = new CTADialog(context);
		dialog.startProgress();
		dialog.show();
		dialog.setOnOfferClickedListener(offer -> server.ctaOfferClick(offer, url -> openUrl(context, url)));
		server.getCTAOffers(params.getOfferId(), offers -> {
			dialog.stopProgress();
			if (offers != null)
				dialog.addOffers(offers);
		});
		server.actionTaken(params.getActionUrl(), context, reply -> {
			if (reply != null)
				server.getDeviceBalance(context, (CurrencyListenerV2) (receiptId, balances) -> {
					if (balances != null && !balances.isEmpty()) {
						Balance balance = balances.get(0);
						dialog.setRedeemedBalance(balance.getDisplayName(), balance.getAmount());
					}
				}, null, false);
		});
	}

	/** Reports the click; the reply's conversion message is shown and its button leads to the offer. */
	public static void clickOffer(final Context context, final OfferBasic offer, int rank, boolean nonReward) {
		OnTaskCompletedListener onReply = reply -> {
			final SaveOfferClickResponseData response = Request.parse(reply, SaveOfferClickResponseData.class);
			if (response == null) {
				DialogManager.getInstance().showNoNetrowkConnectivityDialog(context);
				return;
			}
			String full = response.getFullConversionMessage();
			VirtualCurrency currency = offer.getSelectedCurrency();
			final String currencyId = currency == null ? null : currency.getId();
			new AlertDialog.Builder(context).setTitle(offer.getDisplayName())
					.setMessage(full != null && full.trim().length() > 0 ? full : response.getShortConversionMessage())
					.setPositiveButton("Go", (d, which) -> open(context, response.getRedirectURL(), response.getVideoUrl(), response.getActionUrl(), offer.getId(), currencyId))
					.setNegativeButton("Cancel", null).show();
		};
		if (nonReward)
			ServerRequestManager.getInstance().nonRewardSaveOfferClick(context, offer, rank, onReply);
		else
			ServerRequestManager.getInstance().saveOfferClick(context, offer, rank, onReply);
	}

	public static void open(Context context, String redirectUrl, String videoUrl, String actionUrl, Long offerId, String currencyId) {
		if (videoUrl != null && actionUrl != null && offerId != null)
			new ActivityManager().startComplexVideoOfferActivity(context, videoUrl, actionUrl, currencyId, offerId, 0);
		else
			openUrl(context, redirectUrl);
	}

	public static void openUrl(Context context, String url) {
		if (url == null)
			return;
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			Log.e("Cannot open " + url + ": " + e);
		}
	}
}
