// Stand-in for the ad SDK's screen size holder.
package com.nativex.monetization.ui;

public class DeviceScreenSize {
	public final int width, height;

	public DeviceScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
