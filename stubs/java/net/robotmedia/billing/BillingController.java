// Stand-in for the billing library's controller (net.robotmedia.billing): no store behind it, every purchase ends unpaid.
package net.robotmedia.billing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.app.Activity;
import android.content.Context;

import net.robotmedia.billing.helper.AbstractBillingObserver;

/** Answers at once, on the calling thread: billing is supported, purchases end unpaid, restoring finds nothing. */
public final class BillingController {
	private static final List<AbstractBillingObserver> observers = new CopyOnWriteArrayList<AbstractBillingObserver>();
	private static BillingRequest.ResponseCode next;

	/** For tests: the next purchase ends with this answer instead of the unpaid one. */
	public static void answerNextPurchase(BillingRequest.ResponseCode code) {
		next = code;
	}

	/** Registers an observer. */
	public static void a(AbstractBillingObserver observer) {
		observers.add(observer);
	}

	/** Unregisters an observer. */
	public static void b(AbstractBillingObserver observer) {
		observers.remove(observer);
	}

	/** Starts the library: nothing to connect to. */
	public static void a(Context context) {
	}

	/** Checks whether billing is supported. */
	public static void b(Context context) {
		for (AbstractBillingObserver observer : observers)
			observer.a(true);
	}

	/** Requests the purchase of an item. */
	public static void b(Activity activity, String itemId) {
		BillingRequest.ResponseCode code = next == null ? BillingRequest.ResponseCode.RESULT_USER_CANCELED : next;
		next = null;
		for (AbstractBillingObserver observer : observers)
			observer.a(itemId, code);
	}

	/** Restores the transactions: there are none. */
	public static void c(Context context) {
		for (AbstractBillingObserver observer : observers)
			observer.restored();
	}
}
