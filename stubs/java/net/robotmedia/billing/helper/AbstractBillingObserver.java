// Stand-in for the billing library's observer base (net.robotmedia.billing.helper), written from the activity's calls.
package net.robotmedia.billing.helper;

import android.app.Activity;

import net.robotmedia.billing.BillingRequest;

public abstract class AbstractBillingObserver {
	/**
	 * Kept in this object only, so a new observer starts unrestored and the activity goes unused;
	 * the library's observer keeps this flag in the activity's default shared preferences.
	 */
	private boolean restored;

	public AbstractBillingObserver(Activity activity) {
	}

	public abstract void a();

	/** Billing supported or not. */
	public abstract void a(boolean supported);

	/** Transactions restored. */
	public abstract void b();

	/** The end of a purchase. */
	public abstract void a(String itemId, BillingRequest.ResponseCode status);

	/** Whether the transactions were restored. */
	public boolean d() {
		return restored;
	}

	/** Called by the controller once it restored the transactions. */
	public void restored() {
		restored = true;
		b();
	}
}
