/*
 * Holds one call-to-action offer. Gson fills most of its fields from the JSON keys named in the
 * SerializedName annotations, and two values are set locally after parsing: a parent offer id and
 * a loaded small icon drawable. Callers read the icon URLs from the parsed data and can keep the
 * Drawable they load through setSmallIconDrawable.
 */
package com.nativex.monetization.business;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

public class CTAOffer {
	
	@SerializedName("Id")
	private Long offerId;
	@SerializedName("DisplayName")
	private String displayName;
	@SerializedName("PurchasePrice")
	private Double purchasePrice;
	@SerializedName("SmallIconUrl")
	private String smallIconUrl;
	@SerializedName("LargeIconUrl")
	private String largeIconUrl;
	@SerializedName("ShortConversionActionMessage")
	private String shortMessage;
	
	/**
	 * Unlike the fields above, parentOfferId and smallIconDrawable carry no SerializedName. In this
	 * class they change only through their setters.
	 */
	private Long parentOfferId;
	
	/**
	 * Marking the field transient keeps Gson from reading or writing it. A Drawable is a live
	 * Android object rather than JSON data, so it stays null until setSmallIconDrawable is called.
	 */
	private transient Drawable smallIconDrawable;

	

	public Drawable getSmallIconDrawable() {
		return smallIconDrawable;
	}
	public void setSmallIconDrawable(Drawable smallIconDrawable) {
		this.smallIconDrawable = smallIconDrawable;
	}
	public Long getParentOfferId() {
		return parentOfferId;
	}
	public void setParentOfferId(Long parentOfferId) {
		this.parentOfferId = parentOfferId;
	}
	
	
	public Long getOfferId() {
		return offerId;
	}
	public void setOfferId(Long offerId) {
		this.offerId = offerId;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getSmallIconUrl() {
		return smallIconUrl;
	}
	public void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}
	public String getLargeIconUrl() {
		return largeIconUrl;
	}
	public void setLargeIconUrl(String largeIconUrl) {
		this.largeIconUrl = largeIconUrl;
	}
	public Double getPurchasePrice() {
		return purchasePrice;
	}
	public void setPurchasePrice(Double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
	public String getShortMessage() {
		return shortMessage;
	}
	public void setShortMessage(String shortMessage) {
		this.shortMessage = shortMessage;
	}	
	
}
