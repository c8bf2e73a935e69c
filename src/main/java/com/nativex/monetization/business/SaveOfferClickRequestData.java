/*
 * Request body that records a click on an offer, serialized by Gson. It holds the session, the
 * offer id, and the currency id under the PublisherCurrencyId key.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

public class SaveOfferClickRequestData {
	
	@SerializedName("Session")
	private Session session;
	
	@SerializedName("OfferId")
	private Long offerId;
	
	/**
	 * The currency id is a String, the same type CVOParams uses for its currency id.
	 */
	@SerializedName("PublisherCurrencyId")
	private String currencyId;
	
	
	
	public Session getSession() {
		return session;
	}
	public void setSession(Session session) {
		this.session = session;
	}
	public Long getOfferId() {
		return offerId;
	}
	public void setOfferId(Long offerId) {
		this.offerId = offerId;
	}
	public String getCurrencyId() {
		return currencyId;
	}
	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}
	
	
}
