/*
 * Minimal test screen with three buttons: two send fixed app-was-run and action-taken events
 * through one AdvertiserSDK created in onCreate, and the third opens a custom CTA dialog. The
 * dialog is kept in a field so onDestroy can dismiss it.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torvario.iland.R;
import com.nativex.advertiser.AdvertiserSDK;
import com.nativex.common.Log;
import com.nativex.monetization.dialogs.custom.CTADialog;

public class AdvertiserTestActivity extends Activity {

    /**
     * Shared by both event listeners, and created before setContentView so it exists before any
     * click can happen.
     */
    AdvertiserSDK advertiserSdk = null;

    Button appWasRunButton = null;
    Button actionTakenButton = null;
	Button dialogButton = null;

    int appId = 5010;
    /**
     * This is never assigned in the shown code, so the action-taken click sends Java's default
     * value of 0.
     */
    int actionId;

	CTADialog ctaDialog;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        advertiserSdk = new AdvertiserSDK(this);
        setContentView(R.layout.advertiser_test);

        Log.enableLogging(true);

        appWasRunButton = (Button)findViewById(R.id.appWasRunTestButton);
        actionTakenButton = (Button)findViewById(R.id.actionTakenTestButton);
		dialogButton = (Button) findViewById(R.id.dialogButton);

        appWasRunButton.setOnClickListener(new View.OnClickListener() {
        	
            @Override
            public void onClick(View v) {                
            	Log.d("AppWasRun button clicked");
            	advertiserSdk.appWasRun(appId);
            }
        });

        actionTakenButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	advertiserSdk.actionTaken(actionId);
            }
        });

		dialogButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click replaces the field, so only the most recently opened dialog is
				// dismissed in onDestroy.
				ctaDialog = new CTADialog(AdvertiserTestActivity.this);
				ctaDialog.setTitle("Custom Alert Dialog");
				ctaDialog.show();
			}
		});
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is still null if the dialog button was never pressed.
		if (ctaDialog != null) {
			ctaDialog.dismiss();
		}
	}
}
