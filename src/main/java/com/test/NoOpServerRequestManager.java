/*
 * Overrides the request methods of ServerRequestManager with empty bodies, so callers get a
 * manager that accepts each listed call and does nothing. No listener, currency listener or
 * response listener handed to these overrides is called, so code that waits for a completion
 * callback through one of them will not continue. Only release reaches the base class.
 */
package com.test;

import android.content.Context;

import com.nativex.common.OnTaskCompletedListener;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.business.GetDeviceBalanceResponseData;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.communication.requests.EndSessionRequest;
import com.nativex.monetization.enums.SDKResult;
import com.nativex.monetization.listeners.CurrencyListenerBase;
import com.nativex.monetization.listeners.OnGetCTAOffersCompletedListener;
import com.nativex.monetization.listeners.ProcessCompleteListener;
import com.nativex.monetization.listeners.ResponseListener;
import com.nativex.monetization.manager.OfferDownloadParams;

/**
 * This class is used to stub out the ServerRequestManager, so that no Server callings are issued.
 */
public class NoOpServerRequestManager extends ServerRequestManager
{	
	// METHODS

	
	@Override
	public void release() {
		// Release is the one override that keeps the base behavior, so the base class release
		// still runs.
		super.release();
	}
	public void createSession(SDKResult sdkResult, Integer timeOut){}
	/**
	 * The listener is dropped, so a caller that defers work until session creation completes never
	 * gets its onTaskCompleted call.
	 */
	public void createSession(OnTaskCompletedListener listener, SDKResult sdkResult, Integer timeOut){}
	public void createSession(){}
	public void getQualifiedOffers(Context caller, OfferDownloadParams downloadParams, ProcessCompleteListener responseListener){}
	public void getFeaturedOffer(Context caller, OnTaskCompletedListener listener){}
	public void getFeaturedOffer(Context caller){}
	public void getFeaturedOfferBanner(){}
	public void getFeaturedOfferBanner(OnTaskCompletedListener listener){}
	/**
	 * Both offer click overloads record nothing; the offer, its rank and the listener are ignored.
	 */
	public void saveOfferClick(Context caller, OfferBasic offerBasicData, Integer offerRank, OnTaskCompletedListener listener){}
	public void saveOfferClick(Context caller, OfferBasic offerBasicData, Integer offerRank){}
	public void actionTaken(String actionName, Context caller, OnTaskCompletedListener listener){}
	public void actionTaken(String actionName, Context caller){}
	public void endSession(){}
	public void endSession(OnTaskCompletedListener listener, boolean hasWifi){}
	/**
	 * Neither balance overload notifies the currency listener, and the dialog flag has no effect,
	 * so no balance is reported or shown.
	 */
	public void getDeviceBalance(final Context context, final CurrencyListenerBase currencyListener, final OnTaskCompletedListener listener, boolean showDialog){}
	public void getDeviceBalanceAndCache(Context context, final ResponseListener responseListener){}
	public void redeemCurrencyAndCache(Context context, final GetDeviceBalanceResponseData deviceBalanceResponseData, final ResponseListener responseListener){}
	public void getDeviceBalance(final Context context, final CurrencyListenerBase currencyListener, boolean showDialog){}
	/**
	 * Redemption is ignored in both overloads; the balance data is not passed anywhere.
	 */
	public void redeemCurrency(GetDeviceBalanceResponseData deviceBalanceResponseData, final CurrencyListenerBase responseListener, final Context caller, final OnTaskCompletedListener listener, boolean showDialog){}
	public void redeemCurrency(GetDeviceBalanceResponseData deviceBalanceResponseData, final CurrencyListenerBase responseListener, Context caller, boolean restoreActivityOnBackPressed){}
	public void getHistory(Context caller, OnTaskCompletedListener listener){}
	public void getCTAOffers(long offerId, OnGetCTAOffersCompletedListener listener){}
	public void ctaOfferClick(CTAOffer callToActionOfferData, OnTaskCompletedListener listener){}
	public void getNonRewardFeaturedOffer(final Context context){}
	public void getNonRewardFeaturedOffer(Context context, final OnTaskCompletedListener listener){}
	
	public void nonRewardSaveOfferClick(final Context caller, final  OfferBasic offerBasicData, final Integer offerRank){}
	public void nonRewardSaveOfferClick(final Context caller, final OfferBasic offerBasicData, final Integer offerRank, final OnTaskCompletedListener listener){}
	/**
	 * With every request method in this class empty, nothing is queued here, and this flush
	 * likewise does nothing.
	 */
	public void executePendingRequests(){}
	/**
	 * The protected end-session hook is emptied too, so any EndSessionRequest passed to it is
	 * ignored.
	 */
	protected void handleEndSession(EndSessionRequest endSessionRequest){}
}
