// Stand-in for the ad SDK's reply handling: parses a call-to-action reply and hands its offers on.
package com.nativex.monetization.communication;

import com.nativex.common.Log;
import com.nativex.common.Message;
import com.nativex.common.Request;
import com.nativex.common.Violation;
import com.nativex.monetization.business.GetCTAOffersResponseData;
import com.nativex.monetization.communication.responses.GetCTAOffersResponse;
import com.nativex.monetization.listeners.OnGetCTAOffersCompletedListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ServerResponseHandler {
	public void handleGetCTAOffers(GetCTAOffersResponse response, OnGetCTAOffersCompletedListener listener) {
		GetCTAOffersResponseData data = Request.parse(read(response.getResponse()), GetCTAOffersResponseData.class);
		if (data != null && data.getMessages() != null)
			for (Message m : data.getMessages())
				Log.i("CTA offers message: " + m.getDisplayText());
		if (data != null && data.getViolations() != null)
			for (Violation v : data.getViolations())
				Log.e("CTA offers violation: " + v.getMessage());
		if (listener != null)
			listener.onGetCTAOffersCompleted(data == null ? null : data.getOffers());
	}

	static String read(InputStream in) {
		if (in == null)
			return null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e("Could not read reply", e);
			return null;
		}
	}
}
