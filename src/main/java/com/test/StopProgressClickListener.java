/*
 * Click listener that stops the progress of the CTADialog it was built with, whatever view was
 * clicked.
 */
package com.test;

import android.view.View;

import com.nativex.monetization.dialogs.custom.CTADialog;

final class StopProgressClickListener implements View.OnClickListener 
{
	private final CTADialog dialog;

	StopProgressClickListener(CTADialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) 
	{
		dialog.stopProgress();
	}
}
