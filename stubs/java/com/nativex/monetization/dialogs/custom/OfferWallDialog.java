// Stand-in for the ad SDK's offer wall: pages of qualified offers and the device's offer history as plain rows.
package com.nativex.monetization.dialogs.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nativex.common.Request;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.DeviceHistoryResponseData;
import com.nativex.monetization.business.GetOfferHistoryResponseData;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.business.VirtualCurrency;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.OfferDownloadParams;

import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfferWallDialog extends Dialog {
	private static final int PAGE = 30;
	private final LinearLayout list;
	private final TextView more;
	private int loaded;

	public OfferWallDialog(Context context) {
		super(context);
		setTitle("Offers");
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabs = new LinearLayout(context);
		Button offersTab = new Button(context);
		offersTab.setText("Offers");
		offersTab.setOnClickListener(v -> showOffers());
		Button historyTab = new Button(context);
		historyTab.setText("History");
		historyTab.setOnClickListener(v -> showHistory());
		tabs.addView(offersTab);
		tabs.addView(historyTab);
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		more = new TextView(context);
		more.setText("More offers");
		more.setOnClickListener(v -> loadOffers());
		ScrollView scroll = new ScrollView(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(list);
		content.addView(more);
		scroll.addView(content);
		root.addView(tabs);
		root.addView(scroll);
		MonetizationManager.getTheme().apply(root);
		setContentView(root);
		showOffers();
	}

	private void showOffers() {
		list.removeAllViews();
		loaded = 0;
		loadOffers();
	}

	private void loadOffers() {
		more.setVisibility(View.GONE);
		final TextView status = row("Loading...", null);
		ServerRequestManager.getInstance().getQualifiedOffers(getContext(), new OfferDownloadParams(loaded, loaded + PAGE - 1), response -> {
			list.removeView(status);
			if (response == null || response.getOffers() == null) {
				row("Offers could not be loaded.", null);
				return;
			}
			for (final OfferBasic offer : response.getOffers()) {
				offer.selectDefaultCurrency();
				VirtualCurrency currency = offer.getSelectedCurrency();
				final int rank = loaded++;
				row(offer.getDisplayName() + "\n" + offer.getShortConversionActionMessage() + "\n" + offer.getPayoutAmount() + " "
						+ (currency == null ? "" : currency.getDisplayName()), v -> ActivityManager.clickOffer(getContext(), offer, rank, false));
			}
			try {
				more.setVisibility(loaded < Integer.parseInt(response.getTotalOfferCount()) ? View.VISIBLE : View.GONE);
			} catch (NumberFormatException e) {
				more.setVisibility(View.GONE);
			}
		});
	}

	private void showHistory() {
		list.removeAllViews();
		more.setVisibility(View.GONE);
		final TextView status = row("Loading...", null);
		ServerRequestManager.getInstance().getHistory(getContext(), reply -> {
			list.removeView(status);
			DeviceHistoryResponseData data = Request.parse(reply, DeviceHistoryResponseData.class);
			if (data == null || data.getOfferHistories() == null) {
				row("History could not be loaded.", null);
				return;
			}
			for (final GetOfferHistoryResponseData entry : data.getOfferHistories()) {
				VirtualCurrency payout = entry.getDevicePayoutCurrency();
				String text = entry.getDisplayName() + " - " + entry.getDisplayStatus() + "\n" + date(entry.getClickDate())
						+ (payout == null ? "" : "\n" + payout.getAmount() + " " + payout.getDisplayName());
				row(text, !entry.hasRedirectUrl() ? null : v -> ActivityManager.open(getContext(), entry.getRedirectUrl(),
						entry.getVideoUrl(), entry.getActionUrl(), Long.valueOf(entry.getId()), payout == null ? null : payout.getId()));
			}
		});
	}

	/** The server's "/Date(ms)/" form as a local date. */
	private static String date(String serverDate) {
		Matcher m = Pattern.compile("\\((-?\\d+)").matcher(serverDate == null ? "" : serverDate);
		return m.find() ? DateFormat.getDateInstance().format(new Date(Long.parseLong(m.group(1)))) : "";
	}

	private TextView row(String text, View.OnClickListener onClick) {
		TextView row = new TextView(getContext());
		row.setText(text);
		row.setPadding(12, 12, 12, 12);
		row.setOnClickListener(onClick);
		list.addView(row);
		return row;
	}
}
