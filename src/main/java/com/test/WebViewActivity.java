/*
 * Activity showing a WebView with plugins and JavaScript enabled, which loads a fixed page only
 * after ServerRequestManager reports that session creation completed.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.nativex.common.OnTaskCompletedListener;
import com.nativex.monetization.communication.ServerRequestManager;

public class WebViewActivity extends Activity 
{
	WebView webView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		webView = new WebView(this);
		webView.getSettings().setPluginsEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Runs on every resume, so each return requests another session and reloads the page once
		// it completes; the response is ignored.
		ServerRequestManager.getInstance().createSession(
			new OnTaskCompletedListener()
			{
				public void onTaskCompleted(String response)
				{
					webView.loadUrl("http://www.youtube.com");
				}		
			}, null, null);
	}
}
