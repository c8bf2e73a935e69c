// Stand-in for the ad SDK's server log entry bean.
package com.nativex.common;

import com.google.gson.annotations.SerializedName;

public class LogItem {
	@SerializedName("Message")
	private String message;
}
