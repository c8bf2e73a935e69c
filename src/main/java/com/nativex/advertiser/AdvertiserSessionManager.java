package com.nativex.advertiser;

/*
 * AdvertiserSessionManager.java
 * 
 * The responsibility of this class is to hold both the publisher session id and advertiser session ids.
 * 
 */
public class AdvertiserSessionManager {

	/**
	 * This static state is shared by the whole process and stays set until it is overwritten.
	 */
	private static Long publisherSessionId = null;
	private static Long advertiserSessionId = null;

	private AdvertiserSessionManager() {
	}

	public static void setPublisherSession(Long sessionId) {
		publisherSessionId = sessionId;
	}

	public static void setAdvertiserSession(Long sessionId) {
		advertiserSessionId = sessionId;
	}

	public static Long getAdvertiserSession() {
		return advertiserSessionId;
	}

	public static Long getPublisherSession() {
		return publisherSessionId;
	}

	/**
	 * Zero or negative ids count as no session, the same as null.
	 */
	public static boolean hasPublisherSession() {
		return publisherSessionId != null && publisherSessionId >= 1;
	}

	public static boolean hasAdvertiserSession() {
		return advertiserSessionId != null && advertiserSessionId >= 1;
	}

}
