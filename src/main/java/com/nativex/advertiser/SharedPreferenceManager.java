package com.nativex.advertiser;

import android.content.Context;
import android.content.SharedPreferences;

import com.nativex.common.Log;

/**
 * The responsibility of this class is to keep the advertiser SDK state in shared preferences.
 */
public class SharedPreferenceManager {

	private static SharedPreferences sharedPreferences;

	/**
	 * Initializes the shared preferences used by the SharedPreferenceManager.
	 * @param context
	 */
	public static void initialize(Context context){
		// Only the first context is used. Later calls keep the existing preferences until
		// release() clears them.
		if(sharedPreferences==null)
			sharedPreferences = context.getSharedPreferences("com.nativex.advertiser", Context.MODE_PRIVATE);
	}

	/**
	 * This method checks the shared preferences to see if this is a first run of the application or not
	 * @return boolean - isFirstRun
	 */
	protected boolean isFirstRun() {

		// A missing key means first run. Only a stored false turns this off.
		boolean isFirstRun = true;

		try {
			if(!sharedPreferences.getBoolean("FirstRun", true)) {
				isFirstRun = false;
				Log.i("Run Status: This is not a first run of the application.");
			}
			else {
				Log.i("Run Status: Application is running for first time!");
			}
		}
		catch (ClassCastException error) {
			// A value under "FirstRun" that is not a boolean is treated as not a first run.
			isFirstRun = false;
			Log.e("Class Cast Exception in module isFirstRun: " + error);
		}
		return isFirstRun;
	}

	/**
	 * This method checks if the DeviceId has been stored and returns it to the caller
	 * @return String - deviceId
	 */
	public String getDeviceId() {

		// This returns null when no id is stored or the read fails. It never creates an id.
		String id = null;

		try {
			if (sharedPreferences.getString("DeviceId", null) != null) {
				id = sharedPreferences.getString("DeviceId", null);
				Log.i("DeviceId was found in shared preferences.  This is a known device.");
			} else
				Log.i("DeviceId was not found in shared preferences. Generating a new id.");

		} catch (Exception e) {
			Log.d("SharedPreferencesManager: Unexpected exception caught in getDeviceId()");
			e.printStackTrace();
		}
		return id;
	}

	public void storeW3iDeviceId(String deviceId) {

		try {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("DeviceId", deviceId);
			editor.commit();
			// This runs after the synchronous commit, so the new id is already written when it
			// runs.
			DeviceManager.updateDeviceId();
		} catch (Exception e) {
			Log.e("SharedPreferenceManager: Exception caught while storing DeviceId", e);
		}
	}

	/**
	 *  Release the static reference to the shared preferences so garbage collector can destroy the object. 
	 *
	 */
	public static void release() {
		// Methods that read the preferences throw NullPointerException after this until initialize
		// runs again.
		sharedPreferences = null;
	}

}
