/*
 * Shows an empty LinearLayout as the whole content view and gives it a fixed id, so findViewById
 * can locate it.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class BlankTestActivity extends Activity{
	
	private LinearLayout layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		layout = new LinearLayout(this);
		setContentView(layout);
		layout.setId(32424);
	}

}
