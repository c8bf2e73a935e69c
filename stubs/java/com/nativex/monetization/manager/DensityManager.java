// Stand-in for the ad SDK's screen metrics helper.
package com.nativex.monetization.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.nativex.monetization.ui.DeviceScreenSize;

public class DensityManager {
	public static int getDIP(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static DeviceScreenSize getDeviceScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new DeviceScreenSize(metrics.widthPixels, metrics.heightPixels);
	}
}
