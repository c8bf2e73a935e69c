// Stand-in for the ad SDK's rate / upgrade dialog callback (type 100 rate, 101 upgrade).
package com.nativex.monetization.listeners;

public interface ClickListenerV2 {
	void onClick(int dialogType, boolean clicked);
}
