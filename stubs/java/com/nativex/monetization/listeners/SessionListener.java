// Stand-in for the ad SDK's session creation callback.
package com.nativex.monetization.listeners;

public interface SessionListener {
	void createSessionCompleted(boolean result, boolean newSession, long sessionId);
}
