/*
 * Holds the offer fields shared by list and featured offer responses, parsed by Gson, plus a
 * locally kept index into the offer's currencies list. selectDefaultCurrency sets that index from
 * the currencies' default flags. getSelectedCurrency reads the index back with bounds checks, so
 * both are meant for use after the currencies are parsed.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferBasic {
	
	@SerializedName("Id")
	private Long id;
	@SerializedName("DisplayName")
	private String displayName;
	@SerializedName("IsFeatured")
	private Boolean isFeatured;
	@SerializedName("SmallIconUrl")
	private String smallIconUrl;
	@SerializedName("PurchasePrice")
	private String purchasePrice;
	@SerializedName("PublisherPayoutAmount")
	private String payoutAmount;
	@SerializedName("ShortConversionActionMessage")
	private String shortConversionActionMessage;
	@SerializedName("FullConversionActionMessage")
	private String fullConversionActionMessage = null;
	@SerializedName("Currencies")
	private List<VirtualCurrency> currencies;
	
	/**
	 * Index into currencies, 0 by default. setSelectedCurrencyIndex does not check it against the
	 * list size; getSelectedCurrency handles an out-of-range value.
	 */
	private int selectedCurrency = 0;
	
	
	public int getSelectedCurrencyIndex() {
		return selectedCurrency;
	}
	public void setSelectedCurrencyIndex(int selectedCurrencyIndex) {
		this.selectedCurrency = selectedCurrencyIndex;
	}
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public Boolean isFeatured() {
		return isFeatured;
	}
	public void setFeatured(Boolean isFeatured) {
		this.isFeatured = isFeatured;
	}
	public String getSmallIconUrl() {
		return smallIconUrl;
	}
	public void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}
	public String getPurchasePrice() {
		return purchasePrice;
	}
	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
	public String getPayoutAmount() {
		return payoutAmount;
	}
	public void setPayoutAmount(String payoutAmount) {
		this.payoutAmount = payoutAmount;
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
	public List<VirtualCurrency> getPublisherCurrencies() {
		return currencies;
	}
	public void setPublisherCurrencies(List<VirtualCurrency> currencies) {
		this.currencies = currencies;
	}
	
	/**
	 * Picks the first currency whose getIsDefault is true; for example, flags false, true, true
	 * select index 1. If no currency is marked default, the index resets to 0. If currencies is
	 * null, the index is left unchanged.
	 */
	public void selectDefaultCurrency()
	{
		if(currencies != null)
		{
			for(int i=0;i<currencies.size();i++)
			{
				if(currencies.get(i).getIsDefault())
				{
					this.selectedCurrency = i;
					return;
				}
			}
			this.selectedCurrency = 0;
		}
	}
	
	public VirtualCurrency getSelectedCurrency()
	{
		// Returns null instead of throwing when the list is null or the index is out of range, for
		// example index 3 on a two-element list or a negative index.
		return (currencies != null && currencies.size() > this.selectedCurrency && this.selectedCurrency >= 0 ? currencies.get(this.selectedCurrency) : null);
	}
	
	public boolean hasFullConvertionActionMessage()
	{
		// Returns false for null, empty or whitespace-only text such as "  ", because the text is
		// trimmed before it is compared with "".
		return  !(fullConversionActionMessage == null || fullConversionActionMessage.trim().equals(""));
	}
}
