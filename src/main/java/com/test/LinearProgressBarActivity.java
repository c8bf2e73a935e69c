/*
 * Shows a single LinearProgressBar, built in code without a layout resource, as the whole content
 * view.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;

import com.nativex.monetization.custom.views.LinearProgressBar;

public class LinearProgressBarActivity extends Activity  {
	
	/**
	 * Public, so code holding the activity can reach the bar once onCreate has run.
	 */
	public LinearProgressBar progressBar = null;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		progressBar = new LinearProgressBar(this);
		setContentView(progressBar);

	}

}
