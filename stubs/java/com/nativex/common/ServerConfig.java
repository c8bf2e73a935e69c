// Stand-in for the ad SDK's server configuration (serverUrl is set by reflection in the test screen).
package com.nativex.common;

public class ServerConfig {
	private static String serverUrl = "http://api.sdkvendor.example/";

	public static String applyConfiguration(String relativePath) {
		return serverUrl + relativePath;
	}
}
