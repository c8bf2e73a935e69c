// Stand-in for the ad SDK's server message bean.
package com.nativex.common;

import com.google.gson.annotations.SerializedName;

public class Message {
	@SerializedName("DisplayName")
	private String displayName;
	@SerializedName("DisplayText")
	private String displayText;
	@SerializedName("ReferenceName")
	private String referenceName;

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public String getDisplayText() { return displayText; }
	public void setDisplayText(String displayText) { this.displayText = displayText; }
	public void setReferenceName(String referenceName) { this.referenceName = referenceName; }
}
