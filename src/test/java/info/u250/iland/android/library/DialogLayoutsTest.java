/*
 * Inflates each dialog layout of the packed resources in the Robolectric application and checks
 * that every view id the dialog code looks up resolves to a view of the class that code casts it
 * to, so a renamed id or a swapped widget fails here. A second test checks that Robolectric loaded
 * the built resource package and the test activity's layout.
 */
package info.u250.iland.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

/** The layouts aapt packs: each holds the views the code looks up, of the classes it casts them to. */
@RunWith(RobolectricTestRunner.class)
public class DialogLayoutsTest {

	private static View inflate(int layout) {
		// Inflates with no parent, so the root is the layout's own top view and nothing is
		// attached.
		return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
	}

	/**
	 * For each id, findViewById must return an instance of type; a missing id gives null, which
	 * isInstance rejects, and the failure message names the id in hex and the view found.
	 */
	private static void holds(View root, Class<?> type, int... ids) {
		for (int id : ids) {
			View view = root.findViewById(id);
			assertTrue(Integer.toHexString(id) + " is " + view, type.isInstance(view));
		}
	}

	@Test
	public void dialogLayoutsHoldTheirViews() {
		// Stops libGDX from trying to load its native libraries on the test JVM.
		com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true;
		View one = inflate(ResIds.LayoutIds.dialog_one_button);
		holds(one, TextView.class, ResIds.ViewIds.one_button_message);
		holds(one, Button.class, ResIds.ViewIds.one_button_ok);
		View two = inflate(ResIds.LayoutIds.dialog_two_buttons);
		holds(two, TextView.class, ResIds.ViewIds.two_buttons_message);
		holds(two, Button.class, ResIds.ViewIds.two_buttons_first, ResIds.ViewIds.two_buttons_second);
		View three = inflate(ResIds.LayoutIds.dialog_three_buttons);
		holds(three, TextView.class, ResIds.ViewIds.three_buttons_message);
		holds(three, Button.class, ResIds.ViewIds.three_buttons_first, ResIds.ViewIds.three_buttons_second, ResIds.ViewIds.three_buttons_third);
		View settings = inflate(ResIds.LayoutIds.dialog_settings);
		holds(settings, TextView.class, ResIds.ViewIds.music_label, ResIds.ViewIds.sound_label);
		holds(settings, ToggleButton.class, ResIds.ViewIds.music_toggle, ResIds.ViewIds.sound_toggle);
		holds(settings, Button.class, ResIds.ViewIds.settings_ok);
		View name = inflate(ResIds.LayoutIds.dialog_name_input);
		holds(name, TextView.class, ResIds.ViewIds.name_input_title);
		holds(name, EditText.class, ResIds.ViewIds.name_input_field);
		holds(name, Button.class, ResIds.ViewIds.name_input_ok, ResIds.ViewIds.name_input_cancel);
		// the loading panel and the connecting dialog
		holds(inflate(R.layout.loading), TextView.class, R.id.loading);
		holds(inflate(R.layout.progress), TextView.class, R.id.loading);
	}

	@Test
	public void robolectricLoadsTheBuiltResourcePackage() {
		com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true;
		Context app = RuntimeEnvironment.getApplication();
		// The package and app name show the resources came from the game's build and not a
		// default.
		assertEquals("com.torvario.iland", app.getPackageName());
		assertEquals("Dragon Board", app.getString(R.string.app_name));
		// the numbers TestActivity looks its billing panel up by
		View main = inflate(com.torvario.iland.R.layout.test_main);
		// Only existence is checked for this id; the six below must each be an EditText.
		assertTrue(main.findViewById(2131099695) != null);
		holds(main, EditText.class, 2131099696, 2131099697, 2131099699, 2131099700, 2131099701, 2131099702);
	}
}
