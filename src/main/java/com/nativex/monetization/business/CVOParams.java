/*
 * Carries the parameters for a complex video offer as read from JSON. isComplete checks that the
 * required values are present before the offer is used.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;
import com.nativex.common.Log;

/**
 * POJO for the complex video offer parameters
 *
 */
public class CVOParams {
	
	@SerializedName("OfferId")
	private Long offerId;
	@SerializedName("VideoUrl")
	private String videoUrl;
	@SerializedName("ActionUrl")
	private String actionUrl;
	@SerializedName("CurrencyId")
	private String selectedCurrencyId;
	
	public String getSelectedCurrencyId() {
		return selectedCurrencyId;
	}

	public void setSelectedCurrencyId(String selectedCurrencyId) {
		this.selectedCurrencyId = selectedCurrencyId;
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

	public Long getOfferId() {
		return offerId;
	}

	public void setOfferId(Long offerId) {
		this.offerId = offerId;
	}

	/**
	 * Checks offerId, then actionUrl, then videoUrl, logs an error for the first one that fails,
	 * and returns false. For example, offerId 0 fails on the first check even if both URLs are
	 * also null. A missing currency id still returns true and only logs a warning.
	 */
	public boolean isComplete()
	{
		boolean isComplete = false;
		// offerId must be positive. The null test comes first so the unboxing in offerId < 1
		// cannot throw.
		if(offerId == null || offerId < 1) 
		{
			Log.e("ComplexVideoOffer params: Invalid offerId: "+offerId);
		}
		else if(actionUrl == null) 
		{
			Log.e("ComplexVideoOffer params: Invalid actionUrl: "+actionUrl);
		}
		else if(videoUrl == null) 
		{
			Log.e("ComplexVideoOffer params: Invalid videoUrl: "+videoUrl);
		}
		else 
		{
			isComplete = true;
			if(selectedCurrencyId == null) 
			{
				Log.w("ComplexVideoOffer params: Invalid currencyId: "+selectedCurrencyId+". The currency awarded from the complex video will not be shown to the user.");
			}
		}
		
		return isComplete;
	}
}
