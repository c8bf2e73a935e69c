package com.nativex.monetization.util;

import com.nativex.monetization.manager.SharedPreferenceManager;

/**
 * Intended to be used for an activity's onResume and onPause method in order to
 * store session information
 */
public class SessionLifecycleHandler {
	/**
	 * To be used in onResume
	 */
	public void isResuming() {

	}

	/**
	 * To be used in onPause
	 */
	public void isPausing() {
		// Each pause overwrites the stored end time with the current UTC time, so the latest pause
		// is the one kept.
		String endTime = Utilities.getDateTimeUtcAsString();
		SharedPreferenceManager manager = new SharedPreferenceManager();
		manager.storePreviousSessionEndTime(endTime);
	}
}
