package com.nativex.advertiser;

import com.b.a.a.a_2;
import com.nativex.common.UDIDs;

public class AppWasRunRequestData {

	@a_2(a = "AppId")
	private Integer appId;
	@a_2(a = "IsFirstRun")
	private Boolean isFirstRun;
	@a_2(a = "IsHacked")
	private String isHacked;
	@a_2(a = "UDIDs")
	private UDIDs udids;

	public int getAppId() {
		// This unboxes the Integer, so calling it before setAppId throws NullPointerException.
		return appId;
	}
	public void setAppId(int appId) {
		this.appId = appId;
	}

	public boolean isFirstRun() {
		// This unboxes as well and throws NullPointerException if setFirstRun was never called.
		return isFirstRun;
	}
	public void setFirstRun(boolean isFirstRun) {
		this.isFirstRun = isFirstRun;
	}

	public String getIsHacked() {
		return isHacked;
	}
	public void setIsHacked(String isHacked) {
		this.isHacked = isHacked;
	}

	public UDIDs getUdids() {
		return udids;
	}
	public void setUdids(UDIDs udids) {
		if(udids==null)
			throw new NullPointerException("UDIDs must not be null");
		this.udids = udids;
	}

}
