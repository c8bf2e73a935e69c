package com.nativex.monetization.business;

import com.b.a.a.a_2;

public class SaveOfferClickRequestData {
	
	@a_2(a = "Session")
	private Session session;
	
	@a_2(a = "OfferId")
	private Long offerId;
	
	/**
	 * The publisher currency id is kept as a String, matching the currency id in CVOParams.
	 */
	@a_2(a = "PublisherCurrencyId")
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
