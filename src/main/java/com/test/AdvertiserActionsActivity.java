/*
 * Test screen that sends advertiser events built from typed-in values: an app-was-run request, an
 * action-taken request, and a purchase tracked through BillingCallback. onCreate binds the views
 * and wires the three click listeners, and onResume and onPause open and close a session through
 * SessionManager. The activity passes itself to each AdvertiserSDK it creates as the listener and
 * implements onActionComplete to log the outcome.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torvario.iland.R;
import com.nativex.advertiser.AdvertiserListener;
import com.nativex.advertiser.AdvertiserSDK;
import com.nativex.common.Log;
import com.nativex.common.billingtracking.BillingCallback;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.util.Utilities;

public class AdvertiserActionsActivity extends Activity implements AdvertiserListener {

	private Button appWasRunButton;
	private Button actionTakenButton;
	private Button trackPurchaseButton;

	private EditText appIdInput;
	private EditText actionIdInput;
	private EditText productIdInput;
	private EditText orderIdInput;
	private EditText priceInput;
	private EditText currencyInput;
	private EditText quantityInput;
	private EditText productNameInput;

		/**
		 * The views must be bound before the listeners are attached, because the listeners read
		 * the EditText fields when clicked.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.advertiser_actions);

			appWasRunButton = (Button) findViewById(R.id.appWasRunButton);
			actionTakenButton = (Button) findViewById(R.id.actionTakenButton);

			appIdInput = (EditText) findViewById(R.id.appId);
			actionIdInput = (EditText) findViewById(R.id.actionId);

			trackPurchaseButton = (Button) findViewById(R.id.trackPurchaseButton);

			productIdInput = (EditText) findViewById(R.id.productId);
			orderIdInput = (EditText) findViewById(R.id.orderId);
			priceInput = (EditText) findViewById(R.id.price);
			currencyInput = (EditText) findViewById(R.id.currency);
			quantityInput = (EditText) findViewById(R.id.quantity);
			productNameInput = (EditText) findViewById(R.id.productName);

			appWasRunButton.setOnClickListener(appWasRunClickListener);
			actionTakenButton.setOnClickListener(actionTakenClickListener);
			trackPurchaseButton.setOnClickListener(purchaseClickListener);
		}

	 @Override
	 protected void onResume() {
	 super.onResume();
	 // This pairs with endSession in onPause, so each visible stretch of the activity forms one
	 // session.
	 SessionManager.createSession();
	
	 }
	
	 @Override
	 protected void onPause() {
	 super.onPause();
	
	 // this needs only to receive the end of session
	 SessionManager.endSession();
	
	 }

	/**
	 * Reads the purchase form and reports it; any exception raised while reading or tracking is
	 * logged and not shown to the user.
	 */
	private View.OnClickListener purchaseClickListener = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
	try {
	String appId = "123";
	String productId = productIdInput.getText().toString();
		String orderId = orderIdInput.getText().toString();
	 // The UTC timestamp string from Utilities is wrapped as "/Date(<utc string>)/" before it is
	 // passed on.
	 String date = "/Date(" + Utilities.getDateTimeUtcAsString() + ")/";
		// An unparseable price or quantity falls back to 0 through the helpers below instead of
		// throwing, so an empty price field sends 0.0.
		float price = stringToFloat(priceInput.getText().toString()).floatValue();
		String currencyCode = currencyInput.getText().toString();
		int quantity = stringToInteger(quantityInput.getText().toString()).intValue();
		String productName = productNameInput.getText().toString();
		
	 BillingCallback.trackPurchase(productId, orderId, date, price, currencyCode, quantity, productName);
	 }
	 catch (Exception e) {
	 Log.e("AdvertiserActionsActivity: Unexpected exception caught in onTrackPurchase listener.", e);

	 }
	 }

		// Returns 0 for null, empty or non-numeric text such as "abc", logging the parse error;
		// "2.5" gives 2.5.
		private static Float stringToFloat(String value) {
			float numValue = 0;
			try {
				numValue = (Float.parseFloat(value));
			} catch (Exception e) {
				Log.e("AdvertiserActionsActivity: Caught unexpected exception in stringToFloat()", e);
			}

			return numValue;
		}

		// Uses the same fallback for integers: "3" gives 3, while "3.0" or an out-of-range value
		// like "99999999999" gives 0.
		private static Integer stringToInteger(String num) {
			int numValue = 0;
			try {
				numValue = (Integer.parseInt(num));
			} catch (Exception e) {
				Log.e("AdvertiserActionsActivity: Caught unexpected exception in stringToInteger()", e);
			}

			return numValue;
		}

		};

		/**
		 * Each click starts a new thread for the app-was-run request; the thread field keeps only
		 * the most recent one.
		 */
		private View.OnClickListener appWasRunClickListener = new View.OnClickListener() {

			private Thread thread;

			@Override
			public void onClick(View v) {
				Runnable r = new Runnable() {
					@Override
					public void run() {
						try {
							if (appIdInput != null) {
								// Non-numeric input throws NumberFormatException, which is caught
								// below, so no request is made.
								int appId = Integer.parseInt(appIdInput.getText().toString());
								// A fresh AdvertiserSDK is built per click, with this activity as
								// both the context and the listener.
								AdvertiserSDK sdk = new AdvertiserSDK(AdvertiserActionsActivity.this, true, AdvertiserActionsActivity.this);
								sdk.appWasRun(appId);
								Log.d("AdvertiserActionsActivity: Running AppWasRun request with AppId " + appId);
							} else {
								Log.d("AdvertiserActionsActivity: Cannot find AppId editbox");
							}
						} catch (Exception e) {
							Log.e("AdvertiserActionsActivity: Unexpected exception caught in onAppWasRun listener.", e);
						}
					}					
				};
				thread = new Thread(r);
				thread.start();
			}
		};

		/**
		 * Unlike app-was-run, this request is issued directly on the thread that delivered the
		 * click.
		 */
		private View.OnClickListener actionTakenClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (actionIdInput != null) {
						// As with the app id, non-numeric text ends in the catch block below
						// without sending anything.
						int actionId = Integer.parseInt(actionIdInput.getText().toString());
						AdvertiserSDK sdk = new AdvertiserSDK(AdvertiserActionsActivity.this, true, AdvertiserActionsActivity.this);
						sdk.actionTaken(actionId);
						Log.d("AdvertiserActionsActivity: Running ActionTaken request with ActionId " + actionId);						
					} else {
						Log.d("AdvertiserActionsActivity: Cannot find ActionTaken editbox");	
					}
				} catch (Exception e) {
					Log.e("AdvertiserActionsActivity: Unexpected exception caught in onActionTaken listener.", e);	
				}
			}
		};

	@Override
	public void onActionComplete(Boolean success) {
		Log.i("DemoAdvertiser: Action " + (success ? "successful." : "failed."));
	}
}
