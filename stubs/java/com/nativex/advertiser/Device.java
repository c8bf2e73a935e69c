// Stand-in for the ad SDK's device identity: read once from the platform, overridable by setters.
package com.nativex.advertiser;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class Device {
	private String androidDeviceID;
	private String androidID;
	private String androidSerialNumber;
	private String macWlan;
	private String deviceName = Build.MODEL;
	private String osVersion = Build.VERSION.RELEASE;
	private String ipAddress;

	Device(Context context) {
		try {
			androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			androidSerialNumber = Build.SERIAL;
			androidDeviceID = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			// Without the phone-state permission the telephony id stays unknown.
		}
		try {
			macWlan = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			// No WLAN service: no MAC.
		}
	}

	public String getAndroidDeviceID() { return androidDeviceID; }
	public void setAndroidDeviceID(String id) { androidDeviceID = id; }
	public String getAndroidID() { return androidID; }
	public void setAndroidID(String id) { androidID = id; }
	public String getAndroidSerialNumber() { return androidSerialNumber; }
	public void setAndroidSerialNumber(String serial) { androidSerialNumber = serial; }
	public String getMacWlan() { return macWlan; }
	public String getWlanMacAddress() { return macWlan; }
	public String getDeviceName() { return deviceName; }
	public void setDeviceName(String name) { deviceName = name; }
	public String getOsVersion() { return osVersion; }
	public String getIpAddress() { return ipAddress; }
	public void setIpAddress(String ip) { ipAddress = ip; }
	/** The id the ad server gave this device (kept in preferences). */
	public String getDeviceId() { return DeviceManager.storedDeviceId(); }
}
