package com.nativex.advertiser;

import com.b.a.a.a_2;

/**
 * All fields are boxed, so any of them may be null when the response leaves them out.
 */
public class AppWasRunV2ResponseData {
	
	@a_2(a = "AdvertiserSessionId")
	private Long advertiserSessionId;
	@a_2(a = "W3iDeviceId")
	private Long deviceId;	
	@a_2(a = "MediaBuyConversionUrl")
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
