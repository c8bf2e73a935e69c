/*
 * Keeps one process-wide AdvertiserManager that wraps a single AdvertiserSDK and requires
 * initialize before any reporting call. Every initialize overload funnels into the four-argument
 * form, which creates the singleton if needed and builds a fresh SDK. setAdvertiserListener,
 * appWasRun and actionTaken then forward to that SDK. Calling them before initialize, or after
 * release, throws IllegalStateException.
 */
package com.nativex.advertiser;

import android.app.Activity;

import com.nativex.common.Log;

/*
 * AdvertiserManager.java
 * 
 * The responsibility of this class is to manage the initialization of the Advertiser library. 
 * 
 */
public class AdvertiserManager {

	private static AdvertiserManager instance = null;
	private boolean initialized=false;
	private AdvertiserSDK advertiser;
	
	/**
	 * The constructor registers itself as the singleton, which checkInstance relies on because it
	 * discards the object it creates.
	 */
	protected AdvertiserManager(){
		instance = this;
	}
	
	protected static void checkInstance() {
		if(instance==null)
			new AdvertiserManager();
	}

	/**
	 * Must run after checkInstance, since it reads instance without a null check.
	 */
	protected static void checkInitialized() {
		if(!instance.initialized){
			throw new IllegalStateException("AdvertiserManager not initialized. Please call initialize() to do so.");
		}
	}

	/**
	 * Passes the current Log state, so this overload leaves logging as it is.
	 */
	public static void initialize(Activity activity) {
		initialize(activity, Log.isLogging(), null);
	}

	public static void initialize(Activity activity, boolean enableLogging) {
		initialize(activity, enableLogging, null);
	}	

	public static void initialize(Activity activity, AdvertiserListener advertiserListener) {
		initialize(activity, Log.isLogging(), advertiserListener);
	}

	public static void initialize(Activity activity, boolean enableLogging, AdvertiserListener advertiserListener) {
		checkInstance();
		instance._initialize(activity, enableLogging, advertiserListener);
	}

	/**
	 * A null activity throws before initialized is set, so a failed first call leaves the manager
	 * uninitialized. A repeat call replaces the SDK and its listener.
	 */
	private void _initialize(Activity activity, boolean enableLogging, AdvertiserListener advertiserListener) {
		if(activity==null)
			throw new NullPointerException("AdvertiserManager: Initialization failed (Activity is null)");
		advertiser = new AdvertiserSDK(activity, enableLogging, advertiserListener);
		initialized=true;
	}

	public static void setAdvertiserListener(AdvertiserListener advertiserListener){
		checkInstance();
		checkInitialized();
		instance.advertiser.setAdvertiserListener(advertiserListener);
	}

	public static void appWasRun(int applicationId){
		checkInstance();
		checkInitialized();
		instance.advertiser.appWasRun(applicationId);
	}

	/**
	 * Needs no initialize and changes only the global Log setting.
	 */
	public static void enableLogging(boolean enabled){
		Log.enableLogging(enabled);
	}

	public static void actionTaken(int actionId){
		checkInstance();
		checkInitialized();
		instance.advertiser.actionTaken(actionId);
	}

	/**
	 * The next call recreates an uninitialized manager, so the reporting calls throw until
	 * initialize runs again.
	 */
	public static void release(){
		instance=null;
	}

}
