// Stand-in for the ad SDK's device holder (deviceId is cleared by reflection in the test screen).
package com.nativex.advertiser;

import android.content.Context;

public class DeviceManager {
	private static Device device;
	private static String deviceId;

	public static Device getDeviceInstance(Context context) {
		if (device == null)
			device = new Device(context);
		return device;
	}

	public static void release() { device = null; }

	public static void updateDeviceId() { deviceId = new SharedPreferenceManager().getDeviceId(); }

	static String storedDeviceId() { return deviceId; }
}
