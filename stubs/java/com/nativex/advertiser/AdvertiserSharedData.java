// Stand-in for the ad SDK's advertiser shared state (application context and listener).
package com.nativex.advertiser;

import android.content.Context;

public class AdvertiserSharedData {
	private static Context context;
	private static AdvertiserListener listener;

	public static void setContext(Context c) { context = c; }
	public static Context getContext() { return context; }
	public static void setListener(AdvertiserListener l) { listener = l; }
	static AdvertiserListener getListener() { return listener; }
}
