/*
 * Builds a plain-text support report of the app name, app id, OS version and several device
 * identifiers, then opens a mail chooser addressed to the support inbox. sendEmail drives the
 * flow: setLogDetails fills the string fields, and getFileStream writes getLogDetails() into a
 * file on external storage and returns its file Uri. The report is attached when a Uri comes back
 * and placed in the mail body otherwise. setLogDetails must run before either getLogDetails call,
 * because the fields start as null and would print as "null".
 */
package com.nativex.monetization.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.nativex.advertiser.Device;
import com.nativex.advertiser.DeviceManager;
import com.nativex.common.Log;
import com.nativex.monetization.manager.MonetizationSharedDataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Gathers relevant data and sends the mail to the support team
 */
public class SupportMailData {
	private static final String SUPPORT_MAIL = "mobilesupport@sdk-vendor.example";

	// Mail data
	private String maclan;
	/**
	 * Each field holds one pre-labelled line of the report, filled by setLogDetails; getLogDetails
	 * joins them in a fixed order that starts with datetime and ends with maclan.
	 */
	private String serialnumber;
	private String androidId;
	private String androidDeviceId;
	private String deviceId;
	private String appId;
	/**
	 * Typed as Object but only ever assigned a String; the string concatenation in getLogDetails
	 * renders it the same way either way.
	 */
	private Object datetime;

	/**
	 * The report file sits directly under the external storage root and is rewritten on every
	 * send.
	 */
	private static final String filename = "log.txt";

	/**
	 * The date uses the default locale's date format and getTime adds a 24-hour "HH:mm", so a
	 * report sent at 14:05 is stamped "[<date> 14:05][AppName]".
	 */
	private String getDate() {
		return DateFormat.getDateInstance().format(new Date());
	}

	private String getTime() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}

	/**
	 * Prepare the message and start the standard message sending activity.
	 * 
	 * @param context - Context used to start the mail activity
	 */
	public void sendEmail(Context context) {

		// This must come first because both the attachment and the fallback mail body are built
		// from the fields it sets.
		setLogDetails(context);

		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { SUPPORT_MAIL });
		i.putExtra(Intent.EXTRA_SUBJECT, "Support Request (SDK Vendor)");

		// A null Uri means storage was unusable or the write failed, and the report then travels
		// as EXTRA_TEXT instead.
		Uri uri = getFileStream(context);
		if (uri != null) {
			i.putExtra(Intent.EXTRA_STREAM, uri);
		} else {
			Log.e("SupportMailData: Creating file stream to set as attachment failed. Sending log as text.");
			i.putExtra(Intent.EXTRA_TEXT, getLogDetails());
		}

		// ActivityNotFoundException is raised when no app can handle the send; it is only logged,
		// so the caller gets no sign that nothing was sent.
		try {
			context.startActivity(Intent.createChooser(i, "Email:"));
		} catch (ActivityNotFoundException ex) {
			Log.d("OfferwallBottomBar: SendMail positive click. " + ex.toString());
		}
	}

	private String getLogDetails() {
		// The lines are joined by newlines with a blank line at the end; any field that
		// setLogDetails did not reach prints as "null".
		return datetime + "\n" + appId + "\n" + deviceId + "\n" + androidDeviceId + "\n" + androidId + "\n"
				+ serialnumber + "\n" + maclan + "\n\n";
	}

	private void setLogDetails(Context context) {
		String appName = MonetizationSharedDataManager.getApplicationName();
		Device device = DeviceManager.getDeviceInstance(context);

		// The fields are assigned in order inside one try, so an exception from a device getter
		// leaves that field and every later one unset while earlier ones keep their values.
		try {
			this.datetime = "[" + this.getDate() + " " + this.getTime() + "]" + "[" + appName + "]";
			this.appId = "AppId: [" + MonetizationSharedDataManager.getAppId() + "] Version: ["
					+ device.getOsVersion() + "]";
			this.deviceId = "DeviceId: [" + device.getDeviceId() + "]";
			this.androidDeviceId = "AndroidDeviceId: [" + device.getAndroidDeviceID() + "]";
			this.androidId = "AndroidId: [" + device.getAndroidID() + "]";
			this.serialnumber = "SerialNumber: [" + device.getAndroidSerialNumber() + "]";
			this.maclan = "WLANMAC: [" + device.getWlanMacAddress() + "]";
		} catch (Exception e) {
			Log.d("OfferwallBottomBar: Unexpected exception caught in setLogDetails()");
			e.printStackTrace();
		}
	}

	private Uri getFileStream(Context context) {
		Uri uri = null;
		try {
			// The permission and mount checks come first; if either fails, no file is touched and
			// null is returned.
			if (isExternalStorageAvailable(context)) {
				File sdcard = Environment.getExternalStorageDirectory();
				File fileWithinMyDir = new File(sdcard + "/" + filename);

				// if file doesnt exists, then create it
				if (!fileWithinMyDir.exists()) {
					fileWithinMyDir.createNewFile();
				}
				// FileOutputStream truncates the file, so it holds only the current report;
				// try-with-resources closes the stream even when the write throws, and the outer
				// catch then returns null.
				try (FileOutputStream fos = new FileOutputStream(fileWithinMyDir)) {
					fos.write(getLogDetails().getBytes());
					fos.flush();
				}
				// The Uri is set only after a completed write, so any exception above leaves it
				// null.
				uri = Uri.fromFile(fileWithinMyDir);
			}
		} catch (Exception e) {
			Log.e("SupportMailData: cannot write to file", e);
		}
		return uri;
	}

	private boolean isExternalStorageAvailable(Context context) {
		boolean status = false;
		// A denied write permission short-circuits the check before the storage state is read.
		if (context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
			Log.e("SupportMailData: No permission to write to external storage");
		} else {
			String cardStatus = Environment.getExternalStorageState();
			// Only MEDIA_MOUNTED counts as available; a read-only mount or a missing card gives
			// false.
			if (cardStatus.equals(Environment.MEDIA_MOUNTED)) {
				status = true;
			} else {
				Log.e("SupportMailData: The SDCard is not available for writing");
			}
		}
		return status;
	}

}
