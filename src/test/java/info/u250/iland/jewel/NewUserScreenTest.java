/*
 * Tests the new-player name prompt by capturing each text-input listener the screen opens and
 * answering it directly. Gdx.input is a proxy that only records getPlaceholderTextInput listeners.
 * The dialog records each warning and runs its confirm action at once, which is what opens the
 * prompt again. The screen is created without its constructor, so no stage or SpriteBatch is
 * built, and its two builders are set by hand for the answer to fill.
 */
package info.u250.iland.jewel;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.GdxNativesLoader;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.OfflineLoader;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans.GuideStep;
import info.u250.iland.dialog.PromptDialog;

/** The new player's name prompt refuses a name outside 3..10 characters and asks again; a valid one makes the new player. */
public class NewUserScreenTest {
	static {
		GdxNativesLoader.disableNativesLoading = true;
	}

	final List<Input.TextInputListener> prompts = new ArrayList<Input.TextInputListener>();
	final List<String> warnings = new ArrayList<String>();

	@Test
	public void nameOutsideThreeToTenIsRefusedAndValidNameMakesThePlayer() throws Exception {
		// Every other Input method returns null, so the prompt call is the only thing the test
		// observes.
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getPlaceholderTextInput"))
							prompts.add((Input.TextInputListener) args[0]);
						return null;
					}
				});
		new GameApp(new OfflineLoader(), new PromptDialog() {
			@Override
			public void showSimple(String text, String yes, Runnable onYes, boolean dim) {
				warnings.add(text);
				// Running onYes asks for the name again, so each refused name adds one warning and
				// one new prompt.
				onYes.run();
			}
			public void showPair(Runnable ok, Runnable cancel) {}
			public void openUrl(String url) {}
			public void showThreeButtons(String t, String y, Runnable r, String n, Runnable r2, String c) {}
			public void showOptions(String t, String y, Runnable r, String n, Runnable r2, boolean i) {}
			public void showSettings() {}
			public void showChangeName() {}
			public void showNews() {}
		}, null);
		// The screen's stage would need a SpriteBatch (natives); its name prompt does not.
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		// allocateInstance creates the object without running any constructor, so every field
		// except the two builders set below stays at its default.
		NewUserScreen screen = (NewUserScreen) ((sun.misc.Unsafe) unsafeField.get(null)).allocateInstance(NewUserScreen.class);
		screen.playerBuilder = RuntimeBeans.RuntimePlayer.newBuilder();
		screen.rpBuilder = RuntimeBeans.RP.newBuilder();

		screen.show();
		String warn = AppServices.getLanguage().getString("name_length_warn");
		// Two characters, eleven, empty and null all fall outside 3..10; after refusal i the list
		// holds i + 2 prompts.
		String[] refused = { "ab", "abcdefghijk", "", null };
		for (int i = 0; i < refused.length; i++) {
			prompts.get(i).input(refused[i]);
			assertEquals(i + 1, warnings.size());
			assertEquals(warn, warnings.get(i));
			assertEquals(i + 2, prompts.size());
		}
		// Cancelling opens the prompt again without a warning and leaves the name empty.
		prompts.get(4).canceled();
		assertEquals(6, prompts.size());
		assertEquals(4, warnings.size());
		assertEquals("", screen.playerBuilder.getName());

		// Ten characters pass: the new player is filled in, then the starter cards need the atlas.
		try {
			// Ten characters is the upper bound and is accepted; the exception from loading the
			// starter cards is expected and ignored.
			prompts.get(5).input("abcdefghij");
		} catch (RuntimeException noAtlas) {
		}
		assertEquals(4, warnings.size());
		RuntimeBeans.RuntimePlayer.Builder player = screen.playerBuilder;
		assertEquals("abcdefghij", player.getName());
		// The new player gets the id "device" and the fixed starting values checked below.
		assertEquals("device", player.getGreeId());
		assertEquals(1, player.getLevel());
		assertEquals(20, player.getStamina());
		assertEquals(1000, player.getCoin());
		assertEquals(15, player.getCapacity());
		assertEquals(GuideStep.FirstBattle, player.getGuideStep());
	}
}
