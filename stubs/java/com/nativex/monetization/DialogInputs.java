// Stand-in for the ad SDK's rate / upgrade dialog inputs.
package com.nativex.monetization;

import android.graphics.drawable.Drawable;

public class DialogInputs {
	private int currencyAmount;
	private String currencyName;
	private Drawable icon;

	public int getCurrencyAmount() { return currencyAmount; }
	public void setCurrencyAmount(int amount) { currencyAmount = amount; }
	public String getCurrencyName() { return currencyName; }
	public void setCurrencyName(String name) { currencyName = name; }
	public Drawable getIcon() { return icon; }
	public void setIcon(Drawable icon) { this.icon = icon; }
}
