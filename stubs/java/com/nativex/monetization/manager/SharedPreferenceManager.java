// Stand-in for the ad SDK's publisher preferences (previous session end time).
package com.nativex.monetization.manager;

import android.content.Context;

public class SharedPreferenceManager {
	public void storePreviousSessionEndTime(String time) {
		MonetizationSharedDataManager.context.getSharedPreferences("com.nativex.monetization", Context.MODE_PRIVATE)
				.edit().putString("PreviousSessionEndTime", time).commit();
	}
}
