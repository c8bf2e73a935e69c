/*
 * One entry of a device's offer history, parsed by Gson. The status is kept as the raw integer
 * from JSON and is converted to a ConversionStatus only when read. hasRedirectUrl decides from the
 * URL fields whether the entry offers somewhere to go.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;
import com.nativex.monetization.enums.ConversionStatus;

public class GetOfferHistoryResponseData {
	
	@SerializedName("Id")
	private String id;
	@SerializedName("DisplayName")
	private String displayName;
	/**
	 * Stored as a raw Integer so that any number the server sends will parse. The mapping to the
	 * enum happens in getStatus.
	 */
	@SerializedName("Status")
	private Integer status;
	@SerializedName("DisplayStatus")
	private String displayStatus;
	@SerializedName("ClickDateUtc")
	private String clickDate;
	/**
	 * Gson matches the key exactly as written in the annotation, so editing its spelling changes
	 * which JSON value fills this field.
	 */
	@SerializedName("ShortDesciption")
	private String shortDescription;
	@SerializedName("SmallIconUrl")
	private String smallIconURL;
	@SerializedName("PurchasePrice")
	private String purchasePrice;
	@SerializedName("ShortConversionActionMessage")
	private String shortConversionActionMessage;
	@SerializedName("FullConversionActionMessage")
	private String fullConversionActionMessage;
	@SerializedName("DevicePayoutCurrency")
	private VirtualCurrency mDevicePayoutCurrency;
	@SerializedName("RedirectUrl")
	private String redirectUrl;
	@SerializedName("VideoUrl")
	private String videoUrl;
	@SerializedName("ActionUrl")
	private String actionUrl;
	/**
	 * The JSON key ExternalId fills packageName, even though the field name differs from the key.
	 */
	@SerializedName("ExternalId")
	private String packageName;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	/**
	 * Converts on every call through ConversionStatus.getStatus. What it returns for a null or
	 * unknown code is decided there.
	 */
	public ConversionStatus getStatus() {
		return ConversionStatus.getStatus(status);
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * This overload takes the enum and stores its numeric code, which getStatus later maps back.
	 * Passing null throws a NullPointerException at getStatusCode.
	 */
	public void setStatus(ConversionStatus status) {
		this.status = status.getStatusCode();
	}
	public String getDisplayStatus() {
		return displayStatus;
	}
	public void setDisplayStatus(String status) {
		this.displayStatus = status;
	}
	public String getClickDate() {
		return clickDate;
	}
	public void setClickDate(String clickDate) {
		this.clickDate = clickDate;
	}
	public String getShortDescription() {
		return shortDescription;
	}
	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}
	public String getsmallIconURL() {
		return smallIconURL;
	}
	public void setsmallIconURL(String smallIconURL) {
		this.smallIconURL = smallIconURL;
	}
	public String getPurchasePrice() {
		return purchasePrice;
	}
	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
	public VirtualCurrency getDevicePayoutCurrency() {
		return mDevicePayoutCurrency;
	}
	public void setDevicePayoutCurrency(VirtualCurrency payoutCurrency) {
		this.mDevicePayoutCurrency = payoutCurrency;
	}
	public String getShortConversionActionMessage() {
		return shortConversionActionMessage;
	}
	public void setShortConversionActionMessage(String shortConversionActionMessage) {
		this.shortConversionActionMessage = shortConversionActionMessage;
	}
	public String getFullConversionActionMessage() {
		return fullConversionActionMessage;
	}
	public void setFullConversionActionMessage(String fullConversionActionMessage) {
		this.fullConversionActionMessage = fullConversionActionMessage;
	}
	public String getRedirectUrl() {
		return redirectUrl;
	}
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public String getActionUrl() {
		return actionUrl;
	}
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	/**
	 * True when a redirectUrl is set, or when both actionUrl and videoUrl are set. For example, an
	 * entry with actionUrl set, videoUrl null and no redirectUrl gives false. CVOParams.isComplete
	 * also requires this same pair of URLs.
	 */
	public boolean hasRedirectUrl() {
		return redirectUrl != null || ((actionUrl != null && videoUrl != null));
	}
	
	
}
