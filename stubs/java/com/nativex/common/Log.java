// Stand-in for the ad SDK's log utility: android.util.Log under one tag while logging is on (errors always).
package com.nativex.common;

public final class Log {
	private static final String TAG = "AdSDK";
	private static boolean logging = false;

	public static void enableLogging(boolean enable) { logging = enable; }
	public static boolean isLogging() { return logging; }
	public static void d(String message) { if (logging) android.util.Log.d(TAG, message); }
	public static void i(String message) { if (logging) android.util.Log.i(TAG, message); }
	public static void w(String message) { if (logging) android.util.Log.w(TAG, message); }
	public static void e(String message) { android.util.Log.e(TAG, message); }
	public static void e(String message, Throwable t) { android.util.Log.e(TAG, message, t); }
}
