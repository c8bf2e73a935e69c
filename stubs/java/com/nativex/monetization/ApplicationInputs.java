// Stand-in for the ad SDK's publisher application inputs.
package com.nativex.monetization;

public class ApplicationInputs {
	private int appId;
	private String applicationName, packageName, publisherUserId;

	public int getAppId() { return appId; }
	public void setAppId(int appId) { this.appId = appId; }
	public String getApplicationName() { return applicationName; }
	public void setApplicationName(String name) { applicationName = name; }
	public String getPackageName() { return packageName; }
	public void setPackageName(String name) { packageName = name; }
	public String getPublisherUserId() { return publisherUserId; }
	public void setPublisherUserId(String id) { publisherUserId = id; }
}
