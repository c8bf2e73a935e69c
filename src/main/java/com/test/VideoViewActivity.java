/*
 * Activity whose whole content is a ComplexVideoPlayerLayout sized from the device screen size
 * DensityManager reports, with the layout held in a public field.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;

import com.nativex.monetization.custom.views.ComplexVideoPlayerLayout;
import com.nativex.monetization.manager.DensityManager;
import com.nativex.monetization.ui.DeviceScreenSize;

public class VideoViewActivity extends Activity
{
	public ComplexVideoPlayerLayout playerLayout = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		DeviceScreenSize sizeParams = DensityManager.getDeviceScreenSize(this);
		playerLayout = new ComplexVideoPlayerLayout(this, sizeParams);
		setContentView(playerLayout);
	}
}
