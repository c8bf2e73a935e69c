// Stand-in for the ad SDK's HTTP request: POSTs Gson JSON to ServerConfig's URL through defaultClient when set.
package com.nativex.common;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class Request {
	/** When set, every request goes through this client instead of the network. */
	public static HttpClient defaultClient;

	private static final ExecutorService worker = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "ad-sdk-request");
		t.setDaemon(true);
		return t;
	});

	/** Sends body to the server path off the calling thread; the reply (null on any failure) reaches the listener on the main thread. */
	public static void post(final String path, final Object body, final OnTaskCompletedListener listener) {
		worker.execute(() -> {
			String reply = null;
			try {
				reply = execute(path, body);
			} catch (Exception e) {
				Log.e("Request " + path + " failed: " + e);
			}
			final String result = reply;
			if (listener != null)
				new Handler(Looper.getMainLooper()).post(() -> listener.onTaskCompleted(result));
		});
	}

	/** Parses a reply, or gives null for a missing or malformed one. */
	public static <T> T parse(String reply, Class<T> type) {
		try {
			return reply == null ? null : new Gson().fromJson(reply, type);
		} catch (RuntimeException e) {
			Log.e("Malformed reply for " + type.getSimpleName() + ": " + e);
			return null;
		}
	}

	private static String execute(String path, Object body) throws Exception {
		HttpPost post = new HttpPost(ServerConfig.applyConfiguration(path));
		post.setHeader("Content-Type", "application/json");
		post.setEntity(new StringEntity(new Gson().toJson(body), "UTF-8"));
		HttpClient client = defaultClient;
		if (client == null) {
			client = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 20000);
		}
		HttpResponse response = client.execute(post);
		int code = response.getStatusLine().getStatusCode();
		if (code != 200)
			throw new java.io.IOException("HTTP " + code);
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
