// Stand-in for the ad SDK's publisher server calls; every call answers through its listener (null reply = failed).
package com.nativex.monetization.communication;

import android.content.Context;

import com.nativex.advertiser.DeviceManager;
import com.nativex.common.OnTaskCompletedListener;
import com.nativex.common.Request;
import com.nativex.common.UDIDs;
import com.nativex.monetization.ApplicationInputs;
import com.nativex.monetization.business.Balance;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.business.GetDeviceBalanceResponseData;
import com.nativex.monetization.business.GetHistoryRequestData;
import com.nativex.monetization.business.GetQualifiedOffersRequestData;
import com.nativex.monetization.business.GetQualifiedOffersResponseData;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.business.SaveOfferClickRequestData;
import com.nativex.monetization.business.SaveOfferClickResponseData;
import com.nativex.monetization.business.Session;
import com.nativex.monetization.business.VirtualCurrency;
import com.nativex.monetization.communication.requests.EndSessionRequest;
import com.nativex.monetization.communication.responses.GetCTAOffersResponse;
import com.nativex.monetization.enums.SDKResult;
import com.nativex.monetization.listeners.CurrencyListenerBase;
import com.nativex.monetization.listeners.CurrencyListenerV1;
import com.nativex.monetization.listeners.CurrencyListenerV2;
import com.nativex.monetization.listeners.OnGetCTAOffersCompletedListener;
import com.nativex.monetization.listeners.ProcessCompleteListener;
import com.nativex.monetization.listeners.ResponseListener;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.OfferDownloadParams;
import com.nativex.monetization.manager.SessionManager;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerRequestManager {
	private static final String PATH = "PublicServices/AfppApiRestV1.svc/";
	/** Replaced by reflection in the test screen. */
	private static ServerRequestManager instance;
	/** Balances fetched by getDeviceBalanceAndCache, kept until they are redeemed. */
	private GetDeviceBalanceResponseData cachedBalance;

	public ServerRequestManager() {
	}

	public static ServerRequestManager getInstance() {
		if (instance == null)
			instance = new ServerRequestManager();
		return instance;
	}

	public void release() {
		cachedBalance = null;
		instance = null;
	}

	public GetDeviceBalanceResponseData getCachedBalance() {
		return cachedBalance;
	}

	private static Session session() {
		return new Session(SessionManager.getSessionId());
	}

	private static Map<String, Object> body(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	public void createSession(SDKResult sdkResult, Integer timeOut) {
		createSession(null, sdkResult, timeOut);
	}

	/** The listener gets the new session id, or null when none was created. */
	public void createSession(final OnTaskCompletedListener listener, SDKResult sdkResult, Integer timeOut) {
		ApplicationInputs inputs = MonetizationSharedDataManager.inputs;
		Context context = MonetizationSharedDataManager.context;
		Request.post(PATH + "Session/Create", body("AppId", inputs == null ? null : inputs.getAppId(),
				"PublisherUserId", inputs == null ? null : inputs.getPublisherUserId(),
				"UDIDs", context == null ? null : new UDIDs(DeviceManager.getDeviceInstance(context))), reply -> {
			Session created = Request.parse(reply, Session.class);
			Long id = created == null ? null : created.getSessionId();
			if (id != null)
				SessionManager.setSessionId(id);
			if (listener != null)
				listener.onTaskCompleted(id == null ? null : String.valueOf(id));
		});
	}

	public void createSession() {
		createSession(null, null, null);
	}

	public void getQualifiedOffers(Context caller, OfferDownloadParams downloadParams, final ProcessCompleteListener responseListener) {
		GetQualifiedOffersRequestData data = new GetQualifiedOffersRequestData();
		data.setSession(session());
		data.setGetQualifiedOffersInputs(downloadParams.start, downloadParams.stop, 1, 0);
		Request.post(PATH + "Offer/Qualified/Get", data,
				reply -> responseListener.processComplete(Request.parse(reply, GetQualifiedOffersResponseData.class)));
	}

	public void getFeaturedOffer(Context caller, OnTaskCompletedListener listener) {
		Request.post(PATH + "Offer/Featured/Get", body("Session", session()), listener);
	}

	public void getFeaturedOffer(Context caller) {
		getFeaturedOffer(caller, null);
	}

	public void getFeaturedOfferBanner() {
		getFeaturedOfferBanner(null);
	}

	public void getFeaturedOfferBanner(OnTaskCompletedListener listener) {
		Request.post(PATH + "Offer/Featured/Banner/Get", body("Session", session()), listener);
	}

	public void saveOfferClick(Context caller, OfferBasic offer, Integer offerRank, OnTaskCompletedListener listener) {
		Request.post(PATH + "Device/Offer/Click/Put", click(offer), listener);
	}

	private static SaveOfferClickRequestData click(OfferBasic offer) {
		SaveOfferClickRequestData data = new SaveOfferClickRequestData();
		data.setSession(session());
		data.setOfferId(offer.getId());
		VirtualCurrency currency = offer.getSelectedCurrency();
		data.setCurrencyId(currency == null ? null : currency.getId());
		return data;
	}

	public void saveOfferClick(Context caller, OfferBasic offer, Integer offerRank) {
		saveOfferClick(caller, offer, offerRank, null);
	}

	public void actionTaken(String actionName, Context caller, OnTaskCompletedListener listener) {
		Request.post(PATH + "Action/Taken/Put", body("Session", session(), "Action", actionName), listener);
	}

	public void actionTaken(String actionName, Context caller) {
		actionTaken(actionName, caller, null);
	}

	public void endSession() {
		endSession(null, false);
	}

	/** The session ends here at once; the server is told, and the listener gets its reply. */
	public void endSession(OnTaskCompletedListener listener, boolean hasWifi) {
		EndSessionRequest request = new EndSessionRequest(session());
		handleEndSession(request);
		Request.post(PATH + "Session/End", request, listener);
	}

	protected void handleEndSession(EndSessionRequest endSessionRequest) {
		SessionManager.setSessionId(null);
	}

	/** Fetches the device's balance and redeems it; the currency listener gets what was redeemed. */
	public void getDeviceBalance(final Context context, final CurrencyListenerBase currencyListener, final OnTaskCompletedListener listener, final boolean showDialog) {
		Request.post(PATH + "Device/Balance/Get", body("Session", session()), reply -> {
			GetDeviceBalanceResponseData data = Request.parse(reply, GetDeviceBalanceResponseData.class);
			if (data != null)
				redeemCurrency(data, currencyListener, context, listener, showDialog);
			else if (listener != null)
				listener.onTaskCompleted(null);
		});
	}

	public void getDeviceBalance(Context context, CurrencyListenerBase currencyListener, boolean showDialog) {
		getDeviceBalance(context, currencyListener, null, showDialog);
	}

	public void getDeviceBalanceAndCache(Context context, final ResponseListener responseListener) {
		Request.post(PATH + "Device/Balance/Get", body("Session", session()), reply -> {
			cachedBalance = Request.parse(reply, GetDeviceBalanceResponseData.class);
			if (responseListener != null)
				responseListener.onComplete(cachedBalance != null && cachedBalance.getBalances() != null && !cachedBalance.getBalances().isEmpty());
		});
	}

	public void redeemCurrencyAndCache(Context context, GetDeviceBalanceResponseData deviceBalanceResponseData, final ResponseListener responseListener) {
		if (deviceBalanceResponseData == cachedBalance)
			cachedBalance = null;
		Request.post(PATH + "Device/Balance/Redeem", redeem(deviceBalanceResponseData), reply -> {
			if (responseListener != null)
				responseListener.onComplete(reply != null);
		});
	}

	private static Map<String, Object> redeem(GetDeviceBalanceResponseData data) {
		return body("Session", session(), "Balances", data.getBalances());
	}

	public void redeemCurrency(final GetDeviceBalanceResponseData deviceBalanceResponseData, final CurrencyListenerBase responseListener, Context caller, final OnTaskCompletedListener listener, boolean showDialog) {
		Request.post(PATH + "Device/Balance/Redeem", redeem(deviceBalanceResponseData), reply -> {
			GetDeviceBalanceResponseData receipt = Request.parse(reply, GetDeviceBalanceResponseData.class);
			if (receipt != null) {
				List<Balance> balances = deviceBalanceResponseData.getBalances();
				if (responseListener instanceof CurrencyListenerV1)
					((CurrencyListenerV1) responseListener).onRedeem(balances);
				else if (responseListener instanceof CurrencyListenerV2)
					((CurrencyListenerV2) responseListener).onRedeem(receipt.getReceiptId(), balances);
			}
			if (listener != null)
				listener.onTaskCompleted(reply);
		});
	}

	public void redeemCurrency(GetDeviceBalanceResponseData deviceBalanceResponseData, CurrencyListenerBase responseListener, Context caller, boolean restoreActivityOnBackPressed) {
		redeemCurrency(deviceBalanceResponseData, responseListener, caller, null, false);
	}

	/** One history page of up to 100 entries. */
	public void getHistory(Context caller, OnTaskCompletedListener listener) {
		GetHistoryRequestData data = new GetHistoryRequestData();
		data.setSession(session());
		data.setOfferIndexStart(0);
		data.setOfferIndexStop(99);
		Request.post(PATH + "Device/Offer/History/Get", data, listener);
	}

	public void getCTAOffers(long offerId, final OnGetCTAOffersCompletedListener listener) {
		Request.post(PATH + "Offer/CTA/Get", body("Session", session(), "OfferId", offerId), reply -> {
			GetCTAOffersResponse response = new GetCTAOffersResponse();
			if (reply != null)
				response.setResponse(new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8)));
			new ServerResponseHandler().handleGetCTAOffers(response, listener);
		});
	}

	/** The listener gets the URL the offer leads to (null when the click was not taken). */
	public void ctaOfferClick(CTAOffer offer, final OnTaskCompletedListener listener) {
		Request.post(PATH + "Offer/CTA/Click/Put", body("Session", session(), "OfferId", offer.getOfferId()), reply -> {
			SaveOfferClickResponseData response = Request.parse(reply, SaveOfferClickResponseData.class);
			if (listener != null)
				listener.onTaskCompleted(response == null ? null : response.getRedirectURL());
		});
	}

	public void getNonRewardFeaturedOffer(Context context) {
		getNonRewardFeaturedOffer(context, null);
	}

	public void getNonRewardFeaturedOffer(Context context, OnTaskCompletedListener listener) {
		Request.post(PATH + "Offer/NonReward/Get", body("Session", session()), listener);
	}

	public void nonRewardSaveOfferClick(Context caller, OfferBasic offer, Integer offerRank) {
		nonRewardSaveOfferClick(caller, offer, offerRank, null);
	}

	public void nonRewardSaveOfferClick(Context caller, OfferBasic offer, Integer offerRank, OnTaskCompletedListener listener) {
		Request.post(PATH + "Device/Offer/NonReward/Click/Put", click(offer), listener);
	}

	/** Requests are sent at once, never held back, so nothing is pending. */
	public void executePendingRequests() {
	}
}
