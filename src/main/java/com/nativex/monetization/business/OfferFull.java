package com.nativex.monetization.business;

import com.b.a.a.a_2;

/**
 * OfferBasic plus a large icon URL, carried as the featured offer.
 */
public class OfferFull extends OfferBasic {
	@a_2 (a = "LargeIconUrl")
	private String largeIconUrl;
	
	public String getLargeIconUrl() {
		return largeIconUrl;
	}
	public void setLargeIconUrl(String largeIconUrl) {
		this.largeIconUrl = largeIconUrl;
	}
	
	
	
}
