// Stand-in for the ad SDK's publisher session bean (sent with requests, answered by session create).
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

public class Session {
	@SerializedName("SessionId")
	private Long sessionId;

	public Session(Long sessionId) { this.sessionId = sessionId; }
	public Long getSessionId() { return sessionId; }
}
