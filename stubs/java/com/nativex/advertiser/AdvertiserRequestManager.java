// Stand-in for the ad SDK's advertiser requests: AppWasRun V2 and ActionTaken, answered through AdvertiserListener.
package com.nativex.advertiser;

import android.content.Context;

import com.nativex.common.Request;
import com.nativex.common.UDIDs;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdvertiserRequestManager {
	private static final String PATH = "PublicServices/AdvertiserApiRestV1.svc/";

	public void appWasRunV2(int appId) {
		final Context context = AdvertiserSharedData.getContext();
		Device device = DeviceManager.getDeviceInstance(context);
		AppWasRunV2RequestData data = new AppWasRunV2RequestData();
		data.setAppId(appId);
		data.setClientIp(device.getIpAddress());
		data.setIsHacked(false);
		data.setIsFirstRun(new SharedPreferenceManager().isFirstRun());
		data.setUdids(new UDIDs(device));
		Request.post(PATH + "AppWasRun/V2", data, reply -> {
			AppWasRunV2ResponseData response = Request.parse(reply, AppWasRunV2ResponseData.class);
			if (response != null) {
				AdvertiserSessionManager.setAdvertiserSession(response.getAdvertiserSessionId());
				if (response.getDeviceId() != null)
					new SharedPreferenceManager().storeW3iDeviceId(String.valueOf(response.getDeviceId()));
				context.getSharedPreferences("com.nativex.advertiser", Context.MODE_PRIVATE).edit().putBoolean("FirstRun", false).commit();
			}
			report(response != null);
		});
	}

	public void actionTaken(int actionId) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("ActionId", actionId);
		data.put("AdvertiserSessionId", AdvertiserSessionManager.getAdvertiserSession());
		data.put("UDIDs", new UDIDs(DeviceManager.getDeviceInstance(AdvertiserSharedData.getContext())));
		Request.post(PATH + "ActionTaken", data, reply -> report(reply != null));
	}

	private static void report(boolean success) {
		AdvertiserListener listener = AdvertiserSharedData.getListener();
		if (listener != null)
			listener.onActionComplete(success);
	}
}
