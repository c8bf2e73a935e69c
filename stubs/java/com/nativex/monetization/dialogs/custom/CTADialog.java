// Stand-in for the ad SDK's call-to-action dialog: a progress bar, then the offers as rows, then the earned balance.
package com.nativex.monetization.dialogs.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.custom.views.LinearProgressBar;

import java.util.ArrayList;
import java.util.List;

public class CTADialog extends Dialog {
	public interface OnOfferClickedListener {
		void onOfferClicked(CTAOffer offer);
	}

	public interface OnProgressEnded {
		void onProgressEnded();
	}

	private final List<CTAOffer> offers = new ArrayList<CTAOffer>();
	private final LinearLayout root, list;
	private final LinearProgressBar progress;
	private final TextView balance;
	private OnOfferClickedListener listener;
	private OnProgressEnded progressEnded;

	public CTADialog(Context context) {
		super(context);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		progress = new LinearProgressBar(context);
		progress.setVisibility(View.GONE);
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		balance = new TextView(context);
		balance.setVisibility(View.GONE);
		root.addView(progress);
		root.addView(list);
		root.addView(balance);
		MonetizationManager.getTheme().apply(root);
		setContentView(root);
	}

	public void addOffers(List<CTAOffer> newOffers) {
		offers.addAll(newOffers);
		refresh();
	}

	public void removeOffer(CTAOffer offer) {
		offers.remove(offer);
		refresh();
	}

	public void setOnOfferClickedListener(OnOfferClickedListener listener) {
		this.listener = listener;
	}

	public void startProgress() {
		startProgress((View.OnClickListener) null);
	}

	public void startProgress(OnProgressEnded progressEnded) {
		startProgress();
		this.progressEnded = progressEnded;
	}

	/** Hides the offers behind the progress bar; a tap on the bar reaches the given listener. */
	public void startProgress(View.OnClickListener onProgressClick) {
		progressEnded = null;
		progress.setOnClickListener(onProgressClick);
		progress.setVisibility(View.VISIBLE);
		list.setVisibility(View.GONE);
	}

	public void stopProgress() {
		progress.setVisibility(View.GONE);
		list.setVisibility(View.VISIBLE);
		OnProgressEnded ended = progressEnded;
		progressEnded = null;
		if (ended != null)
			ended.onProgressEnded();
	}

	public void showContent() {
		stopProgress();
	}

	public void setRedeemedBalance(String currencyName, String amount) {
		balance.setText("You earned " + amount + " " + currencyName);
		balance.setVisibility(View.VISIBLE);
	}

	public void onOrientationChange() {
		root.requestLayout();
	}

	private void refresh() {
		list.removeAllViews();
		for (final CTAOffer offer : offers) {
			TextView row = new TextView(getContext());
			row.setText(offer.getDisplayName() + "\n" + offer.getShortMessage());
			row.setPadding(12, 12, 12, 12);
			row.setCompoundDrawablesWithIntrinsicBounds(offer.getSmallIconDrawable(), null, null, null);
			row.setOnClickListener(v -> {
				if (listener != null)
					listener.onOfferClicked(offer);
			});
			list.addView(row);
		}
	}
}
