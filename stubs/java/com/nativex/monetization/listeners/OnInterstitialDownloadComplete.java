// Stand-in for the ad SDK's interstitial download callback.
package com.nativex.monetization.listeners;

public interface OnInterstitialDownloadComplete {
	void downloadComplete(boolean succeeded);
}
