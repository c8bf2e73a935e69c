// Stand-in for the billing library's request type (net.robotmedia.billing): only its answer codes are used.
package net.robotmedia.billing;

public final class BillingRequest {
	public enum ResponseCode {
		/**
		 * Only two of the library's answer codes; it also has codes for an unavailable service,
		 * billing or item, a developer error and a plain error.
		 */
		RESULT_OK, RESULT_USER_CANCELED
	}
}
