// Stand-in for the ad SDK's device identifier bean sent with advertiser requests.
package com.nativex.common;

import com.google.gson.annotations.SerializedName;
import com.nativex.advertiser.Device;

public class UDIDs {
	@SerializedName("AndroidId")
	private String androidId;
	@SerializedName("AndroidDeviceId")
	private String androidDeviceId;
	@SerializedName("AndroidSerialNumber")
	private String serialNumber;
	@SerializedName("MacWlan")
	private String macWlan;

	public UDIDs(Device device) {
		androidId = device.getAndroidID();
		androidDeviceId = device.getAndroidDeviceID();
		serialNumber = device.getAndroidSerialNumber();
		macWlan = device.getMacWlan();
	}
}
