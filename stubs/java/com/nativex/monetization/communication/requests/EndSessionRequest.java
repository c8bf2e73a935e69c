// Stand-in for the ad SDK's end-session request body.
package com.nativex.monetization.communication.requests;

import com.google.gson.annotations.SerializedName;
import com.nativex.monetization.business.Session;

public class EndSessionRequest {
	@SerializedName("Session")
	private Session session;

	public EndSessionRequest(Session session) { this.session = session; }
	public Session getSession() { return session; }
}
