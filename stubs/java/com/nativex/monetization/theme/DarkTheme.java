// Stand-in for the ad SDK's dark theme.
package com.nativex.monetization.theme;

public class DarkTheme extends Theme {
	public DarkTheme() { super(0xFF202020, 0xFFF2F2F2); }
}
