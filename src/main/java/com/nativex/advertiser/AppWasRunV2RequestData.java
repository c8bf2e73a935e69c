/*
 * Carries the app-was-run V2 request body, mapped to JSON keys through Gson's @SerializedName.
 * Along with the app id, client IP, first-run and hacked flags, it holds the device UDIDs and
 * optional store referral inputs built from utm_ parameters. Those inputs stay null unless
 * setInputs receives a large enough map.
 */
package com.nativex.advertiser;

import com.google.gson.annotations.SerializedName;
import com.nativex.common.UDIDs;

import java.util.Map;

public class AppWasRunV2RequestData {

	@SerializedName("AppId")
	private Integer appId;
	@SerializedName("ClientIp")
	private String clientIp;
	@SerializedName("IsHacked")
	private Boolean isHacked;
	@SerializedName("IsFirstRun")
	private Boolean isFirstRun;
	@SerializedName("AndroidMarketReferralInputs")
	private AndroidMarketInputs inputs;

	@SerializedName("UDIDs")
	private UDIDs udids;
	
	/**
	 * Nested referral block. Each setter turns null into "", so a built block holds only non-null
	 * strings.
	 */
	private class AndroidMarketInputs {

		@SerializedName("Source")
		private String source;
		@SerializedName("Medium")
		private String medium;
		@SerializedName("Term")
		private String term;
		@SerializedName("Content")
		private String content;
		@SerializedName("Campaign")
		private String campaign;

		public String getSource() { 
			return source;
		}

		public void setSource(String source) {
			this.source = (source==null) ? "" : source;
		}

		public String getMedium() {
			return medium;
		}

		public void setMedium(String medium) {
			this.medium = (medium==null) ? "" : medium;
		}

		public String getTerm() {
			return term;
		}

		public void setTerm(String term) {
			this.term = (term==null) ? "" : term;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = (content==null) ? "" : content;
		}

		public String getCampaign() {
			return campaign;
		}

		public void setCampaign(String campaign) {
			this.campaign = (campaign==null) ? "" : campaign;
		}

	}

	/**
	 * Builds inputs only when the map has at least 5 entries, so a map with 4 entries leaves
	 * inputs null. With 5 entries but no "utm_term", term becomes "" while the other four keys are
	 * copied.
	 */
	public void setInputs(Map<String, String> referralMap){
		if(referralMap!=null && referralMap.size() >= 5){
			inputs = new AndroidMarketInputs();
			inputs.setSource(referralMap.get("utm_source"));
			inputs.setMedium(referralMap.get("utm_medium"));
			inputs.setTerm(referralMap.get("utm_term"));
			inputs.setContent(referralMap.get("utm_content"));
			inputs.setCampaign(referralMap.get("utm_campaign"));
		}
	}

	public UDIDs getUdids() {
		return udids;
	}

	/**
	 * Null is rejected, so udids stays either unset or non-null.
	 */
	public void setUdids(UDIDs udids) {
		if(udids==null)
			throw new NullPointerException("UDIDs must not be null");
		this.udids = udids;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public Boolean getIsHacked() {
		return isHacked;
	}

	public void setIsHacked(Boolean isHacked) {
		this.isHacked = isHacked;
	}

	public Boolean getIsFirstRun() {
		return isFirstRun;
	}

	public void setIsFirstRun(Boolean isFirstRun) {
		this.isFirstRun = isFirstRun;
	}

}
