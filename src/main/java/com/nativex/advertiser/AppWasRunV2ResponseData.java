/*
 * Receives the app-was-run V2 reply mapped by Gson: the advertiser session id, the device id and
 * the media-buy conversion URL. The boxed Long fields stay null when the reply omits them.
 */
package com.nativex.advertiser;

import com.google.gson.annotations.SerializedName;

public class AppWasRunV2ResponseData {
	
	@SerializedName("AdvertiserSessionId")
	private Long advertiserSessionId;
	/**
	 * JSON key W3iDeviceId is read into deviceId.
	 */
	@SerializedName("W3iDeviceId")
	private Long deviceId;	
	@SerializedName("MediaBuyConversionUrl")
	private String mediaBuyURL;	
	
	
	public Long getAdvertiserSessionId() {
		return advertiserSessionId;
	}
	public void setAdvertiserSessionId(Long advertiserSessionId) {
		this.advertiserSessionId = advertiserSessionId;
	}
	public Long getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}
	public String getMediaBuyURL() {
		return mediaBuyURL;
	}
	public void setMediaBuyURL(String mediaBuyURL) {
		this.mediaBuyURL = mediaBuyURL;
	}	
	
}
