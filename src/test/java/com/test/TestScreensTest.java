/*
 * Robolectric tests that build the ad SDK's test activities, click their buttons and check the
 * dialogs, toasts and session state that follow. Network calls go through Request.defaultClient:
 * most tests leave it null, and others install a StubHttpClient subclass that answers chosen URL
 * paths with fixed JSON. waitFor waits for asynchronous answers by idling the main looper in
 * steps, while texts, find and count search a dialog's view tree for visible TextViews by their
 * text. Static client and session state is reset before each test and the monetization manager is
 * released after it.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nativex.advertiser.AdvertiserSessionManager;
import com.nativex.common.Request;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.dialogs.custom.CTADialog;
import com.nativex.monetization.dialogs.custom.FeaturedOfferDialog;
import com.nativex.monetization.manager.SessionManager;
import com.torvario.iland.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ad SDK's test screens (com.test) driven by their buttons, with the ad server unreachable or answered by stubs. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

	@Before
	public void clean() {
		// Keeps libGDX from loading its native libraries during the test.
		com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true;
		// Static fields outlive a single test in the same JVM, so the client and the session id
		// are cleared before each test.
		Request.defaultClient = null;
		SessionManager.setSessionId(null);
	}

	@After
	public void release() {
		Request.defaultClient = null;
		MonetizationManager.release();
	}

	/** Runs the main looper until done holds (requests answer on worker threads). */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 1200 rounds with a 25 ms sleep each, about 30 seconds of wall time plus idling,
		// before the final assert fails.
		for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
			// Idling runs work that was posted to the main thread, such as answers handed back
			// from worker threads, between checks.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// Asserting after the loop turns a timeout into a test failure instead of a silent pass.
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Depth-first walk that adds every TextView, Buttons and EditTexts included since they extend
	 * TextView, to found and returns that same list; children are visited in index order.
	 */
	private static List<TextView> texts(View view, List<TextView> found) {
		if (view instanceof TextView)
			found.add((TextView) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), found);
		return found;
	}

	/**
	 * Returns the first visible TextView whose text starts with start, or null; callers add a
	 * trailing newline, as in "Offer 7\n", so "Offer 70" cannot match.
	 */
	private static TextView find(Dialog dialog, String start) {
		for (TextView t : texts(dialog.getWindow().getDecorView(), new ArrayList<TextView>()))
			if (t.getText().toString().startsWith(start) && t.isShown())
				return t;
		return null;
	}

	/**
	 * Counts visible TextViews whose whole text matches pattern; String.matches anchors both ends,
	 * so the patterns use (?s) and .* to cover later lines.
	 */
	private static int count(Dialog dialog, String pattern) {
		int n = 0;
		for (TextView t : texts(dialog.getWindow().getDecorView(), new ArrayList<TextView>()))
			if (t.isShown() && t.getText().toString().matches(pattern))
				n++;
		return n;
	}

	@Test
	public void offlineOfferWallShowsServedOffersAndAnswersAClick() throws Exception {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		activity.findViewById(R.id.testOfferWallBtn).performClick();
		final Dialog wall = ShadowDialog.getLatestDialog();
		// Waiting for the last row ensures the whole list is in place before counting.
		waitFor(() -> find(wall, "Offer 29\n") != null);
		assertEquals(30, count(wall, "(?s)Offer \\d+\n.*"));
		assertTrue(find(wall, "More offers").isShown());

		TextView row = find(wall, "Offer 7\n");
		// The row text is saved before the click, because the expected message depends on whether
		// this offer shows a full conversion action message.
		String served = row.getText().toString();
		row.performClick();
		// The toast and the new AlertDialog arrive asynchronously, so one condition waits for
		// both.
		waitFor(() -> ShadowToast.showedToast("Offer 7 clicked.") && ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Offer 7", shadowOf(answer).getTitle().toString());
		String expected = served.contains("Has Full Conversion Action Message") ? "Full Conversion Action Message" : "Offer message\nLine 2";
		assertEquals(expected, shadowOf(answer).getMessage().toString());
	}

	@Test
	public void offlineOfferWallShowsTheHistoryPage() throws Exception {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		activity.findViewById(R.id.testOfferWallBtn).performClick();
		final Dialog wall = ShadowDialog.getLatestDialog();
		waitFor(() -> find(wall, "Offer 0\n") != null);
		find(wall, "History").performClick();
		final String entry = "(?s).* - (Pending|Converted|Paid|Rejected)\n.*";
		waitFor(() -> count(wall, entry) == 100);
		// find returns null for a row that is no longer visible, because it checks isShown.
		assertTrue(find(wall, "Offer 0\n") == null);
	}

	@Test
	public void ctaProgressFillsItsDialogAndBalance() {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		activity.findViewById(R.id.balancesBtn3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CTADialog && dialog.isShowing());
		assertEquals(0, count(dialog, "CTAOffer \\d\nMessage"));
		// idleFor advances the main looper's clock and runs the delayed messages that fall due
		// within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(5, count(dialog, "CTAOffer \\d\nMessage"));
		assertTrue(find(dialog, "You earned") == null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals("You earned 10000 Points", find(dialog, "You earned").getText().toString());
	}

	@Test
	public void sessionToastAfterCreate() throws Exception {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		// the session asked for on resume cannot reach the ad server
		waitFor(() -> ShadowToast.showedToast("SDKListener: CreateSession FAILED"));
		// The stub is installed only after the first failure; it answers the create call with
		// session id 77 and every other request with an empty body.
		Request.defaultClient = new StubHttpClient() {
			@Override
			public HttpResponse execute(HttpUriRequest request) {
				boolean create = request.getURI().toString().endsWith("/Session/Create");
				return new StubHttpResponse(create ? "{\"SessionId\":77}" : "");
			}
		};
		// The credentials button leads to a new session request, which the stub now answers.
		activity.findViewById(R.id.setCredentialsBtn).performClick();
		waitFor(() -> ShadowToast.showedToast("SessionId -> 77"));
		// The id is stored as a Long, so the expected value is boxed to compare.
		assertEquals(Long.valueOf(77), SessionManager.getSessionId());
	}

	@Test
	public void chooserOpensEachDialogKind() {
		Activity activity = Robolectric.buildActivity(ChooserActivity.class).setup().get();
		List<TextView> buttons = texts(activity.getWindow().getDecorView(), new ArrayList<TextView>());
		String[] names = { "Message Dialog", "Featured Dialog", "CTA Dialog", "Connectivity Dialog", "Video Dialog" };
		Dialog[] opened = new Dialog[names.length];
		for (int i = 0; i < names.length; i++) {
			// The buttons are collected once before any dialog opens, and every button with a
			// matching label is clicked.
			for (TextView button : buttons)
				if (button.getText().toString().equals(names[i]))
					button.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			opened[i] = ShadowDialog.getLatestDialog();
			// The button name is the assertion message, so a failure tells which dialog did not
			// show.
			assertTrue(names[i], opened[i].isShowing());
		}
		assertEquals("Messages", shadowOf((AlertDialog) opened[0]).getTitle().toString());
		assertTrue(opened[1] instanceof FeaturedOfferDialog && find(opened[1], "Featured offer description") != null);
		assertTrue(opened[2] instanceof CTADialog);
		assertEquals("No connection", shadowOf((AlertDialog) opened[3]).getTitle().toString());
		assertTrue(opened[4] instanceof FeaturedOfferDialog && find(opened[4], "Watch it now") != null);
	}

	@Test
	public void appWasRunReachesTheSdk() throws Exception {
		final List<String> sent = new ArrayList<String>();
		Request.defaultClient = new StubHttpClient() {
			@Override
			public HttpResponse execute(HttpUriRequest request) {
				if (!request.getURI().toString().endsWith("/AppWasRun/V2"))
					return new StubHttpResponse("");
				// The posted entity stream is read into a string here so the JSON can be checked
				// after the session arrives.
				sent.add(TestActivity.readStream(readBody((HttpPost) request)));
				return new StubHttpResponse("{\"AdvertiserSessionId\":5,\"W3iDeviceId\":99}");
			}
		};
		Activity activity = Robolectric.buildActivity(AdvertiserActionsActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.appId)).setText("5010");
		activity.findViewById(R.id.appWasRunButton).performClick();
		waitFor(() -> Long.valueOf(5).equals(AdvertiserSessionManager.getAdvertiserSession()));
		// The recorded body doubles as the failure message, so a mismatch shows everything that
		// was posted.
		assertTrue(sent.get(0), sent.get(0).contains("\"AppId\":5010"));
	}

	/**
	 * Wraps the checked IOException so the stub's execute, whose override declares no exceptions,
	 * can call this.
	 */
	private static java.io.InputStream readBody(HttpPost post) {
		try {
			return post.getEntity().getContent();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void eachScreenStarts() {
		Class<?>[] screens = { AdvertiserTestActivity.class, BannerTestActivity.class, BlankTestActivity.class, LinearProgressBarActivity.class,
				VideoURLsTest.class, VideoViewActivity.class, WebViewActivity.class };
		for (Class<?> screen : screens) {
			// asSubclass narrows Class<?> to an Activity class for buildActivity and fails at once
			// on an entry that is not an activity.
			Activity activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			assertTrue(screen.getSimpleName(), activity.getWindow().getDecorView().isShown() && !activity.isFinishing());
		}
	}
}
