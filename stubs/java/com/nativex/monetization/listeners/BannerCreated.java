// Stand-in for the ad SDK's banner callback (null when no banner could be made).
package com.nativex.monetization.listeners;

import android.view.View;

public interface BannerCreated {
	void bannerCreated(View banner);
}
