/*
 * Holds the fields of an app-was-run request, each mapped to its JSON key through Gson's
 * @SerializedName. Fields are boxed, so any field left unset stays null. Because setUdids rejects
 * null, udids can never be cleared once it has been set.
 */
package com.nativex.advertiser;

import com.google.gson.annotations.SerializedName;
import com.nativex.common.UDIDs;

public class AppWasRunRequestData {

	@SerializedName("AppId")
	private Integer appId;
	@SerializedName("IsFirstRun")
	private Boolean isFirstRun;
	@SerializedName("IsHacked")
	private String isHacked;
	@SerializedName("UDIDs")
	private UDIDs udids;

	public int getAppId() {
		return appId;
	}
	public void setAppId(int appId) {
		this.appId = appId;
	}

	public boolean isFirstRun() {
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
