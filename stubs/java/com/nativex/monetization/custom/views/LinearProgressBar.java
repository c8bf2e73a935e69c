// Stand-in for the ad SDK's progress bar: a horizontal indeterminate bar.
package com.nativex.monetization.custom.views;

import android.content.Context;
import android.widget.ProgressBar;

public class LinearProgressBar extends ProgressBar {
	public LinearProgressBar(Context context) {
		super(context, null, android.R.attr.progressBarStyleHorizontal);
		setIndeterminate(true);
	}
}
