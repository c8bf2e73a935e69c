/*
 * Builds the real game activity under Robolectric before each test and drives its dialogs as a
 * player would. Every dialog takes the libGDX input processor away while open and must hand back
 * the same instance when closed, which the tests check by identity against game. The settings
 * toggles write straight to GameSettings and the volumes, renaming refuses names under three
 * characters, and the connect dialog spans all queued requests, closing only after the last ends,
 * failures included.
 */
package info.u250.iland.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.nativex.monetization.MonetizationManager;
import com.torvario.iland.IlandAndroidActivity;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans.RP;
import info.u250.iland.beans.RuntimeBeans.RuntimePlayer;
import info.u250.iland.game.Callback;
import info.u250.iland.game.GameService;
import info.u250.iland.settings.GameSettings;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The game's Android dialogs (settings, rename) and the connect dialog around network requests. */
@RunWith(RobolectricTestRunner.class)
public class GameDialogsTest {
	final InputProcessor game = new InputAdapter();

	@Before
	public void start() {
		GdxNativesLoader.disableNativesLoading = true;
		// setup carries the activity through create, start and resume before any dialog is opened.
		Robolectric.buildActivity(IlandAndroidActivity.class).setup();
		// Loads the language bundle so the dialogs' strings resolve.
		AppServices.getLanguages().loadBundle("languages");
		Gdx.input.setInputProcessor(game);
	}

	@After
	public void stop() {
		MonetizationManager.release();
	}

	@Test
	public void settingsStoreMusicAndSoundAndSetTheVolumes() {
		GameApp.getDialogs().showSettings();
		assertEquals(null, Gdx.input.getInputProcessor());
		Dialog dialog = ShadowDialog.getLatestDialog();
		ToggleButton music = (ToggleButton) dialog.findViewById(R.id.toggleButton_music);
		ToggleButton sound = (ToggleButton) dialog.findViewById(R.id.toggleButton_sound);
		GameSettings settings = GameSettings.getInstance();
		assertEquals(settings.isMusicOn(), music.isChecked());
		assertEquals(settings.isSoundOn(), sound.isChecked());
		// Flips both toggles to the opposite of their start state, then back, so each value is
		// checked once and the settings end as they began.
		for (boolean on : new boolean[] {!music.isChecked(), music.isChecked()}) {
			music.setChecked(on);
			sound.setChecked(on);
			assertEquals(on, settings.isMusicOn());
			assertEquals(on, settings.isSoundOn());
			// Volume follows the toggle at once, with no commit needed: 1 when on, 0 when off.
			assertEquals(on ? 1 : 0, AppServices.getMusic().getVolume(), 0);
			assertEquals(on ? 1 : 0, AppServices.getSound().getVolume(), 0);
		}
		dialog.findViewById(R.id.button_commit).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(game, Gdx.input.getInputProcessor());
	}

	@Test
	public void renameStoresANameOfThreeOrMoreCharacters() {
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
		GameService.impl.setProfile(RP.newBuilder().setPlayer(RuntimePlayer.newBuilder().setName("Ann")).build());
		GameApp.getDialogs().showChangeName();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.editText_newName);
		// Two characters is under the three-character minimum, so the click leaves the dialog open
		// and the name unchanged.
		input.setText("Bo");
		dialog.findViewById(R.id.button_change).performClick();
		assertTrue(dialog.isShowing());
		assertEquals("Ann", GameService.impl.getPlayer().getName());
		input.setText("Bobby");
		dialog.findViewById(R.id.button_change).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Bobby", GameService.impl.getPlayer().getName());
		assertEquals(game, Gdx.input.getInputProcessor());
	}

	@Test
	public void connectDialogStaysWhileRequestsRunAndClosesAfterTheLastEvenIfOneFails() throws Exception {
		AndroidPlatform platform = (AndroidPlatform) GameApp.getNetClient();
		final CountDownLatch release = new CountDownLatch(1), failed = new CountDownLatch(1);
		int before = ShadowDialog.getShownDialogs().size();
		// This request blocks until release is counted down, keeping one request running for the
		// rest of the test.
		platform.enqueue(() -> {
			try {
				release.await();
			} catch (InterruptedException e) {
			}
		});
		// This failure happens while the first request still waits, so failed.await below can only
		// return because the requests run side by side.
		platform.enqueue(() -> {
			failed.countDown();
			throw new IllegalStateException("request failed");
		});
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals(before + 1, shown.size());
		Dialog connect = shown.get(before);
		assertEquals("Connecting...", ((TextView) connect.findViewById(R.id.loading)).getText().toString());
		failed.await();
		// Gives the failure time to be handled and its UI work queued before the looper runs; the
		// dialog must stay open because the first request is unfinished.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(connect.isShowing());
		release.countDown();
		// Polls up to 100 times, 20 ms apart, about two seconds in all, idling the looper each
		// time so a queued dismiss runs.
		for (int i = 0; i < 100 && connect.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(connect.isShowing());
	}
}
