// Stand-in for the ad SDK's publisher shared state (application inputs and context).
package com.nativex.monetization.manager;

import android.content.Context;

import com.nativex.monetization.ApplicationInputs;

public class MonetizationSharedDataManager {
	public static ApplicationInputs inputs;
	public static Context context;

	public static String getApplicationName() { return inputs == null ? null : inputs.getApplicationName(); }
	public static Integer getAppId() { return inputs == null ? null : inputs.getAppId(); }
}
