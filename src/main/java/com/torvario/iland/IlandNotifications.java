/*
 * Posts a single notification with sound that opens IlandAndroidActivity when tapped and then
 * clears itself. IlandService calls notify from its timer, and the fixed ID makes each new post
 * replace the previous one rather than stack.
 */
package com.torvario.iland;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class IlandNotifications {
	
	private static final int MY_NOTIFICATION_ID = 1; 
	
	public static void notify(Context service) {

		// notify
		
		NotificationManager notificationManager = 
			  (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

		// The time shown on the notification is the moment of posting.
		Notification notification = new Notification(R.drawable.ic_launcher, 
			    "Ready for battle!", System.currentTimeMillis());

		Context context = service.getApplicationContext();
		Intent intent = new Intent();
		intent.setClass(service, IlandAndroidActivity.class);
		
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so only the
		// newest one can launch the activity.
		PendingIntent activity = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		notification.defaults |= Notification.DEFAULT_SOUND;		
		
		// Hide the notification after its selected
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, "Ready for battle!", "Your stamina is full", activity);
		notificationManager.notify(MY_NOTIFICATION_ID, notification);
	}
}
