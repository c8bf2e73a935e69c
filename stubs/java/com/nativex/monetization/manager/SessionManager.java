// Stand-in for the ad SDK's publisher session holder (the id lives in AdvertiserSessionManager).
package com.nativex.monetization.manager;

import com.nativex.advertiser.AdvertiserSessionManager;
import com.nativex.monetization.communication.ServerRequestManager;

public class SessionManager {
	public static void createSession() { ServerRequestManager.getInstance().createSession(); }
	public static void endSession() { ServerRequestManager.getInstance().endSession(); }
	public static boolean hasSession() { return AdvertiserSessionManager.hasPublisherSession(); }
	public static Long getSessionId() { return AdvertiserSessionManager.getPublisherSession(); }
	public static void setSessionId(Long id) { AdvertiserSessionManager.setPublisherSession(id); }
}
