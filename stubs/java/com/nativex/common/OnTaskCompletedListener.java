// Stand-in for the ad SDK's task callback; the payload is the server's reply text (null when the task failed).
package com.nativex.common;

public interface OnTaskCompletedListener {
	void onTaskCompleted(String payload);
}
