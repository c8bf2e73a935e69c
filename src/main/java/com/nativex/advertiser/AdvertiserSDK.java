/*
 * Sends app-run and action reports for the advertiser library. The constructor initializes
 * SharedPreferenceManager and stores the application context and listener in AdvertiserSharedData,
 * which later operations read. appWasRun and actionTaken both go through launchServerOperation,
 * which checks connectivity and then the id, and hands the id to a new AdvertiserRequestManager.
 * Failures are logged rather than thrown to the caller.
 */
package com.nativex.advertiser;

import android.app.Activity;

import com.nativex.common.Log;

/*
 * AdvertiserSDK.java
 * 
 * The responsibility of this class is to manage the advertiser requests for both applications and actions.
 * 
 */
public class AdvertiserSDK {

	/**
	 * Selects the request that launchServerOperation sends. APP_WAS_RUN is handled the same way as
	 * APP_WAS_RUN_V2.
	 */
	private enum OperationType
	{
		APP_WAS_RUN,
		ACTION_TAKEN,
		APP_WAS_RUN_V2
	}

	public AdvertiserSDK (Activity activity, boolean enableLogging){
		this (activity, enableLogging, null);
	}

	public AdvertiserSDK (Activity activity){
		this (activity, Log.isLogging(), null);
	}

	public AdvertiserSDK (Activity activity, boolean enableLogging, AdvertiserListener advertiserListener){
		if(activity==null) {
			Log.d("Context cannot be null in the Advertiser constructor.");
		}
		SharedPreferenceManager.initialize(activity);
		// Stores the application context, which launchServerOperation later uses for its
		// connectivity check.
		AdvertiserSharedData.setContext(activity.getApplicationContext());
		AdvertiserSharedData.setListener(advertiserListener);
		enableLogging(enableLogging);
	}

	/**
	 * Each operation gets a new request manager, so no request state carries over between calls.
	 */
	private AdvertiserRequestManager createRequestManager(){
		return new AdvertiserRequestManager();
	}

	public AdvertiserSDK setAdvertiserListener(AdvertiserListener advertiserListener){
		AdvertiserSharedData.setListener(advertiserListener);
		return this;
	}

	/**
	 * Connectivity is checked before the id. An id of 0 is sent, while -1 only logs an error. Any
	 * exception, including one from the connectivity check, is logged and not rethrown.
	 */
	private void launchServerOperation(int id, OperationType opType) {

		try {
			if (NetworkConnectionManager.getInstance(AdvertiserSharedData.getContext()).isConnected())
			{
				if(id>=0)
				{
					switch (opType)
					{
					case APP_WAS_RUN:
						// There is no break statement. App Was Run is being relegated to App Was Run v2.
					case APP_WAS_RUN_V2:
						createRequestManager().appWasRunV2(id);
						Log.i("Application ID: " + id);
						break;
					case ACTION_TAKEN:
						createRequestManager().actionTaken(id);
						Log.i("Action ID: " + id);
						break;
					default: break;
					}
				}
				else{
					Log.e("Invalid ApplicationId or ActionId: id must be a positive value. " + id);
				}
			}
			else{
				Log.i("Internet Connection Status: No Internet Connection.");
			}
		} catch(Exception e) {
			Log.e("Unexpected exception in module appWasRun: " + e);
		}
	}

	/**
	 * Always sends the V2 request.
	 */
	public void appWasRun(int applicationId) {
		Log.d("AppWasRun clicked");
		try {
			launchServerOperation(applicationId, OperationType.APP_WAS_RUN_V2);
		} catch(Exception e) {
			Log.e("There was an unexpected error in the AppWasRun operation and was intercepted at the top level.");
		}
	}

	public void actionTaken(int actionId) {
		try {
			launchServerOperation(actionId, OperationType.ACTION_TAKEN);
		} catch(Exception e) {
			Log.e("There was an unexpected error in the ActionTaken operation and was intercepted at the top level.");
		}
	}


	/**
	 * Returns this so calls can be chained, and changes the global Log setting.
	 */
	public AdvertiserSDK enableLogging(boolean enable){
		Log.enableLogging(enable);
		return this;
	}
}
