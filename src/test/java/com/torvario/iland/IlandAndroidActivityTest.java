/*
 * Robolectric tests of the game's Android activity and service, with the ad server answered by a
 * stub and a fixed player profile holding 3 magic. Before each test a stub is installed that
 * counts balance requests and hands out the balance field once, an empty GameService listener is
 * registered, the profile is set and the activity is built. waitFor idles the main looper between
 * checks. openBuyPage opens the buy dialog with callbacks that count ok and cancel, and returns
 * the page's JavaScript interface.
 */
package com.torvario.iland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.nativex.common.Request;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.dialogs.custom.OfferWallDialog;
import com.test.StubHttpClient;
import com.test.StubHttpResponse;

import info.u250.engine.core.AppServices;
import info.u250.iland.beans.RuntimeBeans.RP;
import info.u250.iland.beans.RuntimeBeans.RuntimePlayer;
import info.u250.iland.game.Callback;
import info.u250.iland.game.GameService;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The Android start: the activity, its buy page (billing stand-in, offer wall), the redeem on resume, the back key, the service. */
@RunWith(RobolectricTestRunner.class)
public class IlandAndroidActivityTest {
	/**
	 * The trailing L makes the last multiplication long; 20 × 3600 × 1000 is 72,000,000
	 * milliseconds.
	 */
	static final long HOURS_20 = 20 * 3600 * 1000L;
	/** Balance the ad server reports on the next balance request (then none). */
	volatile String balance;
	/**
	 * Incremented on the request threads and read on the test thread, which is why it is atomic,
	 * just as balance is volatile.
	 */
	final AtomicInteger balanceAsks = new AtomicInteger();
	IlandAndroidActivity activity;
	/**
	 * Count how often the buy dialog reported success and cancellation through the callbacks that
	 * openBuyPage passes in.
	 */
	int ok, cancel;

	@Before
	public void start() {
		GdxNativesLoader.disableNativesLoading = true;
		Request.defaultClient = new StubHttpClient() {
			@Override
			public HttpResponse execute(HttpUriRequest request) {
				String path = request.getURI().getPath();
				if (path.endsWith("Balance/Get")) {
					balanceAsks.incrementAndGet();
					String amount = balance;
					// Clearing the field after one read means each balance that is set is reported
					// once; later requests see an empty list.
					balance = null;
					// For example, a balance of "250" yields {"Balances":[{"Amount":"250"}]}.
					return new StubHttpResponse(amount == null ? "{\"Balances\":[]}" : "{\"Balances\":[{\"Amount\":\"" + amount + "\"}]}");
				}
				// A redeem gets a receipt, and any other path gets an empty JSON object.
				return new StubHttpResponse(path.endsWith("Balance/Redeem") ? "{\"ReceiptId\":\"r1\"}" : "{}");
			}
		};
		GameService.impl.addListener(new Callback() {
			public void onLoad() {
			}
			public void onProfileChanged() {
			}
			public void onArmFriendsChanged(String msg) {
			}
			public void onFriendsChanged(String msg) {
			}
		});
		// Magic starts at 3, the baseline that the buy and redeem tests compare against.
		GameService.impl.setProfile(RP.newBuilder().setPlayer(RuntimePlayer.newBuilder().setGreeId("me").setMagic(3)).build());
		activity = Robolectric.buildActivity(IlandAndroidActivity.class).setup().get();
		AppServices.getLanguages().loadBundle("languages");
	}

	@After
	public void stop() {
		Request.defaultClient = null;
		MonetizationManager.release();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Only 200 rounds of 25 ms, about 5 seconds plus idling, before the final assert fails.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(done.getAsBoolean());
	}

	int magic() {
		return GameService.impl.getPlayer().getMagic();
	}

	/** Opens the buy page as GameDialogs.showPair does and gives the page's JavaScript object "b". */
	Js openBuyPage() {
		activity.showBuyDialog(() -> ok++, () -> cancel++);
		Dialog page = ShadowDialog.getLatestDialog();
		assertTrue(page.isShowing());
		// The page's WebView is taken as the first child of the scrollView group in the dialog's
		// layout.
		WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.scrollView)).getChildAt(0);
		assertEquals("http://games.example:8080/iland-en/b_w3i/b-1.html", shadowOf(web).getLastLoadedUrl());
		return (Js) shadowOf(web).getJavascriptInterface("b");
	}

	@Test
	public void startShowsLoadingChecksBillingStartsAdsAndService() {
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
		assertTrue(ShadowDialog.getShownDialogs().get(0).isShowing());
		assertEquals(IlandService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertTrue(MonetizationManager.isInitialized());
		Js page = openBuyPage();
		assertTrue(page.playenable());
		assertEquals("0", page.w3inumber());
	}

	@Test
	public void playEndsUnpaidUnlessTheStoreAnswersOk() {
		openBuyPage().play("md_b_5");
		assertEquals(1, cancel);
		assertEquals(0, ok);
		assertEquals(3, magic());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		BillingController.answerNextPurchase(BillingRequest.ResponseCode.RESULT_OK);
		openBuyPage().play("md_b_5");
		assertEquals(1, ok);
		assertEquals(8, magic());
		// the success message
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void redeemKeepsCurrencyUntilTheRateIsKnownThenGivesStones() throws Exception {
		waitFor(() -> balanceAsks.get() == 1);
		// back in the game (onPause would wait for a GL thread that never draws here); no rate yet:
		// the 250 redeemed stay stored
		balance = "250";
		activity.onResume();
		// The redeemed 250 is expected to be stored as the user id string while magic stays 3.
		waitFor(() -> "250".equals(GameService.impl.getUserId()));
		assertEquals(3, magic());
		assertEquals(0, cancel);

		Js page = openBuyPage();
		assertEquals("250", page.w3inumber());
		page.free("Gold", 100);
		// free is expected to open the offer wall dialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof OfferWallDialog);
		balance = "30";
		activity.onResume();
		// With 30 more the store reaches 280; the test expects 2 stones, taking magic from 3 to 5,
		// and "80" left, which fits 100 per stone after free passed 100.
		waitFor(() -> magic() == 5);
		assertEquals("80", GameService.impl.getUserId());
	}

	/**
	 * Counts live threads whose names start with "Timer-", the default name that java.util.Timer
	 * gives its threads.
	 */
	static long timerThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void loadingEndsStartOneAdTimerThatDestroyStops() throws Exception {
		// Counting relative to before ignores timer threads left over from earlier tests in the
		// same JVM.
		final long before = timerThreads();
		activity.getLoadingView().requestDismiss();
		activity.getLoadingView().requestDismiss();
		waitFor(() -> timerThreads() == before + 1);
		activity.onDestroy();
		waitFor(() -> timerThreads() == before);
	}

	@Test
	public void backKeyReachesTheGame() {
		final int[] key = {0};
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				key[0] = keycode;
				return true;
			}
		});
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(Keys.BACK, key[0]);
	}

	@Test
	public void servicePostsTheStaminaNotificationOnItsTimer() throws Exception {
		ServiceController<IlandService> service = Robolectric.buildService(IlandService.class);
		final long[] timing = new long[2];
		Field timer = IlandService.class.getDeclaredField("timer");
		// The timer that came with the service object is cancelled first so that its thread does
		// not keep running.
		timer.setAccessible(true);
		((Timer) timer.get(service.get())).cancel();
		// runs the task at once instead of in 20 hours
		timer.set(service.get(), new Timer() {
			@Override
			public void schedule(TimerTask task, Date first, long period) {
				// Cancelling here ends the replacement timer's own thread, because the task is run
				// directly on the calling thread.
				cancel();
				// The delay is measured from now, so the 20 hours are checked within a one-minute
				// tolerance.
				timing[0] = first.getTime() - System.currentTimeMillis();
				timing[1] = period;
				task.run();
			}
		});
		service.create();
		assertEquals(HOURS_20, timing[1]);
		assertTrue(Math.abs(timing[0] - HOURS_20) < 60000);
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 1 is read back, and its tap intent must open IlandAndroidActivity.
		Notification n = shadowOf(manager).getNotification(1);
		assertEquals("Ready for battle!", n.tickerText.toString());
		assertEquals(IlandAndroidActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
