/*
 * Background service, started by the activity, that posts the ready-for-battle notification
 * through IlandNotifications on a repeating timer. START_STICKY asks the system to recreate it
 * after it is killed, which runs onCreate and schedules the timer again.
 */
package com.torvario.iland;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class IlandService extends Service {

	/**
	 * 60000 ms times 60 times 20 is 72,000,000 ms.
	 */
	private static final long UPDATE_INTERVAL = 60000 * 60 * 20; // 20 hours
	private IBinder binder = new LocalBinder();
	private Timer timer = new Timer();
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public void onCreate()
	{
		// The first post comes one interval after creation, then one every interval; the task runs
		// on the Timer's thread.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {

				IlandNotifications.notify(IlandService.this);
				
			}
		}, new Date(Calendar.getInstance().getTime().getTime() + UPDATE_INTERVAL), UPDATE_INTERVAL);
	}

	@Override
	public void onDestroy() {
		// Cancelling stops further posts and lets the timer thread end.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid)
	{
		// Keep running until explicitly stopped.
		
		return Service.START_STICKY;
	}
	
	/**
	 * Has no members; onBind returns an instance of it.
	 */
	public class LocalBinder extends Binder {
	}
}
