/*
 * Starts the game's Android activity under Robolectric, finds the progress dialog it shows while
 * loading, then drives a platform layer made by GameApp: a tick with a fraction rewrites the
 * dialog's text as a percentage and show dismisses it. The main looper is idled after each call so
 * UI work the layer queued has run before the check.
 */
package info.u250.iland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.TextView;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.torvario.iland.IlandAndroidActivity;
import com.torvario.iland.R;

import info.u250.engine.core.runtime.platform.PlatformLayer;

/** The loading hand-off: GameApp's platform layer tells the Android loading dialog the progress, then the end. */
@RunWith(RobolectricTestRunner.class)
public class LoadingHandOffTest {

	@Test
	public void progressMovesTheDialogTextAndTheEndClosesIt() {
		GdxNativesLoader.disableNativesLoading = true;
		IlandAndroidActivity activity = Robolectric.buildActivity(IlandAndroidActivity.class).create().get();
		Dialog loading = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Keeps the last ProgressDialog shown; if none was shown, loading stays null and the
			// next line throws.
			if (dialog instanceof ProgressDialog) loading = dialog;
		}
		assertTrue(loading.isShowing());

		PlatformLayer layer = ((GameApp) activity.getApplicationListener()).createPlatformLayer();
		layer.tick(0.42f);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("42%", ((TextView) loading.findViewById(R.id.loading)).getText().toString());

		layer.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
	}
}
