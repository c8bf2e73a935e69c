// Stand-in for the ad SDK's call-to-action offers reply (the raw reply stream).
package com.nativex.monetization.communication.responses;

import java.io.InputStream;

public class GetCTAOffersResponse {
	private InputStream response;

	public void setResponse(InputStream response) { this.response = response; }
	public InputStream getResponse() { return response; }
}
