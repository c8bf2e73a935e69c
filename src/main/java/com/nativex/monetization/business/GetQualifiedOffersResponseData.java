/*
 * Gson-mapped response to the qualified offers query, holding violations, messages, the list of
 * OfferBasic offers and the total offer count.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;
import com.nativex.common.Message;
import com.nativex.common.Violation;

import java.util.List;

public class GetQualifiedOffersResponseData {
	
	@SerializedName("Violations")
	private List<Violation> violations = null;
	@SerializedName("Messages")
	private List<Message> messages = null;
	
	/**
	 * The total is kept as text, so a caller that needs a number has to parse it. It is null when
	 * the key is absent.
	 */
	@SerializedName("TotalOfferCount")
	private String totalOfferCount = null;
	@SerializedName("Offers")
	private List<OfferBasic> offers = null;


	public List<Violation> getViolations() {
		return violations;
	}

	public void setViolations(List<Violation> violations) {
		this.violations = violations;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

	public String getTotalOfferCount() {
		return totalOfferCount;
	}

	public void setTotalOfferCount(String totalOfferCount) {
		this.totalOfferCount = totalOfferCount;
	}

	public List<OfferBasic> getOffers() {
		return offers;
	}

	public void setOffers(List<OfferBasic> offers) {
		this.offers = offers;
	}

	
	
}
