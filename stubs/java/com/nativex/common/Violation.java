// Stand-in for the ad SDK's server violation bean.
package com.nativex.common;

import com.google.gson.annotations.SerializedName;

public class Violation {
	@SerializedName("Entity")
	private String entity;
	@SerializedName("Message")
	private String message;
	@SerializedName("Type")
	private String type;

	public String getEntity() { return entity; }
	public void setEntity(String entity) { this.entity = entity; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
}
