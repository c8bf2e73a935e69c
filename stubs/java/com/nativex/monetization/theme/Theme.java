// Stand-in for the ad SDK's look of its dialogs and walls (background and text colours).
package com.nativex.monetization.theme;

import android.view.View;
import android.widget.TextView;

public abstract class Theme {
	private final int background, text;

	protected Theme(int background, int text) {
		this.background = background;
		this.text = text;
	}

	public void apply(View view) {
		view.setBackgroundColor(background);
		if (view instanceof TextView)
			((TextView) view).setTextColor(text);
	}
}
