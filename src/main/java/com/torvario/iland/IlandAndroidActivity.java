/*
 * Hosts the game in a fullscreen layout and wires in-app billing, an offer wall and timed ads
 * around it. onCreate fills DesignSize from the display, builds the loading view, and starts the
 * GameApp view letterboxed to the game's aspect ratio. It then hooks up billing,
 * MonetizationManager and the push service. showBuyDialog stores two callbacks in fields that the
 * billing observer and the onResume redeem listener later run on success or failure.
 * currencyPerStone is set only by the buy page's script, and redeemed offer currency turns into
 * stones only once it is set.
 */
package com.torvario.iland;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.nativex.advertiser.AdvertiserManager;
import com.nativex.monetization.ApplicationInputs;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.Balance;
import com.nativex.monetization.listeners.CurrencyListenerV1;

import info.u250.engine.core.AppServices;
import info.u250.iland.DesignSize;
import info.u250.iland.GameApp;
import info.u250.iland.android.library.AbstractIlandAndroidActivity;
import info.u250.iland.android.library.AndroidPlatform;
import info.u250.iland.android.library.GameDialogs;
import info.u250.iland.android.library.LoadingProgressListener;
import info.u250.iland.android.library.LoadingView;
import info.u250.iland.android.library.NewsWebDialog;
import info.u250.iland.beans.NetBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;
import net.robotmedia.billing.BillingController;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IlandAndroidActivity extends AbstractIlandAndroidActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {		
    	super.onCreate(savedInstanceState);
    	// The observer must exist before onCreate hands it to BillingController further down.
    	checkoutInit();
    	DisplayMetrics metrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	// Written before GameApp is built below, so the game sees the real pixel size from its
    	// start.
    	DesignSize.height = metrics.heightPixels;
    	DesignSize.width = metrics.widthPixels;
        		
    	/**
    	 * set the layout for root
    	 */
    	layout = new RelativeLayout(this);
		// Android requires window features to be requested before content is set, so this comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//hide title
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,    
				WindowManager.LayoutParams.FLAG_FULLSCREEN); //set full screen
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		loadingView = new LoadingView(this){
			@Override
			public final void requestDismiss() {
				// The base dismissal runs first; the ad timer then starts each time the loading
				// view is dismissed.
				super.requestDismiss();
				// Any exception while scheduling is swallowed so the dismissal itself still
				// completes.
				try{
				// one ad timer: a later dismiss starts it anew, onDestroy stops it
				if (adTimer != null) adTimer.cancel();
    			(adTimer = new Timer()).schedule(new TimerTask(){
					// The first tick comes 6 s after dismissal, then one every 150 s; ticks before
					// GameService.impl exists do nothing.
					@Override
					public final void run() {
						if(GameService.impl != null){
							// The ad calls are posted to the UI thread because this runs on the
							// Timer's own thread.
							runOnUiThread(new Runnable(){
				    			@Override
				    			public final void run() {
				    				// Ads show only once the guide step is Done; a null step also
				    				// blocks them.
				    				if(GameService.impl.getGuideStep() != null && GameService.impl.getGuideStep() == StableBeans.GuideStep.Done){
				    					// Picks a random index from 0 to 8; six of the nine slots
				    					// hold 1, so about two ticks in three show an interstitial
				    					// and one in three the featured offer dialog, and default
				    					// is never reached.
				    					switch (new int[]{1,1,1,1,1,1,0,0,0}[((int)(Math.random()*9))]) {
										case 1:
											MonetizationManager.showInterstitial(IlandAndroidActivity.this);
											break;
										case 0:
											MonetizationManager.showFeaturedOfferDialog(IlandAndroidActivity.this);
											break;
										default:
											break;
										}
				    				}
				    			}
				    		});
						}
					}}, 6000, 150000);
				}catch (Exception e) {
				}
			}
		};
		GameApp app = new GameApp(new AndroidPlatform(this), new GameDialogs(this),new LoadingProgressListener(this));
		GameApp.debugMode = false;
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();		
		// GL2 follows AppServices; accelerometer and compass stay off, and the wakelock keeps the
		// screen on while the game runs.
		cfg.useGL20 = AppServices.isGL20Enabled(); 
    	cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.useWakelock = true;
        cfg.resolutionStrategy = new ResolutionStrategy(){
			@Override
			public final ResolutionStrategy.MeasuredDimension calcMeasures(
					int widthMeasureSpec, int heightMeasureSpec) {
				/**
            	 *   set the opengl widget resolution
            	 */
            	final int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            	final int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);            	
            	final float screenWidth = AppServices.getWidth();
            	final float screenHeight = AppServices.getHeight();
            	
            	// Shrinks one side so the view keeps the ratio of the AppServices width and
            	// height: a 1000x500 spec with an 800x480 game gives 833x500, and a 500x1000 spec
            	// gives 500x300.
            	int widthResult = specWidth;
            	int heightResult = specHeight;
            	if((float)specWidth / specHeight < screenWidth/ screenHeight){
            		heightResult = (int)(screenHeight *specWidth /screenWidth);
            	}else if((float)specWidth / specHeight > screenWidth/ screenHeight){
            		widthResult = (int)(screenWidth *specHeight /screenHeight);
            	}
            	return new ResolutionStrategy.MeasuredDimension(widthResult, heightResult);
			}
		};
        gameView = initializeForView(app,cfg);
         
        RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred horizontally at the top, so any height the strategy cuts off leaves space below
        // the game.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout.addView(gameView,params);        
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
     	params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setContentView(layout, rootParams);
        
        // Stays up until requestDismiss, which then starts the ad timer.
        loadingView.show();
        
        BillingController.a(mBillingObserver);
        BillingController.a(this);
        BillingController.b(this);
        // MonetizationManager is initialised in w3iInit before its first session starts here;
        // onPause and onResume later end and restart sessions.
        this.w3iInit();
        MonetizationManager.createSession();

        //Push
        Intent i = new Intent(this, IlandService.class);
        // Starts IlandService, whose timer posts the stamina notification every 20 hours.
        startService(i);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = false;
		// Back is always consumed, so the system never closes the activity on it; the game's input
		// processor gets the key instead, and a missing processor is ignored. Other keys return
		// false without reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			try {
				Gdx.input.getInputProcessor().keyDown(KeyEvent.KEYCODE_BACK);
			} catch (Exception e) {
				// ignore here
			}
		}
        return result;
    }
    /**
     * Set by each showBuyDialog call and run later by the billing observer or the redeem listener;
     * a newer dialog replaces the earlier pair.
     */
    public Runnable whenOk,whenCancel;
    @Override
	public void showBuyDialog(final Runnable whenOk, final Runnable whenCancel) {
    	this.whenOk = whenOk;
    	this.whenCancel = whenCancel;
    	runOnUiThread(new Runnable(){
    		@Override
    		public final void run() {
		    	// The buy page runs with JavaScript on, no cache, and cleared history and form
		    	// data, so each opening loads it fresh.
		    	final NewsWebDialog dialog = new NewsWebDialog(IlandAndroidActivity.this, "http://games.example:8080/iland-en/b_w3i/b-1.html"){
		    		@Override
		    		protected final void configureWebView(WebView webView) {
		    			WebSettings webSettings = webView.getSettings();
		    			webSettings.setJavaScriptEnabled(true);
		    		    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		    		    webView.cancelLongPress();
		    		    webView.clearCache(true);
		    		    webView.clearHistory();
		    		    webView.clearFormData();

		    			// setOverScrollMode exists only from API level 9, hence the version check.
		    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		    				webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		    			
		    			// The page's script reaches these methods under the name b.
		    			webView.addJavascriptInterface(new Js(){
							@Override
							public final void play(String saname) {
								// Passes the item name to BillingController.b and closes the
								// dialog; whenOk and whenCancel stay stored for the observer.
								BillingController.b(IlandAndroidActivity.this, saname);
								dismiss();
							}

							@Override
							public final void free(String saname, int url) {
								// The page supplies the rate that onResume needs before any
								// redeemed balance can become stones.
								currencyPerStone = url;
								MonetizationManager.showOfferWall();
							}

							@Override
							public final boolean playenable() {
								// False until the observer's a(boolean) reports support.
								return checkoutEnable;
							}

							@Override
							public final String w3inumber() {
								// An empty user id is sent to the page as 0.
								return "".equals(GameService.impl.getUserId())?"0":GameService.impl.getUserId();
							}}, "b");
		    		    // Closing with the button runs whenCancel; closing after play does not.
		    		    closeButton.setOnClickListener(new View.OnClickListener(){
							@Override
							public final void onClick(View v) {
								dismiss();
								if(whenCancel != null) whenCancel.run();
							}});

		    		}
		    		
		    	};
		    	dialog.show();
    		}});
	}
    /**
     * Zero until free is called from the buy page; while it is zero, onResume keeps all redeemed
     * currency.
     */
    int currencyPerStone;
    private Timer adTimer;
    @Override
    protected void onDestroy() {
    	// Release order is the ad timer, then the billing observer, then both ad managers, then
    	// the superclass.
    	if (adTimer != null) adTimer.cancel();
    	BillingController.b(mBillingObserver);
        MonetizationManager.release();
        AdvertiserManager.release();
        super.onDestroy();
    }
    /**
     * Set only by the observer's a(boolean); the buy page reads it through playenable.
     */
    private boolean checkoutEnable = false;
    private net.robotmedia.billing.helper.AbstractBillingObserver mBillingObserver;
    private void checkoutInit(){
    	mBillingObserver = new net.robotmedia.billing.helper.AbstractBillingObserver(this) {
    		@Override
    		public final void a() {
    		}

    		@Override
    		public final void a(boolean supported) {
    			// Support turns checkout on and calls restoreTransactions; no support turns it
    			// off.
    			if(supported){
    				checkoutEnable = true;
    				restoreTransactions();
    			}
    			else checkoutEnable = false;
    		}

    		@Override
    		public final void b() {
    			
    		}
    		@Override
    		public final void a(String itemId, net.robotmedia.billing.BillingRequest.ResponseCode status) {
    			switch (status) {
                case RESULT_OK:
                	int value = 1;
                	try{
                		// A successful purchase grants the number after md_b_, so md_b_50 gives
                		// 50; an id that doesn't parse falls back to 1.
                		value = Integer.parseInt(itemId.replace("md_b_", ""));
                	}catch (Exception e) {
						e.printStackTrace();
					}
        			// Logs the purchase and shows a success dialog whose OK fires refreshTop;
        			// whenOk runs at once, without waiting for that OK.
        			GameService.impl.setStar(value);
        			GameService.impl.logEvent(NetBeans.NetLandLog.LogType.BuyMagicStone, "buy "+value+" MagicStone", "google play");
        			GameApp.getDialogs().showSimple(AppServices.getLanguage().getString("command_sellsuccess"),AppServices.getLanguage().getString("command_ok"), new Runnable(){
						@Override
						public final void run() {
		        			AppServices.getEventManager().fire("refreshTop");
						} }, false);
        			if(whenOk != null) whenOk.run();
                	break;
    			// Every other status counts as failure and runs whenCancel.
    			default:
    				if(whenCancel != null) whenCancel.run();
    				break;
                }
    		}
    	};
    }
    private void restoreTransactions() {
        // BillingController.c is called only when the observer's d() returns false.
        if (!mBillingObserver.d()) {
        	BillingController.c(this);
        }
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Paired with createSession in onResume.
    	MonetizationManager.endSession();
    }
    
    private final void showOfferWall(){
    	MonetizationManager.showOfferWall();
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	MonetizationManager.createSession();
    	// Each resume redeems pending offer-wall currency; the listener adds all balance amounts
    	// to the number parsed from the user id.
    	MonetizationManager.redeemCurrency(this, new CurrencyListenerV1(){
    		@Override
    		public final void onRedeem(List<Balance> balances) {
    			try{
    				int balance = Integer.parseInt("".equals(GameService.impl.getUserId())?"0":GameService.impl.getUserId());
    				int value = 0;
    				for(Balance item:balances){
    					value += Integer.parseInt(item.getAmount());
    				}
    				// the rate is known once the buy page set it; until then all is kept
    				if(currencyPerStone > 0 && balance + value >= currencyPerStone){
    					GameService.impl.setStar((balance + value)/currencyPerStone);
    					GameService.impl.setPlatform(""+((balance + value)%currencyPerStone));
    					GameApp.getDialogs().showSimple(AppServices.getLanguage().getString("command_sellsuccess")+"\nYou got "+((balance + value)/currencyPerStone)+" Magic Stone",AppServices.getLanguage().getString("command_ok"), new Runnable(){
										@Override
										public final void run() {
						        			AppServices.getEventManager().fire("refreshTop");
    										if(whenOk != null) whenOk.run();
										} }, false);
    					// Returning skips the setPlatform below, which would overwrite the
    					// remainder.
    					return;
    				}
	    			GameService.impl.setPlatform(""+(value + balance));
	    		}catch (Exception e) {
					// Any failure, such as a non-numeric amount or user id, runs whenCancel.
					e.printStackTrace();
	    			if(whenCancel != null) whenCancel.run();
				}
    		}});
    }
    private void w3iInit(){
    	ApplicationInputs objectToSet = new ApplicationInputs();
    	// Fills the inputs MonetizationManager needs; AdvertiserManager is initialised after it
    	// and told the app was run.
    	objectToSet.setAppId(0);
    	objectToSet.setApplicationName("Dragon Board");
    	objectToSet.setPackageName("com.torvario.iland");
    	objectToSet.setPublisherUserId("publisher-user-id");
    	MonetizationManager.initialize(this, objectToSet);
    	MonetizationManager.enableLogging(false);
    	AdvertiserManager.initialize(this, false);
    	AdvertiserManager.appWasRun(0);
    }
}
