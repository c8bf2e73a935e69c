package com.test;

import com.nativex.common.OnTaskCompletedListener;
import com.nativex.monetization.dialogs.custom.CTADialog;

/**
 * Listener that shows a fixed redeemed balance on the CTA Dialog once a task completes.
 */
final class BalanceRedeemListener implements OnTaskCompletedListener
{
	private final CTADialog dialog;

	BalanceRedeemListener(CTADialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * The payload is ignored. The same fixed currency name and amount are shown whether or not the
	 * task reported a result.
	 */
	@Override
	public final void onTaskCompleted(String payload) 
	{
		dialog.setRedeemedBalance("Virtual Leva", "434");
	}
}
