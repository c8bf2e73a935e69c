/*
 * Android side of the game's network client. post sends a form-encoded request with two headers
 * and returns the response text or a timeout code. enqueue runs a task on a fresh worker thread
 * behind one shared progress dialog: the requests counter, dialog and handler are shared state, so
 * the first outstanding task opens the dialog and each finished task posts to the handler, which
 * closes it when the count returns to zero. scheduleRetry instead asks the user to confirm before
 * the task runs again.
 */
package info.u250.iland.android.library;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Window;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RetCode;
import info.u250.iland.crypto.CryptoUtil;
import info.u250.iland.net.NetClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public final class AndroidPlatform extends NetClient {
	protected Activity activity;
	public AndroidPlatform(final Activity activity){
		this.activity = activity;
	}
	@Override
	public final String post(String urlStr, Map<String, String> params){
		byte body[] = {};
		HttpClient httpClient = new DefaultHttpClient();
		// Both the connect and the read timeout are 20 seconds; hitting either raises an
		// IOException, which is returned as RetCode.NET_TIMEOUT below.
		httpClient.getParams().setParameter("http.connection.timeout",20000);
		httpClient.getParams().setParameter("http.socket.timeout", 20000);
		HttpPost httpPost = new HttpPost(urlStr);
		// The xna header carries the client id encrypted through CryptoUtil, which gives Base64
		// text, or an empty string if encryption fails.
		httpPost.addHeader("xna", CryptoUtil.encrypt(GameApp.getNetClient().getClientId().getBytes(), "YOUR_KEY"));
		httpPost.addHeader("vna", "4");
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		for (String key : params.keySet()) {
			postParams.add(new BasicNameValuePair(key,params.get(key)));
		}
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(postParams, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			if(entity!=null){
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				entity.writeTo(baos);
				body = baos.toByteArray();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			Gdx.app.log("Net", "connect timeout .");
			return RetCode.NET_TIMEOUT;
		}
		
		// If the entity is missing or an encoding or protocol error occurred, body is still empty
		// and the caller gets an empty string; the bytes are decoded with the platform default
		// charset.
		return new String(body);
	}
	
	@Override
	public final String getClientId() {
		// The client id is the device's Settings.Secure ANDROID_ID, the same value getUserId
		// returns.
		return getUserId();
	}
	@Override
	public final String getUserId() {
		return Settings.Secure.getString(activity.getContentResolver(),Settings.Secure.ANDROID_ID); 
	}
	@Override
	protected final void enqueue(final Runnable task){
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// one dialog stays open while any request runs
				if (requests++ == 0) {
					progressDialog = new ProgressDialog(activity,R.style.UtilDialog);
					progressDialog.setCancelable(false);
					progressDialog.show();
					window = progressDialog.getWindow();
					window.setContentView(R.layout.progress);
				
					((TextView) window.findViewById(R.id.loading)).setText(AppServices.getStrings().get("player_connect"));
					window.setWindowAnimations(R.style.Animaition);
				}
				AppServices.beginBusy();
			}
		});
		new Thread() {
			@Override
			public final void run() {
				try {
					// The worker waits one second before it runs the task; the finally block
					// releases the dialog count even when the task throws.
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				try {
					task.run();
				} finally {
					handler.sendEmptyMessage(0);
				}
			}
		}.start();
	}
	
	@Override
	protected final void scheduleRetry(final Runnable task){
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				GameApp.getDialogs().showSimple(AppServices.getStrings().get("player_connect_timeout"),AppServices.getStrings().get("command_ok"),new Runnable() {
					@Override
					public final void run() {
						task.run();
						
					}
				}, false);
			}
		});
	}
	// 任务结束后关闭连接对话框
	private Handler handler = new Handler(){
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Handler() binds to the looper of the thread that builds this object, so building
			// AndroidPlatform on the UI thread keeps every change to requests on that one thread.
			// Each message matches one enqueue, pairing endBusy with beginBusy.
			if (--requests == 0) progressDialog.dismiss();
			AppServices.endBusy();
		}		
    };
    Window window;
	ProgressDialog progressDialog;
	private int requests;
	@Override
	public final boolean isOnline() {
		// Reports online when any known network is CONNECTED; a missing service or network list
		// counts as offline.
		ConnectivityManager conMan = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(conMan==null) return false;
	    NetworkInfo[] infos = conMan.getAllNetworkInfo();
	    if(infos==null) return false;
	    for (int i = 0; i < infos.length; i++) {
            if (infos[i].getState() == NetworkInfo.State.CONNECTED)
                return true;
	    }
	    return false;
	}
}
