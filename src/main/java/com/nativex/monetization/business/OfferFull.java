/*
 * Full offer details: every OfferBasic field and its currency selection, plus a large icon URL
 * read from the LargeIconUrl key.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

public class OfferFull extends OfferBasic {
	@SerializedName("LargeIconUrl")
	private String largeIconUrl;
	
	public String getLargeIconUrl() {
		return largeIconUrl;
	}
	public void setLargeIconUrl(String largeIconUrl) {
		this.largeIconUrl = largeIconUrl;
	}
	
	
	
}
