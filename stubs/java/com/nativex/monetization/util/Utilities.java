// Stand-in for the ad SDK's utilities: UTC time as epoch milliseconds (the /Date(ms)/ form's number).
package com.nativex.monetization.util;

public class Utilities {
	public static String getDateTimeUtcAsString() {
		return String.valueOf(System.currentTimeMillis());
	}
}
