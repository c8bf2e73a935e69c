/*
 * Gson-mapped response listing call-to-action offers, each a CTAOffer, alongside server messages,
 * violations and log entries. Every field stays null when its key is absent from the JSON.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;
import com.nativex.common.LogItem;
import com.nativex.common.Message;
import com.nativex.common.Violation;

import java.util.List;

public class GetCTAOffersResponseData {
	
	@SerializedName("Offers")
	private List<CTAOffer> offers;
	@SerializedName("Messages")
	private List<Message> messages;
	@SerializedName("Violations")
	private List<Violation> violations;
	/**
	 * The JSON key Log fills a list of LogItem entries; this list is separate from the Messages
	 * list.
	 */
	@SerializedName("Log")
	private List<LogItem> log;
	
	
	public List<LogItem> getLog() {
		return log;
	}
	public void setLog(List<LogItem> log) {
		this.log = log;
	}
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
	public List<CTAOffer> getOffers() {
		return offers;
	}
	public void setOffers(List<CTAOffer> offers) {
		this.offers = offers;
	}
	
}
