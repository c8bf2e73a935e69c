/*
 * Gson-mapped reply to an offer click. It holds violations and messages, the short and full
 * conversion messages, and where to go next: either a redirect URL or a video URL with an action
 * URL. Every field starts null and stays null when its key is absent from the JSON.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;
import com.nativex.common.Message;
import com.nativex.common.Violation;

import java.util.List;

public class SaveOfferClickResponseData {
	
	/**
	 * The field and its accessors spell the name as redirectURL, while the JSON key is
	 * RedirectUrl.
	 */
	@SerializedName("RedirectUrl")
	private String redirectURL = null;
	@SerializedName("FullConversionActionMessage")
	private String fullConversionMessage = null;
	@SerializedName("ShortConversionActionMessage")
	private String shortConversionMessage = null;	
	@SerializedName("Violations")
	private List<Violation> violations = null;
	@SerializedName("Messages")
	private List<Message> messages = null;
	/**
	 * The video and action URLs arrive as a pair. These are the same two values that
	 * GetOfferHistoryResponseData.hasRedirectUrl and CVOParams.isComplete require together.
	 */
	@SerializedName("VideoUrl")
	private String videoUrl = null;
	@SerializedName("ActionUrl")
	private String actionUrl = null;
	
	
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
	
	public String getFullConversionMessage() {
		return fullConversionMessage;
	}
	public void setFullConversionMessage(String fullConversionMessage) {
		this.fullConversionMessage = fullConversionMessage;
	}

	public String getShortConversionMessage() {
		return shortConversionMessage;
	}
	public void setShortConversionMessage(String shortConversionMessage) {
		this.shortConversionMessage = shortConversionMessage;
	}
	
	public String getRedirectURL() {
		return redirectURL;
	}
	public void setRedirectURL(String redirectURL) {
		this.redirectURL = redirectURL;
	}
	
	public String getVideoUrl() {
		return videoUrl;
	}
	public String getActionUrl() {
		return actionUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}
}
