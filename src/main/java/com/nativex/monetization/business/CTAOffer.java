package com.nativex.monetization.business;

import android.graphics.drawable.Drawable;

import com.b.a.a.a_2;

/**
 * Offer data for a call-to-action list. Every field is a nullable wrapper or reference and starts
 * null.
 */
public class CTAOffer {
	
	@a_2(a = "Id")
	private Long offerId;
	@a_2(a = "DisplayName")
	private String displayName;
	/**
	 * The price is a Double here, while OfferBasic and GetOfferHistoryResponseData keep it as a
	 * String, so convert when copying between them.
	 */
	@a_2(a = "PurchasePrice")
	private Double purchasePrice;
	@a_2(a = "SmallIconUrl")
	private String smallIconUrl;
	@a_2(a = "LargeIconUrl")
	private String largeIconUrl;
	@a_2(a = "ShortConversionActionMessage")
	private String shortMessage;
	
	/**
	 * Unlike the fields above, parentOfferId and smallIconDrawable carry no a_2 name. In this
	 * class they change only through their setters.
	 */
	private Long parentOfferId;
	
	private Drawable smallIconDrawable;

	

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
