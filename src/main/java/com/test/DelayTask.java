package com.test;

import android.os.AsyncTask;

import com.nativex.common.OnTaskCompletedListener;

/**
 * This class execute a delay for a caller in a modular fashion, so that more code can be executed,
 * so that the UI thread is not blocked for subsequent method calls.
 */
public final class DelayTask extends AsyncTask<Integer, Float, Integer>
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	// MEMBERS
	
	private OnTaskCompletedListener listener = null;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// AsyncTask IMPLEMENTATION
	
	protected Integer doInBackground(Integer... inputParams)
	{
		return delayAndReport(inputParams);
	}
	
    /**
     * This runs on the UI thread. The constructor always passes 4000, so the result is 1 and the
     * payload is "". Null is sent only if no time reached delayAndReport.
     */
    protected void onPostExecute(Integer result)
    {
    	if (listener != null)
    	{
    		String payload = (result == 1) ? "" : null;
    		listener.onTaskCompleted(payload);
    	}
    }
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	
	/**
	 * Starts a delay of 4000 ms and reports back through the given
	 * listener. If the given listener is null, only the delay is executed.
	 */
	public DelayTask(OnTaskCompletedListener listener) 
	{
		super();
		
		this.listener = listener;
		// Execution starts here. AsyncTask allows one execute per instance, so each delay needs a
		// new DelayTask.
		this.execute(4000);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// HELPERS
	
	/**
	 * Executes a delay for the given time in ms. Returns 1 after the delay,
	 * or 0 if no time was given.
	 */
	private static Integer delayAndReport(Integer ... timeInMsToSleep)
	{
		if (timeInMsToSleep == null || timeInMsToSleep.length == 0)
			return new Integer(0);
		
		// Simulate some work.
		try 
		{
			Thread.sleep(timeInMsToSleep[0]);
		} 
		catch (InterruptedException e) 
		{
			// An interrupted sleep still falls through to return 1, so an early wake is reported
			// as a completed delay.
			e.printStackTrace();
		}
		
		return new Integer(1);
	}
}
