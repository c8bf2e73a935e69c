// Stand-in for the ad SDK's offer page window (first and last offer index).
package com.nativex.monetization.manager;

public class OfferDownloadParams {
	public final int start, stop;

	public OfferDownloadParams(int start, int stop) {
		this.start = start;
		this.stop = stop;
	}
}
