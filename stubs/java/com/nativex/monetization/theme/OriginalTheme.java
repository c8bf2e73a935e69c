// Stand-in for the ad SDK's light theme.
package com.nativex.monetization.theme;

public class OriginalTheme extends Theme {
	public OriginalTheme() { super(0xFFF2F2F2, 0xFF202020); }
}
