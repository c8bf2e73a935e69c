/*
 * Gson-mapped response for a featured offer. It holds violations and messages, a title and
 * description for a message box, and a single OfferFull carrying the offer details.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;
import com.nativex.common.Message;
import com.nativex.common.Violation;

import java.util.List;

public class GetFeaturedOfferResponseData {
	
	@SerializedName("Violations")
	private List<Violation> violations = null;
	@SerializedName("Messages")
	private List<Message> messages = null;
	
	@SerializedName("MessageBoxTitle")
	private String messageBoxTitle;
	@SerializedName("MessageBoxDescription")
	private String messageBoxDescription;
	/**
	 * OfferFull extends OfferBasic, so this one JSON object fills both the basic fields and
	 * LargeIconUrl. Its selected currency index stays 0 until selectDefaultCurrency is called.
	 */
	@SerializedName("OfferFull")
	private OfferFull offerFull;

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

	public String getMessageBoxTitle() {
		return messageBoxTitle;
	}

	public void setMessageBoxTitle(String messageBoxTitle) {
		this.messageBoxTitle = messageBoxTitle;
	}

	public String getMessageBoxDescription() {
		return messageBoxDescription;
	}

	public void setMessageBoxDescription(String messageBoxDescription) {
		this.messageBoxDescription = messageBoxDescription;
	}

	public OfferFull getOfferFull() {
		return offerFull;
	}

	public void setOfferFull(OfferFull offerFull) {
		this.offerFull = offerFull;
	}
	
	
}
