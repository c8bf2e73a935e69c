// Stand-in for the ad SDK's publisher facade: keeps its state and reaches the server through ServerRequestManager.
package com.nativex.monetization;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.nativex.advertiser.DeviceManager;
import com.nativex.advertiser.SharedPreferenceManager;
import com.nativex.common.Log;
import com.nativex.common.OnTaskCompletedListener;
import com.nativex.common.Request;
import com.nativex.common.ServerConfig;
import com.nativex.common.billingtracking.BillingCallback;
import com.nativex.common.billingtracking.BillingInputs;
import com.nativex.monetization.business.Balance;
import com.nativex.monetization.business.GetDeviceBalanceResponseData;
import com.nativex.monetization.business.GetFeaturedOfferResponseData;
import com.nativex.monetization.business.OfferFull;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.custom.views.Banner;
import com.nativex.monetization.dialogs.custom.FeaturedOfferDialog;
import com.nativex.monetization.dialogs.custom.OfferWallDialog;
import com.nativex.monetization.enums.SDKResult;
import com.nativex.monetization.listeners.BannerCreated;
import com.nativex.monetization.listeners.ClickListenerV2;
import com.nativex.monetization.listeners.CurrencyListenerBase;
import com.nativex.monetization.listeners.OnInterstitialDownloadComplete;
import com.nativex.monetization.listeners.OnSDKResult;
import com.nativex.monetization.listeners.ResponseListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.theme.OriginalTheme;
import com.nativex.monetization.theme.Theme;

import java.util.ArrayList;
import java.util.List;

public class MonetizationManager {
	private static Activity activity;
	private static OnSDKResult sdkResultListener;
	private static Theme theme = new OriginalTheme();
	private static int bannerThemeId, interstitialThemeId;
	private static OfferFull cachedFeaturedOffer, pendingInterstitial;
	private static View featuredBanner, nonRewardBanner;

	public static boolean isInitialized() {
		return activity != null;
	}

	public static void initialize(Activity activity, String applicationName, int appId, String publisherUserId, String packageName) {
		ApplicationInputs inputs = new ApplicationInputs();
		inputs.setApplicationName(applicationName);
		inputs.setAppId(appId);
		inputs.setPublisherUserId(publisherUserId);
		inputs.setPackageName(packageName);
		initialize(activity, inputs);
	}

	public static void initialize(Activity activity, ApplicationInputs inputs) {
		MonetizationManager.activity = activity;
		MonetizationSharedDataManager.inputs = inputs;
		MonetizationSharedDataManager.context = activity.getApplicationContext();
		SharedPreferenceManager.initialize(activity);
		DeviceManager.updateDeviceId();
	}

	public static void enableLogging(boolean enable) {
		Log.enableLogging(enable);
	}

	public static void release() {
		ServerRequestManager.getInstance().release();
		activity = null;
		cachedFeaturedOffer = pendingInterstitial = null;
		destroyNonRewardBanner();
		dismissFeaturedOfferBanner();
	}

	public static void setSDKResultListener(OnSDKResult listener) {
		sdkResultListener = listener;
	}

	private static void report(boolean success, int action) {
		if (sdkResultListener != null)
			sdkResultListener.onResult(success ? SDKResult.SUCCESS : SDKResult.FAILED, action);
	}

	public static void setTheme(Theme newTheme) {
		theme = newTheme;
	}

	public static Theme getTheme() {
		return theme;
	}

	public static void setNonRewardBannerThemeId(int id) {
		bannerThemeId = id;
	}

	public static void setInterstitialThemeId(int id) {
		interstitialThemeId = id;
	}

	public static void createSession() {
		createSession(null);
	}

	public static void createSession(final SessionListener listener) {
		final Long previous = SessionManager.getSessionId();
		ServerRequestManager.getInstance().createSession(reply -> {
			long id = reply == null ? 0 : Long.parseLong(reply);
			report(reply != null, SDKResult.CREATE_SESSION);
			if (listener != null)
				listener.createSessionCompleted(reply != null, reply != null && (previous == null || previous != id), id);
		}, null, null);
	}

	public static void endSession() {
		ServerRequestManager.getInstance().endSession();
	}

	public static void trackInAppPurchase(BillingInputs inputs) {
		BillingCallback.trackPurchase(inputs);
	}

	public static void showOfferWall() {
		if (activity == null) {
			Log.e("Offer wall: not initialized");
			return;
		}
		new OfferWallDialog(activity).show();
		report(true, SDKResult.OFFER_WALL);
	}

	public static boolean showWebOfferWall() {
		return showWeb("WebOfferWall");
	}

	public static boolean showNonRewardWebOfferWall() {
		return showWeb("WebOfferWall/NonReward");
	}

	/** The server's web offer wall for this session in a plain web view; false without a session. */
	private static boolean showWeb(String page) {
		if (activity == null || !SessionManager.hasSession())
			return false;
		WebView web = new WebView(activity);
		web.getSettings().setJavaScriptEnabled(true);
		web.loadUrl(ServerConfig.applyConfiguration(page + "?SessionId=" + SessionManager.getSessionId()));
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(web);
		dialog.show();
		return true;
	}

	/** Fetches an offer (featured or non-reward) and hands it on, null when there is none. */
	private static void fetch(Activity caller, boolean nonReward, final OfferListener listener) {
		OnTaskCompletedListener onReply = reply -> {
			GetFeaturedOfferResponseData data = Request.parse(reply, GetFeaturedOfferResponseData.class);
			listener.onOffer(data == null || data.getOfferFull() == null ? null : data);
		};
		if (nonReward)
			ServerRequestManager.getInstance().getNonRewardFeaturedOffer(caller, onReply);
		else
			ServerRequestManager.getInstance().getFeaturedOffer(caller, onReply);
	}

	private interface OfferListener {
		void onOffer(GetFeaturedOfferResponseData data);
	}

	private static void showOfferDialog(Activity caller, OfferFull offer, String title, String description, boolean nonReward, boolean fullScreen) {
		FeaturedOfferDialog dialog = new FeaturedOfferDialog(caller);
		dialog.setNonReward(nonReward);
		dialog.setOffer(offer);
		dialog.setTitle(title);
		dialog.setOfferDescription(description);
		dialog.show();
		if (fullScreen)
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public static void showFeaturedOfferDialog(final Activity caller) {
		fetch(caller, false, data -> {
			report(data != null, SDKResult.FEATURED_OFFER);
			if (data != null)
				showOfferDialog(caller, data.getOfferFull(), data.getMessageBoxTitle(), data.getMessageBoxDescription(), false, false);
		});
	}

	public static void showFeaturedOfferInterstitial(final Activity caller) {
		fetch(caller, false, data -> {
			report(data != null, SDKResult.FEATURED_OFFER);
			if (data != null)
				showOfferDialog(caller, data.getOfferFull(), data.getMessageBoxTitle(), data.getMessageBoxDescription(), false, true);
		});
	}

	public static void getAndCacheFeaturedOffer(Activity caller, final ResponseListener listener) {
		fetch(caller, false, data -> {
			cachedFeaturedOffer = data == null ? null : data.getOfferFull();
			if (listener != null)
				listener.onComplete(data != null);
		});
	}

	public static void showCachedFeaturedOffer(Activity caller) {
		if (cachedFeaturedOffer == null) {
			Log.i("No cached featured offer");
			return;
		}
		showOfferDialog(caller, cachedFeaturedOffer, cachedFeaturedOffer.getDisplayName(), null, false, false);
		cachedFeaturedOffer = null;
	}

	public static void showFeaturedOfferBanner(final ViewGroup parent, ViewGroup.LayoutParams params, int themeId) {
		dismissFeaturedOfferBanner();
		final Banner banner = new Banner(parent.getContext());
		featuredBanner = banner;
		parent.addView(banner, params);
		ServerRequestManager.getInstance().getFeaturedOfferBanner(reply -> {
			GetFeaturedOfferResponseData data = Request.parse(reply, GetFeaturedOfferResponseData.class);
			banner.setOffer(data == null ? null : data.getOfferFull(), false);
			report(data != null, SDKResult.BANNER);
		});
	}

	public static void dismissFeaturedOfferBanner() {
		featuredBanner = detach(featuredBanner);
	}

	private static View detach(View view) {
		if (view != null && view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		return null;
	}

	public static void redeemCurrency(Activity caller, CurrencyListenerBase listener) {
		ServerRequestManager.getInstance().getDeviceBalance(caller, listener, reply -> report(reply != null, SDKResult.REDEEM_CURRENCY), true);
	}

	public static void getAvailableBalances(Activity caller, ResponseListener listener) {
		ServerRequestManager.getInstance().getDeviceBalanceAndCache(caller, listener);
	}

	/** Hands over the balances fetched by getAvailableBalances and redeems them on the server. */
	public static List<Balance> transferBalances(Activity caller, boolean showDialog) {
		GetDeviceBalanceResponseData cached = ServerRequestManager.getInstance().getCachedBalance();
		if (cached == null || cached.getBalances() == null)
			return new ArrayList<Balance>();
		ServerRequestManager.getInstance().redeemCurrencyAndCache(caller, cached, result -> report(result, SDKResult.REDEEM_CURRENCY));
		return cached.getBalances();
	}

	public static boolean showInterstitial(Activity caller) {
		return showInterstitial(caller, null, true);
	}

	/** Downloads a non-reward offer; shows it at once or keeps it for showPendingInterstitial. False without a session. */
	public static boolean showInterstitial(final Activity caller, final OnInterstitialDownloadComplete listener, final boolean show) {
		if (!SessionManager.hasSession())
			return false;
		fetch(caller, true, data -> {
			report(data != null, SDKResult.INTERSTITIAL);
			if (data != null && show)
				showOfferDialog(caller, data.getOfferFull(), data.getMessageBoxTitle(), data.getMessageBoxDescription(), true, true);
			else if (data != null)
				pendingInterstitial = data.getOfferFull();
			if (listener != null)
				listener.downloadComplete(data != null);
		});
		return true;
	}

	public static boolean showPendingInterstitial(Activity caller) {
		if (pendingInterstitial == null)
			return false;
		showOfferDialog(caller, pendingInterstitial, pendingInterstitial.getDisplayName(), null, true, true);
		pendingInterstitial = null;
		return true;
	}

	public static boolean showNonRewardBanner(final Activity caller, final int parentViewId, final ViewGroup.LayoutParams params, int themeId) {
		return showNonRewardBanner(caller, banner -> {
			ViewGroup parent = (ViewGroup) caller.findViewById(parentViewId);
			if (banner != null && parent != null)
				parent.addView(banner, params != null ? params : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}, false);
	}

	/** Downloads a non-reward banner; the callback gets it (null on failure); with show it is also added to the screen. False without a session. */
	public static boolean showNonRewardBanner(final Activity caller, final BannerCreated listener, final boolean show) {
		if (!SessionManager.hasSession())
			return false;
		fetch(caller, true, data -> {
			report(data != null, SDKResult.BANNER);
			Banner banner = null;
			if (data != null) {
				destroyNonRewardBanner();
				banner = new Banner(caller);
				banner.setOffer(data.getOfferFull(), true);
				nonRewardBanner = banner;
				if (show)
					caller.addContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			if (listener != null)
				listener.bannerCreated(banner);
		});
		return true;
	}

	public static void destroyNonRewardBanner() {
		nonRewardBanner = detach(nonRewardBanner);
	}

	public static void rateMyApp(Activity caller, DialogInputs inputs, ClickListenerV2 listener) {
		promote(caller, inputs, listener, 100, "Rate this app", "Rate");
	}

	public static void upgradeMyApp(Activity caller, DialogInputs inputs, ClickListenerV2 listener) {
		promote(caller, inputs, listener, 101, "Upgrade this app", "Upgrade");
	}

	/** Rate / upgrade dialog: the button opens the app's store page; the listener learns which was pressed. */
	private static void promote(final Activity caller, DialogInputs inputs, final ClickListenerV2 listener, final int type, String title, String action) {
		final ApplicationInputs app = MonetizationSharedDataManager.inputs;
		new AlertDialog.Builder(caller).setTitle(title).setIcon(inputs.getIcon())
				.setMessage(action + " and earn " + inputs.getCurrencyAmount() + " " + inputs.getCurrencyName())
				.setPositiveButton(action, (d, which) -> {
					if (app != null)
						ActivityManager.openUrl(caller, "market://details?id=" + app.getPackageName());
					if (listener != null)
						listener.onClick(type, true);
				}).setNegativeButton("Not now", (d, which) -> {
					if (listener != null)
						listener.onClick(type, false);
				}).show();
	}
}
