// Stand-in for the ad SDK's action result kinds and action names.
package com.nativex.monetization.enums;

public enum SDKResult {
	SUCCESS, FAILED;

	public static final int CREATE_SESSION = 0, OFFER_WALL = 1, FEATURED_OFFER = 2, REDEEM_CURRENCY = 3, INTERSTITIAL = 4, BANNER = 5;
	private static final String[] ACTION_NAMES = { "CreateSession", "OfferWall", "FeaturedOffer", "RedeemCurrency", "Interstitial", "Banner" };

	public static String getActionName(Integer actionId) {
		return actionId != null && actionId >= 0 && actionId < ACTION_NAMES.length ? ACTION_NAMES[actionId] : "Unknown";
	}
}
