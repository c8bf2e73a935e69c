// Stand-in for the ad SDK's offer conversion states (codes 0..count-1).
package com.nativex.monetization.enums;

public enum ConversionStatus {
	PENDING("Pending"), CONVERTED("Converted"), PAID("Paid"), REJECTED("Rejected");

	private final String text;

	ConversionStatus(String text) { this.text = text; }

	public static ConversionStatus getStatus(Integer code) {
		return code != null && code >= 0 && code < values().length ? values()[code] : null;
	}

	public static int getStatusCount() { return values().length; }

	public int getStatusCode() { return ordinal(); }

	@Override
	public String toString() { return text; }
}
