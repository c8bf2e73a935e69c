/*
 * Drives a manual test screen for the monetization and advertiser SDK: each button calls one SDK
 * entry point and reports the outcome as a log line and, when the menu toggle allows, a toast.
 * onCreate wires every button, initializes the advertiser side, then calls setServer and
 * initializePublisher with values saved in the testPrefs preferences, which the publisher dialog
 * edits and re-applies. Most handlers first check MonetizationManager.isInitialized() and open
 * that dialog instead when it is false, and most clear Request.defaultClient so a stub left by
 * TestOfferWall is dropped. TestOfferWall and TestCtaOffers replace SDK networking with local
 * fakes, a stub HTTP client and, through reflection, a stub ServerRequestManager, while setServer
 * and applyDeviceOverrides rewrite SDK server and device state, so these effects last until
 * something resets them. Sessions are created in onResume and ended in onPause, and the SDK is
 * released in onDestroy.
 */
package com.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvario.iland.R;
import com.nativex.advertiser.AdvertiserListener;
import com.nativex.advertiser.AdvertiserManager;
import com.nativex.advertiser.AdvertiserSessionManager;
import com.nativex.advertiser.Device;
import com.nativex.advertiser.DeviceManager;
import com.nativex.advertiser.SharedPreferenceManager;
import com.nativex.common.Log;
import com.nativex.common.OnTaskCompletedListener;
import com.nativex.common.Request;
import com.nativex.common.ServerConfig;
import com.nativex.common.billingtracking.BillingInputs;
import com.nativex.monetization.DialogInputs;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.Balance;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.business.DeviceHistoryResponseData;
import com.nativex.monetization.business.GetCTAOffersResponseData;
import com.nativex.monetization.business.GetHistoryRequestData;
import com.nativex.monetization.business.GetOfferHistoryResponseData;
import com.nativex.monetization.business.GetQualifiedOffersRequestData;
import com.nativex.monetization.business.GetQualifiedOffersResponseData;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.business.SaveOfferClickRequestData;
import com.nativex.monetization.business.SaveOfferClickResponseData;
import com.nativex.monetization.business.VirtualCurrency;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.communication.ServerResponseHandler;
import com.nativex.monetization.communication.responses.GetCTAOffersResponse;
import com.nativex.monetization.dialogs.custom.CTADialog;
import com.nativex.monetization.enums.ConversionStatus;
import com.nativex.monetization.enums.SDKResult;
import com.nativex.monetization.listeners.BannerCreated;
import com.nativex.monetization.listeners.ClickListenerV2;
import com.nativex.monetization.listeners.CurrencyListenerBase;
import com.nativex.monetization.listeners.CurrencyListenerV1;
import com.nativex.monetization.listeners.CurrencyListenerV2;
import com.nativex.monetization.listeners.OnGetCTAOffersCompletedListener;
import com.nativex.monetization.listeners.OnInterstitialDownloadComplete;
import com.nativex.monetization.listeners.OnSDKResult;
import com.nativex.monetization.listeners.ResponseListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.ImageService;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.util.Utilities;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class TestActivity extends Activity {

	/**
	 * Holds every persisted test setting: appId, packageName, deviceId, server, the four device
	 * override keys and ShowMessagesEnabled. It is assigned in onCreate before any other member
	 * reads it.
	 */
	SharedPreferences prefs;
	/**
	 * Last base URL picked by setServer; it is updated even when the reflective write into
	 * ServerConfig fails.
	 */
	private String serverUrl;
	/**
	 * Non-blank, so applyDeviceOverrides passes it to setIpAddress on every run.
	 */
	private String ipAddress = "203.0.113.10";
	private boolean debugFlag = false;
	/**
	 * Checked for null in onConfigurationChanged, which forwards orientation changes to it;
	 * CtaProgressHandler keeps its own separate dialog field.
	 */
	private CTADialog ctaDialog;

    /**
     * Wires each button to its listener field, initializes the advertiser side, then restores the
     * saved publisher settings. setServer runs before initializePublisher so the SDK starts
     * against the chosen server. With nothing saved, the defaults below are used, so a first
     * launch initializes without opening the dialog; tryAgain is true here, so a failed validation
     * opens the publisher dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_main);
        
        // showMessages is read right away so toasts follow the saved toggle from the first
        // callback on.
        prefs = getSharedPreferences("testPrefs", Context.MODE_PRIVATE);
        showMessages = prefs.getBoolean("ShowMessagesEnabled", true);
        
        View appWasRun = findViewById(R.id.actionbtn0);
        View actionTaken = findViewById(R.id.actionbtn1);
        View trackInAppPurchase = findViewById(R.id.actionbtn2);
        
        appWasRun.setOnClickListener(appWasRunListener);
        actionTaken.setOnClickListener(actionTakenListener);
        trackInAppPurchase.setOnClickListener(billingTrackingListener);
        
        View offerWall = findViewById(R.id.offerTrayBtn);
        View webOfferWall = findViewById(R.id.webOfferTrayBtn);
        View testOfferWall = findViewById(R.id.testOfferWallBtn);
        View setCredentials = findViewById(R.id.setCredentialsBtn);
        
        offerWall.setOnClickListener(offerWallListener);
        webOfferWall.setOnClickListener(webOfferWallListener);
        testOfferWall.setOnClickListener(testOfferWallListener);
        setCredentials.setOnClickListener(sessionClickListener);
        
        View featuredOfferDialog = findViewById(R.id.bannerBtn0);
        View cacheFeaturedOffer = findViewById(R.id.bannerBtn4);
        View showCachedFeaturedOffer = findViewById(R.id.bannerBtn5);
        View showFeaturedOfferBanner = findViewById(R.id.bannerBtn2);
        View dismissFeaturedOfferBanner = findViewById(R.id.bannerBtn3);
        View showFeaturedOfferInterstitial = findViewById(R.id.bannerBtn1);
        
        featuredOfferDialog.setOnClickListener(featuredOfferDialogListener);
        cacheFeaturedOffer.setOnClickListener(cacheFeaturedOfferListener);
        showCachedFeaturedOffer.setOnClickListener(showCachedFeaturedOfferListener);
        showFeaturedOfferBanner.setOnClickListener(featuredOfferBannerListener);
        dismissFeaturedOfferBanner.setOnClickListener(dismissFeaturedOfferBannerListener);
        showFeaturedOfferInterstitial.setOnClickListener(featuredOfferInterstitialListener);
        
        View redeemCurrency = findViewById(R.id.balancesBtn0);
        View availableBalances = findViewById(R.id.balancesBtn1);
        View transferBalances = findViewById(R.id.balancesBtn2);
        
        redeemCurrency.setOnClickListener(redeemCurrencyListener);
        availableBalances.setOnClickListener(availableBalancesListener);
        transferBalances.setOnClickListener(transferBalancesListener);
        
        View showNonRewardBanner = findViewById(R.id.maapBtn0);
        View showNonRewardInterstitial = findViewById(R.id.maapBtn5);
        View showNonRewardWebOfferWall = findViewById(R.id.maapBtn10);
        View downloadInterstitial = findViewById(R.id.maapBtn6);
        View showExistingInterstitial = findViewById(R.id.maapBtn7);
        View createBanner = findViewById(R.id.maapBtn2);
        View showBanner = findViewById(R.id.maapBtn3);
        View destroyBanner = findViewById(R.id.maapBtn1);
        View bannerTheme = findViewById(R.id.maapBtn4);
        View interstitialTheme = findViewById(R.id.maapBtn8);
        
        showNonRewardBanner.setOnClickListener(nonRewardBannerListener);
        showNonRewardInterstitial.setOnClickListener(interstitialListener);
        showNonRewardWebOfferWall.setOnClickListener(nonRewardOfferWallListener);
        downloadInterstitial.setOnClickListener(interstitialDownloadListener);
        showExistingInterstitial.setOnClickListener(pendingInterstitialListener);
        createBanner.setOnClickListener(bannerCreateListener);
        showBanner.setOnClickListener(showBannerListener);
        destroyBanner.setOnClickListener(destroyBannerListener);
        bannerTheme.setOnClickListener(bannerThemeListener);
        interstitialTheme.setOnClickListener(interstitialThemeListener);
        
        View rateApp = findViewById(R.id.PromoItemsBtn0);
        View upgradeApp = findViewById(R.id.PromoItemsBtn1);
        View testCta = findViewById(R.id.PromoItemsBtn2);
        View release = findViewById(R.id.PromoItemsBtn5);
        View showDeviceInfo = findViewById(R.id.PromoItemsBtn4);
        View showCustomDialog = findViewById(R.id.PromoItemsBtn6);
        
        rateApp.setOnClickListener(rateAppListener);
        upgradeApp.setOnClickListener(upgradeAppListener);
        testCta.setOnClickListener(testCtaListener);
        release.setOnClickListener(releaseListener);
        showDeviceInfo.setOnClickListener(showDeviceInfoListener);
        showCustomDialog.setOnClickListener(showCustomDialogListener);
        
        View ctaOffers = findViewById(R.id.balancesBtn3);
        ctaOffers.setOnClickListener(ctaListener);
        
        // The result is always logged, while the toast depends on showMessages; runOnUiThread lets
        // the toast be shown from whichever thread reports the result.
        AdvertiserManager.initialize(this, true, new AdvertiserListener() {
			
			@Override
			public void onActionComplete(Boolean result) {
				final String message = "Action " + (result ? "successful." : "failed.");
				Log.d("Debug Message: " + message);
				if (showMessages) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
        
        // These defaults apply when a key was never saved and match what the publisher dialog
        // pre-fills, so both paths start from the same values.
        String packageName = prefs.getString("packageName", "com.demogames.torch");
        int appId = prefs.getInt("appId", 11103);
        String deviceId = prefs.getString("deviceId", "304005555779825665");
        // Any stored value other than 1 or 2 selects the default server in setServer.
        setServer(prefs.getInt("server", 0));
        initializePublisher(appId, packageName, deviceId, true);
    }

	/**
	 * The Menu0 icon mirrors showMessages: the on indicator when toasts are enabled, the off
	 * indicator otherwise.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.test, menu);
		
		MenuItem item = menu.findItem(R.id.Menu0);
		item.setIcon(showMessages ? android.R.drawable.button_onoff_indicator_on : android.R.drawable.button_onoff_indicator_off);
		return true;
	}
	
	/**
	 * Menu0 flips showMessages, saves it so the next launch keeps it, and refreshes the icon; the
	 * other three items open dialogs built in onCreateDialog. Unknown items fall through to the
	 * default handling, whose result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		switch (item.getItemId()) {
		case R.id.Menu0:
			showMessages = !showMessages;
			prefs.edit().putBoolean("ShowMessagesEnabled", showMessages).commit();
			item.setIcon(showMessages ? android.R.drawable.button_onoff_indicator_on : android.R.drawable.button_onoff_indicator_off);
			break;
		case R.id.Menu1:
			showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			break;
		case R.id.Menu2:
			showDialog(DEVICE_IDS_DIALOG_ID);
			break;
		case R.id.Menu3:
			showDialog(CUSTOM_DIALOG_ID);
			break;
		default:
			result = super.onOptionsItemSelected(item);
				break;
		}
		
		return result;
	}
	
	/**
	 * In-memory copies of the device overrides: loaded from preferences in initializePublisher,
	 * rewritten by the device ids dialog, and applied by applyDeviceOverrides, which skips any
	 * that are null or blank.
	 */
	String androidId = null;
	String androidDeviceId = null;
	String serialNumber = null;
	String deviceModel = null;
	
	/**
	 * Returns only what the default returns; this class adds no state of its own to carry across a
	 * configuration change.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return super.onRetainNonConfigurationInstance();
	}
	
	/**
	 * Clearing Request.defaultClient first drops any stub left by TestOfferWall before a session
	 * request goes out. The toast fires only when the reported id differs from the stored one:
	 * with sessionId 0 and a callback id of 42 it shows "SessionId -> 42", and a later resume that
	 * reports 42 again stays silent. The id is stored in both cases.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		Request.defaultClient = null;
		if (MonetizationManager.isInitialized()) {
			MonetizationManager.createSession(new SessionListener() {
				
				@Override
				public void createSessionCompleted(boolean result, boolean newSession, long sessionId) {
					if (TestActivity.this.sessionId != sessionId) {
						final String message = "Session" + (result ? "Id -> " + sessionId : " creation failed");
						Log.d("Debug Message: " + message);
						if (showMessages) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
					
					TestActivity.this.sessionId = sessionId;
				}
			});
		}
	}
	
	/**
	 * Ends the SDK session on each pause while initialized, pairing with the createSession call in
	 * onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		if (MonetizationManager.isInitialized()) {
			ServerRequestManager.getInstance().endSession(new OnTaskCompletedListener() {
				
				@Override
				public void onTaskCompleted(String data) {
					final String message = "Session ended";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}, false);
		}
	}
    
    /**
     * Releases the SDK when the activity goes away; the release button and the publisher dialog
     * call the same method earlier.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	MonetizationManager.release();
    }
    
    /**
     * Lets an open CTA dialog lay itself out for the new orientation; nothing is forwarded while
     * the field is null.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	
    	if (ctaDialog != null) {
    		ctaDialog.onOrientationChange();
    	}
    }
    
    /**
     * Shows the current session id when one exists, otherwise creates a session with the same
     * change-only toast rule as onResume. Unlike most handlers it does not clear
     * Request.defaultClient first.
     */
    public View.OnClickListener sessionClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				if (SessionManager.hasSession()) {
					final String message = "SessionId -> " + SessionManager.getSessionId();
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
					
				} else {
					MonetizationManager.createSession(new SessionListener() {
						
						@Override
						public void createSessionCompleted(boolean result, boolean newSession, long sessionId) {
							if (TestActivity.this.sessionId != sessionId) {
								final String message = "Session" + (result ? "Id -> " + sessionId : " creation failed");
								Log.d("Debug Message: " + message);
								if (showMessages) {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
							
							TestActivity.this.sessionId = sessionId;
						}
					});
				}
			}
		}
	};
	    
    /**
     * Two-click toggle: the first click reveals EditText0 and relabels the button, the second
     * parses the entered id, sends it, hides the field and restores the label. The field is hidden
     * again even when the input was rejected, so a retry starts with another reveal click.
     */
    private View.OnClickListener appWasRunListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				EditText editText = (EditText)findViewById(R.id.EditText0);
				Button actionButton = (Button)findViewById(R.id.actionbtn0);
				
				if (editText.getVisibility() == View.VISIBLE) {
					//Parse entered int
					String text = editText.getText().toString();
					// -1 doubles as the failure marker: a parse error leaves it, so the > 0 check
					// below also fails. Input "abc" therefore produces both the invalid and the
					// must-be-positive messages, while "0" parses and produces only the second.
					int appId = -1;
					try {
						appId = Integer.parseInt(text);
					} catch (Exception e) {
						Log.e("TestActivity: Exception caught while parsing AppId for AppWasRun request", e);
						final String message = "The entered AppId is invalid";
						Log.d("Debug Message: " + message);
						if (showMessages) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							});
						} 
					}
					
					if (appId > 0) {
						AdvertiserManager.appWasRun(appId);
					} else {
						final String message = "AppId parameter must be > 0";
						Log.d("Debug Message: " + message);
						if (showMessages) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
					
					actionButton.setText("AppWasRun");
					editText.setVisibility(View.GONE);
				} else {
					editText.setVisibility(View.VISIBLE);
					actionButton.setText("Make Request");
				}
			}
		}
	};
	    
    /**
     * Same reveal-then-send toggle as appWasRunListener, using EditText2 and actionTaken; -1 again
     * marks a failed parse, so that case also reaches the must-be-positive message.
     */
    private View.OnClickListener actionTakenListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				EditText editText = (EditText)findViewById(R.id.EditText2);
				Button actionButton = (Button)findViewById(R.id.actionbtn1);
				if (editText.getVisibility() == View.VISIBLE) {
					String text = editText.getText().toString();
					int actionId = -1;
					try {
						actionId = Integer.parseInt(text);
					} catch (Exception e) {
						Log.e("TestActivity: Exception caught while parsing ActionId for ActionTaken request", e);
						final String message = "The entered ActionId is invalid";
						Log.d("Debug Message: " + message);
						if (showMessages) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
					
					if (actionId > 0) {
						AdvertiserManager.actionTaken(actionId);
					} else {
						final String message = "ActionId parameter must be > 0";
						Log.d("Debug Message: " + message);
						if (showMessages) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
					
					actionButton.setText("ActionTaken");
					editText.setVisibility(View.GONE);
				} else {
					editText.setVisibility(View.VISIBLE);
					actionButton.setText("Make Request");
				}
			}
		}
	};
	
	/**
	 * Reveal-then-send toggle for purchase tracking: the first click shows the input block and
	 * relabels the button, the second builds BillingInputs from the six fields and hides the block
	 * whatever the outcome.
	 */
	private View.OnClickListener billingTrackingListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				View layout = findViewById(R.string.billing_inputs);
				Button trackButton = (Button)findViewById(R.id.actionbtn2);
				
				if (layout.getVisibility() == View.VISIBLE) {
					EditText productId = (EditText)findViewById(R.string.billing_product_id);
					EditText transactionId = (EditText)findViewById(R.string.billing_transaction_id);
					EditText costPerItem = (EditText)findViewById(R.string.billing_cost_per_item);
					EditText currencyLocale = (EditText)findViewById(R.string.billing_currency_locale);
					EditText quantity = (EditText)findViewById(R.string.billing_quantity);
					EditText productTitle = (EditText)findViewById(R.string.billing_product_title);
					
					// Everything up to and including trackInAppPurchase sits in one try, so a bad
					// cost (parsed as float) or quantity (parsed as int) aborts before anything is
					// sent, and an exception from the SDK call itself is also reported as Invalid
					// inputs. The transaction time is not typed in; it is the current UTC time
					// from Utilities.
					try {
						BillingInputs inputs = new BillingInputs();
						inputs.setStoreProductId(productId.getText().toString());
						inputs.setStoreTransactionId(transactionId.getText().toString());
						inputs.setStoreTransactionTimeUTC(Utilities.getDateTimeUtcAsString());
						inputs.setCostPerItem(Float.parseFloat(costPerItem.getText().toString()));
						inputs.setCurrencyLocale(currencyLocale.getText().toString());
						inputs.setQuantity(Integer.parseInt(quantity.getText().toString()));
						inputs.setProductTitle(productTitle.getText().toString());
						MonetizationManager.trackInAppPurchase(inputs);
					} catch (Exception e) {
						Log.e("TestActivity: Exception caught while reading billing tracking information", e);
						final String message = "Invalid inputs";
						Log.d("Debug Message: " + message);
						if (showMessages) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
					
					trackButton.setText("Billing Tracking");
					layout.setVisibility(View.GONE);
				} else {
					trackButton.setText("Track");
					layout.setVisibility(View.VISIBLE);
				}
			}
		}
	};
	    
    /**
     * Shows the featured offer interstitial directly; unlike its neighbours it leaves
     * Request.defaultClient as it is.
     */
    private View.OnClickListener featuredOfferInterstitialListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				MonetizationManager.showFeaturedOfferInterstitial(TestActivity.this);
			}
		}
	};
    
	/**
	 * Gates every toast in this class; log lines are written regardless. It starts true, then
	 * onCreate replaces it with the saved ShowMessagesEnabled value.
	 */
	private boolean showMessages = true; 
	
	/**
	 * Last session id reported to a SessionListener; each new report is compared with it so a
	 * toast appears only when the id changes. Starts at 0.
	 */
	private long sessionId = 0;
	
	/**
	 * Opens the native offer wall after dropping any stub client installed by TestOfferWall.
	 */
	private View.OnClickListener offerWallListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				MonetizationManager.showOfferWall();
			}
		}
	};
	
	/**
	 * Relies only on the boolean from showWebOfferWall and skips the isInitialized check; a false
	 * return is reported with the no-session hint.
	 */
	private View.OnClickListener webOfferWallListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.showWebOfferWall()) {
				final String message = "Web Offerwall cannot be shown. Most common reasong - No Session.";
				Log.d("Debug Message: " + message);
				if (showMessages) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}
	};
	
	private View.OnClickListener featuredOfferDialogListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				MonetizationManager.showFeaturedOfferDialog(TestActivity.this);
			}
		}
	};
	
	/**
	 * Asks the SDK to fetch and keep a featured offer; the callback only reports availability, and
	 * showCachedFeaturedOfferListener displays what was kept.
	 */
	private View.OnClickListener cacheFeaturedOfferListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				MonetizationManager.getAndCacheFeaturedOffer(TestActivity.this, new ResponseListener() {
					
					@Override
					public void onComplete(boolean result) {
						Log.d("TestActivity: Featured offer " + (result ? "" : "not ") + "available");
						final String message = "Featured offer is " + (result ? "" : "not ") + "available";
						Log.d("Debug Message: " + message);
						if (showMessages) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				});
			}
		}
	};
	
	/**
	 * Shows the offer kept by cacheFeaturedOfferListener; no result is reported here.
	 */
	private View.OnClickListener showCachedFeaturedOfferListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				MonetizationManager.showCachedFeaturedOffer(TestActivity.this);
			}
		}
	};
	
	/**
	 * Creates a fresh LinearLayout, lets the SDK fill it with the featured offer banner, then
	 * layers it over the existing content at full width and wrapped height. Each click adds
	 * another such layer.
	 */
	private View.OnClickListener featuredOfferBannerListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				LinearLayout topNavigation = new LinearLayout(TestActivity.this);
				MonetizationManager.showFeaturedOfferBanner(topNavigation, params, 0);
				
				TestActivity.this.addContentView(topNavigation, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
	};
	
	/**
	 * Asks the SDK to dismiss its featured offer banner; the LinearLayouts added by
	 * featuredOfferBannerListener stay in the view tree.
	 */
	private View.OnClickListener dismissFeaturedOfferBannerListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				MonetizationManager.dismissFeaturedOfferBanner();
			}
		}
	};
	
	/**
	 * Starts a redemption; the V2 listener receives a receipt id and the balances. A null or empty
	 * list yields the none-redeemed message.
	 */
	private View.OnClickListener redeemCurrencyListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				MonetizationManager.redeemCurrency(TestActivity.this, new CurrencyListenerV2() {
					
					@Override
					public void onRedeem(String receiptId, List<Balance> balances) {
						if (balances == null || balances.size() == 0) {
							final String message = "No balances were redeemed";
							Log.d("Debug Message: " + message);
							if (showMessages) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
									}
								});
							}
						} else {
							Log.d("TestActivity: RedeemCurrency finished - ReceiptId = " + receiptId);
							// One line per balance after a header: receipt r1 with Coins 50 and
							// Gems 5 gives "ReceiptId: r1", "Balances Redeemed: ", then
							// tab-indented "Coins: 50" and "Gems: 5", each ending in a newline.
							String message = "ReceiptId: " + receiptId + "\n";
							message += "Balances Redeemed: \n";
							for (Balance balance : balances) {
								Log.d("TestActivity: Balance Avarded - " + balance.getDisplayName() + " - " + balance.getAmount());
								message += "\t" + balance.getDisplayName() + ": " + balance.getAmount() + "\n";
							}
							// Copied to a final local because the Runnable below cannot capture
							// the reassigned message variable.
							final String text = message;
							Log.d("Debug Message: " + message);
							if (showMessages) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(TestActivity.this, text, Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
				});
			}
		}
	};
	
	/**
	 * Only reports whether balances are available; it does not list them.
	 */
	private View.OnClickListener availableBalancesListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				MonetizationManager.getAvailableBalances(TestActivity.this, new ResponseListener() {
					
					@Override
					public void onComplete(boolean result) {
						Log.d("TestActivity: Balances are " +( result ? "" : "not ") + "available");
						if (result) {
							// Inside this branch result is true, so the text always reads Balances
							// are available.
							final String message = "Balances are " + (result ? "" : "not ") + "available";
							Log.d("Debug Message: " + message);
							if (showMessages) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
									}
								});
							}
						} else {
							final String message = "No balances available";
							Log.d("Debug Message: " + message);
							if (showMessages) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
				});
			}
		}
	};
	
	/**
	 * transferBalances returns its list synchronously, so the message is built right here rather
	 * than in a callback. Null and empty lists are treated alike.
	 */
	private View.OnClickListener transferBalancesListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				List<Balance> balances = MonetizationManager.transferBalances(TestActivity.this, true);
				if (balances == null || balances.size() == 0) {
					final String message = "No balances to transfer";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				} else {
					String message = "Balances Transferred:\n";
					for (Balance balance : balances) {
						Log.d("TestActivity: Balance transfered - " + balance.getDisplayName() + " - " + balance.getAmount());
						message += "\t" + balance.getDisplayName() + ": " + balance.getAmount() + "\n";
					}
					// Final copy for the Runnable, for the same capture reason as in
					// redeemCurrencyListener.
					final String text = message;
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, text, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}
	};

	/**
	 * Created lazily by the banner-create callback and inserted as the first child of
	 * RelativeLayout0; it then holds every downloaded banner until destroyBannerListener empties
	 * it.
	 */
	private ViewGroup bannerContainer;
	/**
	 * Lets the SDK place its non-reward banner into RelativeLayout0 in one call; a false return is
	 * reported as a missing session.
	 */
	private View.OnClickListener nonRewardBannerListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				if (!MonetizationManager.showNonRewardBanner(TestActivity.this, R.id.RelativeLayout0, null, 0)) {
					final String message = "MAAP Banner failed. No session";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}
	};
	
	/**
	 * Shows a non-reward interstitial in one call; a false return is reported with the no-session
	 * hint.
	 */
	private View.OnClickListener interstitialListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				if (!MonetizationManager.showInterstitial(TestActivity.this)) {
					final String message = "Interstitial loading failed. Most common reason - No Session";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}
	};
	
	/**
	 * Opens the non-reward web offer wall; a false return is reported with the no-session hint.
	 */
	private View.OnClickListener nonRewardOfferWallListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				if (!MonetizationManager.showNonRewardWebOfferWall()) {
					final String message = "MAAP Offerwall loading failed. Most common reason - No Session";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}
	};
	
	/**
	 * Requests an interstitial with a completion callback. Two separate outcomes are reported: a
	 * false return means the request did not start and is shown as no session, while the callback
	 * later says whether the download succeeded.
	 */
	private View.OnClickListener interstitialDownloadListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				if (!MonetizationManager.showInterstitial(TestActivity.this, new OnInterstitialDownloadComplete() {
					
					@Override
					public void downloadComplete(boolean downloadSucced) {
						if (downloadSucced) {
							final String message = "MAAP Interstitial available";
							Log.d("Debug Message: " + message);
							if (showMessages) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
									}
								});
							}
						} else {
							final String message = "MAAP Interstitial download failed";
							Log.d("Debug Message: " + message);
							if (showMessages) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
				}, false)) {
					final String message = "MAAP Interstitial failed. No Session";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}
	};
	
	/**
	 * Shows an interstitial the SDK already holds; a false return is reported as nothing stored.
	 */
	private View.OnClickListener pendingInterstitialListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				if (!MonetizationManager.showPendingInterstitial(TestActivity.this)) {
					final String message = "No stored MAAP Interstitial offer to show.";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}
	};
	
	/**
	 * Asks for a non-reward banner view through BannerCreated instead of letting the SDK place it,
	 * so this class decides where it goes. A false return means the request did not start; a null
	 * banner in the callback means the download failed.
	 */
	private View.OnClickListener bannerCreateListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				if (!MonetizationManager.showNonRewardBanner(TestActivity.this, new BannerCreated() {
					
					@Override
					public void bannerCreated(View banner) {
						if (banner != null) {
							// Kept so showBannerListener can make it visible later; it is assigned
							// before the initialization re-check, so it is stored even when that
							// check fails.
							bannerView = banner;
							
							// The callback arrives after the click, so the SDK may have been
							// released in between; the banner is attached only while it is still
							// initialized.
							if (!MonetizationManager.isInitialized()) {
								showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
							} else {
								Request.defaultClient = null;
								
								// Built once and put at index 0 of RelativeLayout0 so it comes
								// before the other children; later banners are appended to this
								// same container.
								if (bannerContainer == null) {
									bannerContainer = new LinearLayout(TestActivity.this);
									((ViewGroup)findViewById(R.id.RelativeLayout0)).addView(bannerContainer, 0);
								}
								
								bannerContainer.addView(banner);
							}
							
							final String message = "MAAP Banned downloaded succesfully";
							Log.d("Debug Message: " + message);
							if (showMessages) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
									}
								});
							}
						} else {
							final String message = "MAAP Banner download failed";
							Log.d("Debug Message: " + message);
							if (showMessages) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
				}, false)) {
					final String message = "MAAP Banner failed. No Session";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}
	};
	
	/**
	 * Set only by the banner-create callback; nothing in this class resets it,
	 * destroyBannerListener included.
	 */
	private View bannerView = null;
	/**
	 * Only changes visibility of the stored banner; attaching it to the layout happened when it
	 * was created.
	 */
	private View.OnClickListener showBannerListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				if (bannerView != null) {
					bannerView.setVisibility(View.VISIBLE);
				} else {
					final String message = "No stored MAAP Banner offer to show.";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}
	};
	
	/**
	 * Destroys the banner on the SDK side, then empties the local container; the container itself
	 * stays in the layout and is reused by the next create.
	 */
	private View.OnClickListener destroyBannerListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				MonetizationManager.destroyNonRewardBanner();
				if (bannerContainer != null) {
					bannerContainer.removeAllViews();
				}
			}
		}
	};
	
	/**
	 * Opens the banner theme dialog; no initialization check is made first.
	 */
	View.OnClickListener bannerThemeListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showDialog(SET_THEME_DIALOG_BANNER_ID);
		}
	};
	
	/**
	 * Opens the interstitial theme dialog, also without an initialization check.
	 */
	View.OnClickListener interstitialThemeListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showDialog(SET_THEME_DIALOG_INTERSTITIAL_ID);
		}
	};
	
	/**
	 * Reveal-then-send toggle: the first click clears and shows the currency inputs, the second
	 * builds DialogInputs and opens the rate dialog. The user's choice arrives in
	 * rateUpgradeResultListener.
	 */
	private View.OnClickListener rateAppListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				View layout = findViewById(R.id.rateDialogInputs);
				
				if (layout.getVisibility() == View.VISIBLE) {
					EditText currencyName = (EditText)findViewById(R.id.rateDialogCurrencyNameInput);
					EditText currencyAmount = (EditText)findViewById(R.id.rateDialogCurrencyAmountInput);
					
					String name = currencyName.getText().toString();
					// An empty or non-numeric amount falls back to 0 instead of blocking the
					// dialog; the name is sent as typed, possibly empty.
					int amount = 0;
					
					try {
						amount = Integer.parseInt(currencyAmount.getText().toString());
					} catch (Exception e) {
						amount = 0;
						Log.e("TestActivity: Exception caught while reading rate app inputs", e);
					}
					
					DialogInputs inputs = new DialogInputs();
					inputs.setCurrencyAmount(amount);
					inputs.setCurrencyName(name);
					// The icon is reloaded from logo.png in the app's assets on each send.
					inputs.setIcon(new ImageService().loadDrawableFromAssets(TestActivity.this, "logo.png"));
					MonetizationManager.rateMyApp(TestActivity.this, inputs, rateUpgradeResultListener);
					
					layout.setVisibility(View.GONE);
					
					Button button = (Button)v;
					button.setText("Rate App");
				} else {
					layout.setVisibility(View.VISIBLE);
					EditText currencyName = (EditText)findViewById(R.id.rateDialogCurrencyNameInput);
					EditText currencyAmount = (EditText)findViewById(R.id.rateDialogCurrencyAmountInput);
					
					// Setting null empties the fields so values from the previous round do not
					// carry over.
					currencyName.setText(null);
					currencyAmount.setText(null);
					
					Button button = (Button)v;
					button.setText("Show Rate Dialog");
				}
			}
		}
	};
	
	/**
	 * Same toggle as rateAppListener but for the upgrade dialog; here the inputs are looked up
	 * before the branch because both branches use them.
	 */
	private View.OnClickListener upgradeAppListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				View layout = findViewById(R.id.upgradeDialogInputs);
				EditText currencyName = (EditText)findViewById(R.id.upgradeDialogCurrencyNameInput);
				EditText currencyAmount = (EditText)findViewById(R.id.upgradeDialogCurrencyAmountInput);
				
				if (layout.getVisibility() == View.VISIBLE) {
					String name = currencyName.getText().toString();
					int amount = 0;
					
					try {
						amount = Integer.parseInt(currencyAmount.getText().toString());
					} catch (Exception e) {
						amount = 0;
						Log.e("TestActivity: Exception caught while reading upgrade app inputs", e);
					}
					DialogInputs inputs = new DialogInputs();
					inputs.setCurrencyAmount(amount);
					inputs.setCurrencyName(name);
					inputs.setIcon(new ImageService().loadDrawableFromAssets(TestActivity.this, "logo.png"));
					MonetizationManager.upgradeMyApp(TestActivity.this, inputs, rateUpgradeResultListener);
					
					layout.setVisibility(View.GONE);
					
					Button button = (Button)v;
					button.setText("Upgrade App");
				} else {
					layout.setVisibility(View.VISIBLE);
					
					currencyName.setText(null);
					currencyAmount.setText(null);
					
					Button button = (Button)v;
					button.setText("Show Upgrade Dialog");
				}
			}
		}
	};
	
	/**
	 * Shared by the rate and upgrade dialogs. A click with type 100 or 101 shows the matching
	 * message, and any call with clicked false, whatever the type, shows User canceled. So (100,
	 * true) gives the rate message alone, and (101, false) gives only the cancel message.
	 */
	private ClickListenerV2 rateUpgradeResultListener = new ClickListenerV2() {

		@Override
		public void onClick(int dialogType, boolean clicked) {
			switch (dialogType) {
			case 100:
				if (clicked) {
					Log.d("TestActivity: User decided to rate app");
					final String message = "User decided to rate app";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				break;
				
			case 101:
				if (clicked) {
					Log.d("TestActivity: User decided to upgrade app");
					final String message = "User decided to upgrade app";
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				break;
			}
			
			if (!clicked) {
				final String message = "User canceled";
				Log.d("Debug Message: " + message);
				if (showMessages) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
						}
					});
				}
				
				Log.d("TestActivity: User cancelled");
			}
		}
	};
	
	/**
	 * Releases the SDK at once; the activity stays open and the stored sessionId here is left
	 * unchanged.
	 */
	private View.OnClickListener releaseListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			MonetizationManager.release();
		}
	};
	
	/**
	 * The info dialog is removed on dismiss, so each opening reads fresh session and device
	 * values.
	 */
	private View.OnClickListener showDeviceInfoListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				
				showDialog(SHOW_INFO_DIALOG);
			}
		}
	};
	
	View.OnClickListener showCustomDialogListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showDialog(CUSTOM_DIALOG_ID);
		}
	};
	
	/**
	 * Starts the scripted CTA dialog demo; constructing CtaProgressHandler queues all its steps,
	 * so no reference needs to be kept.
	 */
	private View.OnClickListener ctaListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!MonetizationManager.isInitialized()) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			} else {
				Request.defaultClient = null;
				new CtaProgressHandler();
			}
		}
	};
	
	/**
	 * Builds a fresh fake offer set on each click and routes offer wall traffic through a local
	 * stub; there is no initialization check first.
	 */
	private View.OnClickListener testOfferWallListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Request.defaultClient = null;
			
			new TestOfferWall().showTestOfferWall();
		}
	};
	
	/**
	 * Constructing TestCtaOffers installs the stub request manager and, if that works, launches
	 * the video offer screen.
	 */
	private View.OnClickListener testCtaListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Request.defaultClient = null;
			
			new TestCtaOffers();
		}
	};
	
	/**
	 * Keys for the showDialog/onCreateDialog cache. The values are arbitrary but must differ,
	 * since they are switch labels in onCreateDialog and a duplicate would not compile.
	 */
	private static final int PUBLISHER_INITIALIZE_DIALOG_ID = 1431233;
	private static final int SET_THEME_DIALOG_BANNER_ID = 1123232;
	private static final int SET_THEME_DIALOG_INTERSTITIAL_ID = 231233;
	private static final int SHOW_INFO_DIALOG = 2143213;
	private static final int DEVICE_IDS_DIALOG_ID = 32343;
	private static final int CUSTOM_DIALOG_ID = 5533;
	
	/**
	 * Called once per id by showDialog, which then keeps the dialog for reuse. The publisher, info
	 * and device ids dialogs call removeDialog on dismiss, so they are rebuilt, re-reading
	 * preferences or device state, on the next showDialog. The theme and custom dialogs are not
	 * removed, so their cached instance comes back. An id with no case returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case PUBLISHER_INITIALIZE_DIALOG_ID:
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.publisherinputs);
			
			dialog.setTitle("Set Publisher Inputs");
			
			String deviceId = prefs.getString("deviceId", "304005555779825665");
			String packageName = prefs.getString("packageName", "com.demogames.torch");
			int appId = prefs.getInt("appId", 11103);
			
			EditText appIdInput = (EditText)dialog.findViewById(R.id.AppIdInput);
			EditText packageNameInput = (EditText)dialog.findViewById(R.id.PackageNameInput);
			EditText deviceIdInput = (EditText)dialog.findViewById(R.id.DeviceIdInput);
			
			RadioButton defaultServerOption = (RadioButton)dialog.findViewById(R.id.ServerOptionDefault);
			RadioButton betaServerOption = (RadioButton)dialog.findViewById(R.id.ServerOptionBeta);
			RadioButton testServerOption = (RadioButton)dialog.findViewById(R.id.ServerOptionTest);
			
			// Only a positive saved appId pre-fills the field.
			if (appId > 0) {
				appIdInput.setText(new StringBuilder().append(appId).toString());
			}
			if (deviceId != null) {
				deviceIdInput.setText(deviceId);
			}
			if (packageName != null) {
				packageNameInput.setText(packageName);
			}
			
			int serverType = prefs.getInt("server", 0);
			// default is listed first but still matches only values other than 1 and 2; case order
			// does not affect matching.
			switch (serverType ) {
			default: defaultServerOption.setChecked(true); break;
			case 1: betaServerOption.setChecked(true); break;
			case 2: testServerOption.setChecked(true); break;
			}
			
			Button doneBtn = (Button)dialog.findViewById(R.id.DoneBtn);
			Button cancelBtn = (Button)dialog.findViewById(R.id.CancelBtn);
			
			
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismissDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
				}
			});
			
			// Validates, saves, points the SDK at the chosen server and re-initializes. Any
			// failure, including a non-numeric appId from parseInt, lands in the catch and shows
			// its message while the dialog stays open.
			doneBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						Integer appId = Integer.parseInt(appIdInput.getText().toString());
						if (appId <= 0) {
							throw new Exception("AppId cannot be <= 0");
						}
						
						String deviceId = deviceIdInput.getText().toString();
						String packageName = packageNameInput.getText().toString();
						if (packageName == null || packageName.equals("")) {
							throw new Exception("Package name must be valid");
						}
						
						
						// If no radio button is checked, 0 is kept, the same as choosing the
						// default server.
						int serverType = 0;
						if (defaultServerOption.isChecked()) {
							serverType = 0;
						} else if (betaServerOption.isChecked()) {
							serverType = 1;
						} else if (testServerOption.isChecked()) {
							serverType = 2;
						}
						
						// Saved before re-initializing so the next launch and a reopened dialog
						// both see the new values.
						SharedPreferences.Editor edit = TestActivity.this.prefs.edit();
						edit.putInt("server", serverType);
						edit.putInt("appId", appId);
						edit.putString("deviceId", deviceId);
						edit.putString("packageName", packageName);
						edit.commit();
						
						// The server is switched before initializePublisher runs; a live SDK is
						// released first, then initialized with the new inputs. tryAgain is false,
						// so a validation failure here does not reopen the dialog.
						setServer(serverType);
						
						if (MonetizationManager.isInitialized()) {
							MonetizationManager.release();
						}
						
						initializePublisher(appId, packageName, deviceId, false);
						
						dismissDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
					} catch (Exception e) {
						Log.e("Set Publiher Inputs Dialog Exception", e);
						Toast.makeText(TestActivity.this, "Invalid inputs: " + e.getMessage(), Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			
			// Removing on dismiss discards the cached dialog so the next open re-reads
			// preferences.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface arg0) {
					TestActivity.this.removeDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
				}
			});
			break;
		case SET_THEME_DIALOG_BANNER_ID:
		case SET_THEME_DIALOG_INTERSTITIAL_ID:
			// One builder serves both theme ids; id picks the message text and, on Set, which SDK
			// setter receives the value.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			builder.setTitle("Set Theme");
			builder.setMessage("Set " + (id == SET_THEME_DIALOG_BANNER_ID ? "banner" : "interstitial") + " theme id");
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setHint("Enter theme id");
			builder.setView(input);
			builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					
					String string = input.getText().toString();
					// Blank input does nothing. Text that fails to parse, such as 9999999999 which
					// is past the int range, shows the parse error and returns before any setter
					// runs.
					if (string != null && string.trim().length() != 0) {
						int themeId;
						try {
							themeId = Integer.parseInt(string);
						} catch (NumberFormatException e) {
							Toast.makeText(TestActivity.this, "Invalid inputs: " + e.getMessage(), Toast.LENGTH_SHORT).show();
							return;
						}
						switch (id) {
						case SET_THEME_DIALOG_BANNER_ID:
							MonetizationManager.setNonRewardBannerThemeId(themeId);
							break;
						
						case SET_THEME_DIALOG_INTERSTITIAL_ID:
							MonetizationManager.setInterstitialThemeId(themeId);
							break;
						}
						
						dismissDialog(id);
					}
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dismissDialog(id);
				}
			});
			
			dialog = builder.create();
			break;
		// Built from live values every time, since the dialog is removed on dismiss.
		case SHOW_INFO_DIALOG:
			String info = "PublisherSessionId: " + SessionManager.getSessionId() + "\n";
			info += "AdvertiserSessionId : " + AdvertiserSessionManager.getAdvertiserSession() + "\n";
			info += "AndroidDeviceId: " + DeviceManager.getDeviceInstance(this).getAndroidDeviceID() + "\n";
			info += "AndroidId: " + DeviceManager.getDeviceInstance(this).getAndroidID() + "\n";
			info += "Serial Number: " + DeviceManager.getDeviceInstance(this).getAndroidSerialNumber() +"\n";
			info += "MAC address: " + DeviceManager.getDeviceInstance(this).getMacWlan() + "\n";
			info += "w3iDeviceId: " + DeviceManager.getDeviceInstance(this).getDeviceId() + "\n";
			info += "OS Version: " + DeviceManager.getDeviceInstance(this).getOsVersion() +"\n";
			info += "Device Name: " + DeviceManager.getDeviceInstance(this).getDeviceName();
			
			AlertDialog.Builder infoBuilder = new AlertDialog.Builder(this);
			infoBuilder.setMessage(info);
			infoBuilder.setTitle("Test info");
			infoBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dismissDialog(SHOW_INFO_DIALOG);
				}
			});
			
			dialog = infoBuilder.create();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface arg0) {
					TestActivity.this.removeDialog(SHOW_INFO_DIALOG);
				}
			});
			
			break;
		// Fields show the device's current values; Apply saves and applies whatever is typed,
		// Reset clears all four overrides.
		case DEVICE_IDS_DIALOG_ID:
			dialog = new Dialog(this);
			
			dialog.setTitle("Device Ids");
			dialog.setCancelable(true);
			
			dialog.setContentView(R.layout.deviceids);
			
			EditText androidDeviceId = (EditText)dialog.findViewById(R.id.AndroidIdDialogAndroidDeviceId);
			EditText androidId = (EditText)dialog.findViewById(R.id.AndroidIdDialogAndroidId);
			EditText serialNumber = (EditText)dialog.findViewById(R.id.AndroidIdDialogSerialNumber);
			EditText deviceModel = (EditText)dialog.findViewById(R.id.AndroidIdDialogDeviceModel);
			
			Button apply = (Button)dialog.findViewById(R.id.AndroidIdDialogApplyBtn);
			Button reset = (Button)dialog.findViewById(R.id.AndroidIdDialogResetBtn);
			Button dismiss = (Button)dialog.findViewById(R.id.AndroidIdDialogDismissBtn);
			
			Device device = DeviceManager.getDeviceInstance(this);
			androidDeviceId.setText(device.getAndroidDeviceID());
			androidId.setText(device.getAndroidID());
			serialNumber.setText(device.getAndroidSerialNumber());
			deviceModel.setText(device.getDeviceName());
			
			dismiss.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dismissDialog(DEVICE_IDS_DIALOG_ID);
				}
			});

			reset.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Clearing both the fields and their stored keys means initializePublisher
					// reads null next time and applyDeviceOverrides skips them, so the device
					// keeps the values a fresh instance reports.
					TestActivity.this.androidDeviceId = null;
					TestActivity.this.androidId = null;
					TestActivity.this.serialNumber = null;
					TestActivity.this.deviceModel = null;
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("androidId", TestActivity.this.androidId);
					editor.putString("androidDeviceId", TestActivity.this.androidDeviceId);
					editor.putString("serialNumber", TestActivity.this.serialNumber);
					editor.putString("model", TestActivity.this.deviceModel);
					editor.commit();
					
					applyDeviceOverrides();
					
					dismissDialog(DEVICE_IDS_DIALOG_ID);
				}
			});
			
			apply.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Values are saved even when empty; applyDeviceOverrides ignores blank ones,
					// so emptying a field leaves that property as the fresh device instance has
					// it.
					TestActivity.this.androidDeviceId = androidDeviceId.getText().toString();
					TestActivity.this.androidId = androidId.getText().toString();
					TestActivity.this.serialNumber = serialNumber.getText().toString();
					TestActivity.this.deviceModel = deviceModel.getText().toString();
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("androidId", TestActivity.this.androidId);
					editor.putString("androidDeviceId", TestActivity.this.androidDeviceId);
					editor.putString("serialNumber", TestActivity.this.serialNumber);
					editor.putString("model", TestActivity.this.deviceModel);
					editor.commit();
					
					applyDeviceOverrides();
					
					TestActivity.this.dismissDialog(DEVICE_IDS_DIALOG_ID);
				}
			});
			
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					TestActivity.this.removeDialog(DEVICE_IDS_DIALOG_ID);
				}
			});
			break;
		case CUSTOM_DIALOG_ID:
			// ThemePickerDialog handles its own content; it is not removed on dismiss, so the same
			// instance is reused.
			dialog = new ThemePickerDialog(this);
			break;
		}
		
		return dialog;
	}

    /**
     * Maps 0 or any unknown value to the default URL and 1 and 2 to the other two, then writes the
     * result into the static serverUrl field of ServerConfig. Failures are logged and swallowed,
     * leaving the SDK on its previous server while this class's serverUrl is already updated.
     */
    final void setServer(int serverType) {
		try {
			switch (serverType) {
			case 0:
			default:
				serverUrl = "http://api.sdkvendor.example/";
				break;
			case 1: 
				serverUrl = "http://beta.api.sdkvendor.example/"; 
				break;
			case 2: 
				serverUrl = "http://test.api.sdkvendor.example/";
				break;
			}
			
			// Overrides the SDK's server URL through reflection
			Field field = ServerConfig.class.getDeclaredField("serverUrl");
			field.setAccessible(true);
			
			// null as the target works only because serverUrl is a static field; a missing field
			// or a type mismatch throws into the catch.
			field.set(null, serverUrl);
			
			Log.w("TEST: Server is set to " + serverUrl);
		} catch (Exception e) {
			Log.e("Could not set url for testing", e);
		}
	}
    
	/**
	 * Ends the current session, rebuilds the device instance, restores the saved w3i device id,
	 * then layers the non-blank overrides on top. Releasing first means the setters below act on
	 * the new instance returned by getDeviceInstance, not on the one released.
	 */
	final void applyDeviceOverrides() {
		ServerRequestManager.getInstance().endSession(null, true);
		DeviceManager.release();
		Device device = DeviceManager.getDeviceInstance(this);
		
		// Both branches store the value read; a missing key gives null, which is stored as null.
		String deviceId = prefs.getString("deviceId", null);
		if (deviceId != null) {
			new SharedPreferenceManager().storeW3iDeviceId(deviceId);
		} else {
			new SharedPreferenceManager().storeW3iDeviceId(null);
		}
		DeviceManager.updateDeviceId();
		
		// Each override applies only when non-null and not blank, so whitespace-only input counts
		// as unset.
		if (androidDeviceId != null && androidDeviceId.trim().length() > 0)
			device.setAndroidDeviceID(androidDeviceId);
		if (androidId != null && androidId.trim().length() > 0)
			device.setAndroidID(androidId);
		if (serialNumber != null && serialNumber.trim().length() > 0)
			device.setAndroidSerialNumber(serialNumber);
		if (deviceModel != null && deviceModel.trim().length() > 0)
			device.setDeviceName(deviceModel);
		if (ipAddress != null && ipAddress.trim().length() > 0)
			device.setIpAddress(ipAddress);
	}
    
    /**
     * Validates appId (> 0) and packageName (non-empty); on failure it toasts and, only when
     * tryAgain is true, opens the publisher dialog. On success it initializes the SDK, sets the
     * w3i device id, loads and applies device overrides, and registers a result listener that
     * toasts each SDK action result.
     */
    final void initializePublisher(int appId, String packageName, String deviceId, boolean tryAgain) {
		boolean error = false;
		
		error = appId <= 0;
		// Combined with |= so both checks run; either one alone marks the inputs invalid.
		error |= packageName == null || packageName.equals("");
		
		if (error) {
			Toast.makeText(TestActivity.this, "Failed to initialize PublisherManager", Toast.LENGTH_SHORT).show();
			
			if (tryAgain) {
				showDialog(PUBLISHER_INITIALIZE_DIALOG_ID);
			}
		} else {
			MonetizationManager.initialize(this, "Test App", appId, "", packageName);
			
			
			if (deviceId != null) {
				new SharedPreferenceManager().storeW3iDeviceId(deviceId);
				DeviceManager.updateDeviceId();
			} else {
				// With no device id, the stored value is cleared and the static deviceId inside
				// DeviceManager is nulled by reflection; a failure there is only logged.
				new SharedPreferenceManager().storeW3iDeviceId(null);
				
				try {
					Field field = DeviceManager.class.getDeclaredField("deviceId");
					field.setAccessible(true);
					
					field.set(null, null);
				} catch (Exception e) {
					Log.e("Could not erase w3iDeviceId");
				}
			}
			
			// Reloaded from preferences so overrides saved in an earlier run are applied on
			// startup too.
			androidDeviceId = prefs.getString("androidDeviceId", null);
			androidId = prefs.getString("androidId", null);
			serialNumber = prefs.getString("serialNumber", null);
			deviceModel = prefs.getString("model", null);
			
			applyDeviceOverrides();
			
			MonetizationManager.setSDKResultListener(new OnSDKResult() {
				
				@Override
				public void onResult(SDKResult result, Integer actionId) {
					final String message = "SDKListener: " + SDKResult.getActionName(actionId) + " " + result.toString();
					Log.d("Debug Message: " + message);
					if (showMessages) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(TestActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			});
		}
	}
    
    /**
     * Drives a fake CTA dialog on a timeline: all three messages are queued in the constructor, at
     * 0, 2000 and 5000 ms. As a Handler constructed on the UI thread by the click, it runs its
     * messages there, so it can touch the dialog directly.
     */
    private final class CtaProgressHandler extends Handler {
		private CTADialog ctaDialog;
		
		/**
		 * Distinct what codes; as compile-time constants they can serve as case labels.
		 */
		private final int showMessageId = 321;
		private final int loadOffersMessageId = 323;
		private final int redeemMessageId = 3424;
		
		public CtaProgressHandler() {
			sendEmptyMessage(showMessageId);
			sendEmptyMessageDelayed(loadOffersMessageId, 2000);
			sendEmptyMessageDelayed(redeemMessageId, 5000);
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case showMessageId:
				ctaDialog = new CTADialog(TestActivity.this);
				ctaDialog.setOwnerActivity(TestActivity.this);
				ctaDialog.startProgress();
				ctaDialog.show();
				break;
				
			// Five placeholder offers with ids 0 to 4 and names CTAOffer 0 to CTAOffer 4; progress
			// is stopped before they are added.
			case loadOffersMessageId:
				List<CTAOffer> offers = new ArrayList<CTAOffer>();
				
				for (int i = 0; i < 5; i++) {
					CTAOffer offer = new CTAOffer();
					
					// Added before its fields are set; the list holds the same object, so the
					// later setters still show in the dialog.
					offers.add(offer);
					offer.setDisplayName("CTAOffer " + i);
					offer.setOfferId((long) i);
					offer.setShortMessage("Message");
					offer.setSmallIconUrl("http://images2.wikia.nocookie.net/__cb20120928113137/airmech/images/0/05/No_icon.png");
				}
				
				ctaDialog.stopProgress();
				ctaDialog.addOffers(offers);
				break;
			// Runs 3000 ms after the offers appear and shows a fixed redeemed balance.
			case redeemMessageId:
				ctaDialog.setRedeemedBalance("Points", "10000");
				break;
			default:
				break;
			}
		}
	}
    
    /**
     * Fake offer wall backend: builds offers and history entries in memory, installs a stub HTTP
     * client that answers three offer wall endpoints from them, then opens the wall.
     */
    final class TestOfferWall {
    	
    	/**
    	 * Number of offers and of history entries; both loops use it.
    	 */
    	private int offerCount = 100;
    	
    	List<OfferBasic> offers = new ArrayList<OfferBasic>();
    	private List<String> iconUrls = new ArrayList<String>();
    	List<GetOfferHistoryResponseData> historyEntries = new ArrayList<GetOfferHistoryResponseData>();
    	/**
    	 * Name, package and icon URL triples that populateHistory uses for package-style entries.
    	 */
    	private List<String[]> packageOffers = new ArrayList<String[]>();
    	
    	/**
    	 * Fills the icon pool that offers and history entries pick from at random.
    	 */
    	public TestOfferWall() {
    		iconUrls.add("http://cache.gawker.com/assets/images/lifehacker/2011/08/twitter-icon.jpg");
    		iconUrls.add("http://www.3androidapps.com/image/app_logo/1000041742.png");
    		iconUrls.add("http://cdn1.aptoide.com/imgs/0/6/5/0656af35e7bf6901d2985bb9f7e843b8.png");
    		iconUrls.add("http://cdn.appstorm.net/android.appstorm.net/files/2011/03/androidify.png");
    		iconUrls.add("http://www.appmk.com/android-image-app-maker/images/11.jpg");
    		iconUrls.add("http://best-apps.t3.com/wp-content/uploads/2011/02/jefitprologo.jpg");
    		iconUrls.add("http://cache.gawker.com/assets/images/lifehacker/2011/08/google-plus-logo.jpg");
    		iconUrls.add("http://www.blogger.example/wp-content/uploads/2012/06/android-icon-128x1286.png");
    		iconUrls.add("http://ssl.gstatic.com/android/market/com.appmanager.phone.tools.android.com.appmanager/hi-256-1-cc7d73da85b703244325686e50243ea8719fa273");
    		iconUrls.add("http://best-apps.t3.com/wp-content/uploads/2011/08/calculate_by_qxmd_icon.jpg");
    		iconUrls.add("http://files.softicons.com/download/android-icons/android-application-icons-2/png/128x128/Amazon%20MP3.png");
    		iconUrls.add("http://cache.gawker.com/assets/images/lifehacker/2011/08/netflix-logo.jpg");
    		iconUrls.add("http://eyemags.com/em/web/images/10_commandments_of_love_0.jpg");
    		iconUrls.add("http://best-apps.t3.com/wp-content/uploads/2011/05/the_british_monarchy_icon.jpg");
    		iconUrls.add("http://lh6.ggpht.com/-mAGGP-uHaQ4/T7ZbyZ7er-I/AAAAAAAACD4/eLVks9I5-oI/NBA%252520JAM%252520by%252520EA%252520SPORTS%252522_thumb.png?imgmax=800");
    		iconUrls.add("http://androidmix.com/wp-content/uploads/2012/03/favicon.png");
    		iconUrls.add("http://m.eyemags.com/em/web/images/funny_office_cartoons0.jpg");
    		iconUrls.add("http://www.getandroidapps.net/wp-content/uploads/2011/08/Sprinkle.jpg");
    		iconUrls.add("http://iwantmyname.com/blog/images/icon-gift-apps-christmas-present.png");
    		iconUrls.add("http://uncutandroid.com/wp-content/uploads/2012/08/Twitter.png");
    		iconUrls.add("http://3spin.co/wp-content/uploads/2012/02/1-mobile-games-phone-gaming-gamer-develop-development-design-designing-designer-monetize-brand-recall-engagement-interactivity-in-game-advertising-in-product-placement-multi-platform-android-blackberry-iphone-iOS-windows-Smartphone-website.png");
    	}
    	
    	/**
    	 * The three package triples are added before populateHistory because it picks from them
    	 * with nextInt(size), which throws on an empty list. Each click builds a new
    	 * TestOfferWall, so they are added once per instance.
    	 */
    	public final void showTestOfferWall() {
    		packageOffers.add(new String[] {"Temple Run", "com.imangi.templerun", "https://lh6.ggpht.com/onlNBInQHIZtB2rY24BwrEsUUKwE753ao1BAvvhOw2ePEN1IHIUjaR3gvlGd3jyKTdg=w124"});
    		packageOffers.add(new String[] {"Gmail", "com.google.android.gm", "https://lh4.ggpht.com/-Lymw9XVvZ_yKoYTLKt2P-zBBsDK35tXEopVX0rL89r8daWwQZDZjrvSggLOXzDyqPQ=w124"});
    		packageOffers.add(new String[] {"Weed Farmer", "com.code4mobile.android.weedfarmer", "https://lh6.ggpht.com/StPl7LeSWk2GZlf57f5Yaf3bx2yd9lSvF2nsP6yhS6tU-Bszki8f-CEhkS7Bnpw3Sw=w124"});
    		
    		Random r = new Random(System.currentTimeMillis());
    		
    		List<VirtualCurrency> currencies = new ArrayList<VirtualCurrency>();
    		
    		VirtualCurrency currency = new VirtualCurrency();
    		currency.setAmount("10");
    		currency.setCurrencyId("currency");
    		currency.setDisplayName("Coins");
    		currency.setId("1");
    		currency.setIsDefault(true);
    		currencies.add(currency);
    		
    		// Offer i gets id i, so the click handler can find an offer by using its id as a list
    		// index.
    		for (int i = 0; i < offerCount; ++i) {
    			OfferBasic offer = new OfferBasic();
    			
    			offer.setId((long) i);
    			offer.setDisplayName("Offer " + offer.getId());
    			offer.setPurchasePrice("0");
    			offer.setSelectedCurrencyIndex(0);
    			
    			// nextInt(100) < 25 hits 25 of 100 values, so about one offer in four gets a full
    			// conversion message.
    			boolean actionMessage = r.nextInt(100) < 25;
    			if (actionMessage) {
    				offer.setShortConversionActionMessage("Offer message\nHas Full Conversion Action Message");
    				offer.setFullConversionActionMessage("Full Conversion Action Message");
    			} else {
    				offer.setShortConversionActionMessage("Offer message\nLine 2");
    			}
    			offer.setSmallIconUrl(iconUrls.get(r.nextInt(iconUrls.size())));
    			// Every offer shares this one currency list, so a change to it shows in all of
    			// them.
    			offer.setPublisherCurrencies(currencies);
    			// Payout is a random whole number from 0 to 999, stored as text.
    			offer.setPayoutAmount(new StringBuilder().append(r.nextInt(1000)).toString());
    			offers.add(offer);
    		}
    		
    		populateHistory();
    		// Serves offers, clicks and history locally; any other request goes to the network
    		Request.defaultClient = new StubHttpClient() {
    			
    			// Sleeps ten times 100 ms, about one second in all, before answering to imitate
    			// network delay; interruptions are ignored and the loop carries on. Endpoint URLs
    			// are built through ServerConfig on each call, so they follow the server chosen in
    			// setServer, and a request matches only on exact URL equality.
    			@Override
    			public HttpResponse execute(HttpUriRequest httpRequest) throws IOException, ClientProtocolException {
    				for (int i = 0; i < 10; ++i) {
    					try {
    						Thread.sleep(100);
    					} catch (InterruptedException e) {
    					}
    				}
    				HttpResponse result;
    				
    				String url = httpRequest.getURI().toString();
    				String getOffers = ServerConfig.applyConfiguration("PublicServices/AfppApiRestV1.svc/Offer/Qualified/Get");
    				String clickOffer = ServerConfig.applyConfiguration("PublicServices/AfppApiRestV1.svc/Device/Offer/Click/Put");
    				String history = ServerConfig.applyConfiguration("PublicServices/AfppApiRestV1.svc/Device/Offer/History/Get");
    				
    				if (url.equals(getOffers)) {
    					HttpPost post = (HttpPost)httpRequest;
    					// The body is read in full and consumed before parsing; readStream joins
    					// lines without newlines, which JSON tolerates since newlines are only
    					// whitespace there.
    					String jsonRequest = readStream(post.getEntity().getContent());
    					post.getEntity().consumeContent();
    					
    					Gson gson = new Gson();
    					GetQualifiedOffersRequestData request = gson.fromJson(jsonRequest, GetQualifiedOffersRequestData.class);
    					
    					GetQualifiedOffersResponseData response = new GetQualifiedOffersResponseData();
    					response.setMessages(new ArrayList<>());
    					response.setViolations(new ArrayList<>());
    					
    					List<OfferBasic> offersList = new ArrayList<OfferBasic>();
    					response.setOffers(offersList);
    					response.setTotalOfferCount(""+offers.size());
    					
    					// Inclusive range clamped to the list: start 0, stop 19 returns offers 0
    					// to 19; start 90, stop 109 returns 90 to 99; a stop below start returns
    					// none. The total is the full list size, sent as text.
    					int startIndex = Math.max(0, request.getOfferIndexStart());
    					int endIndex = Math.min(request.getOfferIndexStop(), offers.size() - 1);
    					
    					for (int i = startIndex; i <= endIndex; ++i) {
    						OfferBasic offer = offers.get(i);
    						offersList.add(offer);
    					}
    					
    					String json = gson.toJson(response);
    					
    					result = new StubHttpResponse(json);
    				} else if (url.equals(clickOffer)) {
    					HttpPost post = (HttpPost)httpRequest;
    					String jsonRequest = readStream(post.getEntity().getContent());
    					post.getEntity().consumeContent();
    					
    					Gson gson = new Gson();
    					SaveOfferClickRequestData request = gson.fromJson(jsonRequest, SaveOfferClickRequestData.class);
    					
    					// The requested offer id is used directly as the index, matching the ids
    					// given out in showTestOfferWall.
    					final OfferBasic offer = offers.get((int)request.getOfferId().longValue());
    					if (offer != null) {
    						SaveOfferClickResponseData response = new SaveOfferClickResponseData();
    						response.setMessages(new ArrayList<>());
    						response.setViolations(new ArrayList<>());
    						
    						response.setShortConversionMessage(offer.getShortConversionActionMessage());
    						response.setFullConversionMessage(offer.getFullConversionActionMessage());
    						// The redirect points at the offer icon, so following the click opens
    						// that image.
    						response.setRedirectURL(offer.getSmallIconUrl());
    						
    						// runOnUiThread lets the toast appear whatever thread execute runs on.
    						runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(TestActivity.this, offer.getDisplayName() + " clicked.", Toast.LENGTH_SHORT).show();
								}
							});
    						
    						String json = gson.toJson(response);
    						
    						result = new StubHttpResponse(json);
    					} else {
    						result = new StubHttpResponse("");
    					}
    				} else if (url.equals(history)) {
    					HttpPost post = (HttpPost)httpRequest;
    					String jsonRequest = readStream(post.getEntity().getContent());
    					post.getEntity().consumeContent();
    					
    					Gson gson = new Gson();
    					GetHistoryRequestData request = gson.fromJson(jsonRequest, GetHistoryRequestData.class);
    					
    					// Same inclusive clamping as the offers branch, over historyEntries; here
    					// the total is sent as a number.
    					int startIndex = Math.max(request.getOfferIndexStart(), 0);
    					int endIndex = Math.min(historyEntries.size() - 1,  request.getOfferIndexStop());
    					
    					List<GetOfferHistoryResponseData> historyEntriesList = new ArrayList<GetOfferHistoryResponseData>();
    					for (int i = startIndex; i <= endIndex; ++i) {
    						GetOfferHistoryResponseData historyEntry = historyEntries.get(i);
    						
    						historyEntriesList.add(historyEntry);
    					}
    					
    					DeviceHistoryResponseData response = new DeviceHistoryResponseData();
    					// Earnings are left null; only the history list and total are filled.
    					response.setEarnings(null);
    					response.setMessages(new ArrayList<>());
    					response.setViolations(new ArrayList<>());
    					response.setOfferHistories(historyEntriesList);
    					response.setTotalOfferCount(historyEntries.size());
    					
    					
    					String json = gson.toJson(response);
    					
    					result = new StubHttpResponse(json);
    				} else {
    					// Anything else goes to a real network client, a new one per request.
    					DefaultHttpClient client = new DefaultHttpClient();
    					
    					result = client.execute(httpRequest);
    				}
    				
    				return result;
    			}
    		};
    		
    		MonetizationManager.showOfferWall();
    	}

		/**
		 * Builds one history entry per offer index with a random payout (0 to 9999), price (0 to
		 * 9) and status, and about one in four gets a full message. Each later if draws a fresh
		 * number, so about 20% become package entries, 16% (80% of 20%) videos, 12.8% unavailable,
		 * and the remaining 51.2% stay plain.
		 */
		private void populateHistory() {
			Random r = new Random(System.currentTimeMillis());
    		for (int i = 0; i < offerCount; ++i) {
    			VirtualCurrency currency = new VirtualCurrency();
    			currency.setAmount(new StringBuilder().append(r.nextInt(10000)).toString());
    			currency.setCurrencyId("currency");
    			currency.setDisplayName("Coins");
    			currency.setId("16561656");
    			currency.setIsDefault(true);
    			
    			GetOfferHistoryResponseData data = new GetOfferHistoryResponseData();
    			data.setClickDate("/Date(1360683480840)/");
    			data.setDevicePayoutCurrency(currency);
    			data.setDisplayName("History Entry " + i);
    			// The status index is drawn uniformly across all ConversionStatus values; the same
    			// status fills both the display text and the status field.
    			ConversionStatus status = ConversionStatus.getStatus(r.nextInt(ConversionStatus.getStatusCount()));
    			data.setDisplayStatus(status.toString());
    			data.setId(new StringBuilder().append(i).toString());
    			data.setPurchasePrice(new StringBuilder().append(r.nextInt(10)).toString());
    			data.setShortConversionActionMessage("History Entry " + i + " description.");
    			if (r.nextInt(100) < 25) {
    				data.setFullConversionActionMessage("History Entry " + i + " Full Conversion Action Message text.\nLine 2\nLine 3\nLine4");
    			}
    			data.setsmallIconURL(iconUrls.get(r.nextInt(iconUrls.size())));
    			// The redirect starts as the icon chosen here; the branches below may replace the
    			// icon or clear the redirect.
    			data.setRedirectUrl(data.getsmallIconURL());
    			
    			if (r.nextInt(100) < 20) {
    				String[] packageOffer = packageOffers.get(r.nextInt(packageOffers.size()));
    				
    				data.setDisplayName(packageOffer[0]);
    				data.setPackageName(packageOffer[1]);
    				data.setsmallIconURL(packageOffer[2]);
    			} else if (r.nextInt(100) < 20) {
    				// Video entries share the fixed id 5359, the same parent offer id used by
    				// TestCtaOffers.
    				data.setId("5359");
    				data.setDisplayName("History Entry " + i + " video");
    				data.setVideoUrl("http://dl5.neospotlight.com/DolphinPlay.ComplexVideo.New.mp4");
    				data.setActionUrl(data.getsmallIconURL());
    			} else if (r.nextInt(100) < 20) {
    				// Clears redirect, video and action links so the entry has nothing to open.
    				data.setDisplayName("History Entry " + i + " unavailable");
    				data.setRedirectUrl(null);
    				data.setVideoUrl(null);
    				data.setActionUrl(null);
    			}
    			data.setStatus(status);
    			
    			historyEntries.add(data);
    		}
		}
    }
    
    /**
     * Swaps the SDK's ServerRequestManager for a stub whose four overrides answer from hard-coded
     * data after a random delay, then, if the swap worked, opens the complex video offer screen
     * for parent offer 5359.
     */
    public final class TestCtaOffers {
		
		/**
		 * Offer ids of the three fake CTA offers; ctaOfferClick maps each one to its destination
		 * URL.
		 */
		private final long dolphinPlayOfferId = 5373;
		private final long facebookOfferId = 5358;
		private final long twitterOfferId = 5357;
		
		private boolean hookInstalled = false;
		private String videoUrl = "http://dl5.neospotlight.com/DolphinPlay.ComplexVideo.New.mp4";
		private String twitterUrl = "http://twitter.com/demogames";
		private String facebookUrl = "http://www.facebook.com/pages/Demo-Games/100000000000000";
		private String dolphinPlayUrl = "https://play.google.com/store/apps/details?id=com.demogames.dolphinplay";
		private String actionUrl = "http://action.url";
		private String currencyId = "1656";
		/**
		 * Upper bound for the stub delays: nextInt(1500) waits from 0 to 1499 ms.
		 */
		private int delayMs = 1500;
		
		public TestCtaOffers() {
			NoOpServerRequestManager manager = new NoOpServerRequestManager() {
				@Override
				public void ctaOfferClick(final CTAOffer offer, final OnTaskCompletedListener listener) {
					// Handler() binds to the looper of the calling thread, so the reply runs on
					// that thread after the delay; an id other than the three known ones gets no
					// callback at all.
					Handler handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							if (listener != null) {
								switch ((int)offer.getOfferId().longValue()) {
								case (int)twitterOfferId:
									listener.onTaskCompleted(twitterUrl);
									break;
									
								case (int)facebookOfferId:
									listener.onTaskCompleted(facebookUrl);
									break;
									
								case (int)dolphinPlayOfferId:
									listener.onTaskCompleted(dolphinPlayUrl);
									break;
								}
							}
						}
					};
					handler.sendEmptyMessageDelayed(0, new Random().nextInt(delayMs));
				}
				
				@Override
				public void getCTAOffers(final long offerId, final OnGetCTAOffersCompletedListener listener) {
					Handler handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							GetCTAOffersResponse response = new GetCTAOffersResponse();
							GetCTAOffersResponseData data = new GetCTAOffersResponseData();
							
							List<CTAOffer> list = new ArrayList<CTAOffer>();
							
							CTAOffer dolphinPlay = new CTAOffer();
							dolphinPlay.setDisplayName("Dolphin Play 2");
							dolphinPlay.setOfferId(dolphinPlayOfferId);
							dolphinPlay.setParentOfferId(5359L);
							dolphinPlay.setPurchasePrice(0.0);
							dolphinPlay.setSmallIconUrl("https://lh3.ggpht.com/-WwzWr4Ub2uAG5S6A-_5QktI-0TTltJ3uTXTh0Vj_wvSft9XWvS2TM-iT_9dA1TOwA=w124");
							dolphinPlay.setShortMessage("Download the app now!");
							list.add(dolphinPlay);
							
							CTAOffer facebook = new CTAOffer();
							facebook.setDisplayName("Demo Games on Facebook");
							facebook.setOfferId(facebookOfferId);
							facebook.setParentOfferId(5359L);
							facebook.setPurchasePrice(0.0);
							facebook.setShortMessage("Like Demo Games on Facebook!");
							facebook.setSmallIconUrl("http://www.demogames.example/assets/images/logo.png");
							list.add(facebook);
							
							CTAOffer twitter = new CTAOffer();
							twitter.setParentOfferId(5359L);
							twitter.setPurchasePrice(0.0);
							twitter.setShortMessage("Follow us on Twitter!");
							twitter.setOfferId(twitterOfferId);
							twitter.setSmallIconUrl("http://www.demogames.example/assets/images/logo.png");
							twitter.setDisplayName("Demo Games on Twitter");
							list.add(twitter);
							
							data.setLog(new ArrayList<>());
							data.setMessages(new ArrayList<>());
							data.setViolations(new ArrayList<>());
							data.setOffers(list);
							
							Gson gson = new Gson();
							String json = gson.toJson(data);
							response.setResponse(new ByteArrayInputStream(json.getBytes()));
							
							ServerResponseHandler responseHandler = new ServerResponseHandler();
							responseHandler.handleGetCTAOffers(response, listener);
						}
					};
					handler.sendEmptyMessageDelayed(0, new Random().nextInt(delayMs));
				}
				
				@Override
				public void actionTaken(String actionId, Context context, final OnTaskCompletedListener listener) {
					Handler handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							
							if (listener != null) {
								listener.onTaskCompleted("SUCCESS");
							}
						}
					};
					handler.sendEmptyMessageDelayed(0, new Random().nextInt(delayMs));
				}
				
				@Override
				public void getDeviceBalance(Context context, final CurrencyListenerBase balanceListener, final OnTaskCompletedListener listener, boolean redeem) {
					Handler handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							List<Balance> balances = new ArrayList<Balance>();
							
							Balance balance = new Balance();
							balance.setAmount("50");
							balance.setDisplayName("Coins");
							balance.setId(currencyId);
							balances.add(balance);
							
							if (balanceListener != null) {
								if (balanceListener instanceof CurrencyListenerV1) {
									CurrencyListenerV1 listener = (CurrencyListenerV1)balanceListener;
									listener.onRedeem(balances);
								} else if (balanceListener instanceof CurrencyListenerV2) {
									CurrencyListenerV2 listener = (CurrencyListenerV2)balanceListener;
									listener.onRedeem(null, balances);
								}
							}
						}
					};
					handler.sendEmptyMessageDelayed(0, new Random().nextInt(delayMs));
				}
			};
			
			// Replaces the SDK's ServerRequestManager singleton with the stub above
			try {
				// instance is static, hence null as the target; any reflection failure leaves
				// hookInstalled false. Once set, the stub stays: nothing here restores the
				// previous manager.
				Field field = ServerRequestManager.class.getDeclaredField("instance");
				field.setAccessible(true);
				
				field.set(null, manager);
				hookInstalled = true;
			} catch (Exception e) {
				hookInstalled = false;
			}
			
			// The video screen is opened only when the swap succeeded; otherwise the constructor
			// ends without any message.
			if (hookInstalled) {
				new ActivityManager().startComplexVideoOfferActivity(TestActivity.this, videoUrl, actionUrl, currencyId, 5359L, 0);
			}
		}
    }

    /**
     * Reads the stream line by line with Scanner and concatenates the lines without separators, so
     * "a\nb" becomes "ab". Returns null for a null stream. Closing the Scanner at the end also
     * closes the stream.
     */
    public static String readStream(InputStream in) {
		
		if (in != null) {
			String result = "";
			Scanner scanner = new Scanner(in);
			
			while (scanner.hasNext()) {
				result += scanner.nextLine();
			}
			
			scanner.close();
			
			return result;
		} else {
			return null;
		}
	}
}
