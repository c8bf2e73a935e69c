/*
 * Gson-mapped response to a device history request. It holds violations and messages, the offer
 * history entries, the earnings as a list of virtual currencies, and a total count. Each list is
 * null when its key is missing from the JSON, so callers check before iterating.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;
import com.nativex.common.Message;
import com.nativex.common.Violation;

import java.util.List;

public class DeviceHistoryResponseData {

	@SerializedName("Violations")
	private List<Violation> violations = null;
	@SerializedName("Messages")
	private List<Message> messages = null;
	@SerializedName("Offers")
	private List<GetOfferHistoryResponseData> offerHistories;
	@SerializedName("Earnings")
	private List<VirtualCurrency> earnings;
	/**
	 * The count is a boxed Integer and is null when absent. GetQualifiedOffersResponseData holds
	 * its count as a String instead.
	 */
	@SerializedName("TotalOfferCount")
	private Integer totalOfferCount;
	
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
	public Integer getTotalOfferCount() {
		return totalOfferCount;
	}
	public void setTotalOfferCount(Integer totalOfferCount) {
		this.totalOfferCount = totalOfferCount;
	}
	public List<VirtualCurrency> getEarnings() {
		return earnings;
	}
	public void setEarnings(List<VirtualCurrency> earnings) {
		this.earnings = earnings;
	}
	public List<GetOfferHistoryResponseData> getOfferHistories() {
		return offerHistories;
	}
	public void setOfferHistories(List<GetOfferHistoryResponseData> offerHistories) {
		this.offerHistories = offerHistories;
	}
	
	
	
}
