/*
 * Drives GameDialogs on a bare activity whose showBuyDialog only counts calls, with Gdx.input
 * swapped for a proxy that just stores the input processor. Each test sets a profile through
 * player, opens a shop dialog and presses buttons with press, which idles the main looper so
 * posted dialogs appear, and asserts that each pressed dialog closes. Results are read from the
 * GameService player, from saves, which counts profile-change events, and from host.buyPages.
 */
package info.u250.iland.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.GdxNativesLoader;

import info.u250.engine.core.AppServices;
import info.u250.iland.beans.RuntimeBeans.RP;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.RuntimeBeans.RuntimePlayer;
import info.u250.iland.game.Callback;
import info.u250.iland.game.GameService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop dialogs the pages open, on GameDialogs, pressing the buttons the player presses. */
@RunWith(RobolectricTestRunner.class)
public class ShopDialogsTest {
	static {
		// Set in a static block so it holds before the runner loads any libGDX class.
		GdxNativesLoader.disableNativesLoading = true;
	}

	/** The game's activity as the dialogs see it; it counts the buy pages opened. */
	public static class Host extends AbstractIlandAndroidActivity {
		int buyPages;

		@Override
		public void showBuyDialog(Runnable confirmRunnable, Runnable cancelRunnable) {
			buyPages++;
		}
	}

	Host host;
	GameDialogs dialogs;
	int saves;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Host.class).create().get();
		// input without a device: it only keeps the processor the dialogs take away and give back
		final Object[] processor = new Object[1];
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("setInputProcessor")) {
							processor[0] = args[0];
						}
						return method.getName().equals("getInputProcessor") ? processor[0] : null;
					}
				});
		// Seeds the processor with an InputAdapter; after a dialog closes, the tests check that an
		// InputAdapter is back.
		processor[0] = new InputAdapter();
		dialogs = new GameDialogs(host);
		GameService.impl.addListener(new Callback() {
			public void onLoad() {
			}
			public void onProfileChanged() {
				saves++;
			}
			public void onArmFriendsChanged(String msg) {
			}
			public void onFriendsChanged(String msg) {
			}
		});
	}

	/**
	 * Replaces the profile: level 1, stamina 3 of 20, the given magic stones and box capacity, and
	 * pets numbered 1 to pets, all with pet id 36.
	 */
	private static void player(int magic, int capacity, int pets) {
		RP.Builder rp = RP.newBuilder().setPlayer(RuntimePlayer.newBuilder().setGreeId("me").setName("Ann")
				.setLevel(1).setMagic(magic).setStamina(3).setStaminaCapacity(20).setCapacity(capacity));
		for (int i = 1; i <= pets; i++) {
			rp.addRpets(RuntimePet.newBuilder().setId(i).setPetId(36).setLevel(1));
		}
		GameService.impl.setProfile(rp.build());
	}

	/** Presses a button of the dialog on top and lets the UI thread run. */
	private static void press(int button) {
		// Idling first lets a dialog posted by the previous step show before it is taken as the
		// latest.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getWindow().findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Every press must close its dialog; a follow-up dialog then becomes the next latest one.
		assertFalse(dialog.isShowing());
	}

	private static String text(int view) {
		return ((TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(view)).getText().toString();
	}

	@Test
	public void buyStaminaRefillsForOneStone() {
		// Two stones: the refill spends one and sets stamina to its capacity of 20, leaving one
		// stone and one save.
		player(2, 30, 1);
		dialogs.showBuyStamina();
		press(ResIds.ViewIds.two_buttons_second);
		assertEquals(20, GameService.impl.getPlayer().getStamina());
		assertEquals(1, GameService.impl.getPlayer().getMagic());
		assertEquals(1, saves);
		assertEquals(0, host.buyPages);
		// the game takes input again once the dialog is closed
		assertTrue(Gdx.input.getInputProcessor() instanceof InputAdapter);
	}

	@Test
	public void buyStaminaWithoutStonesOpensTheBuyPage() {
		// No stones: OK goes to the buy page, stamina stays 3 and nothing is saved.
		player(0, 30, 1);
		dialogs.showBuyStamina();
		press(ResIds.ViewIds.two_buttons_second);
		assertEquals(1, host.buyPages);
		assertEquals(3, GameService.impl.getPlayer().getStamina());
		assertEquals(0, saves);
	}

	@Test
	public void fullBoxOffersThreeChoicesAndWidensForOneStone() {
		// One pet in a box of 2 is not full; two pets fill it, and checkBoxFull shows the
		// three-button dialog.
		player(1, 2, 1);
		assertFalse(dialogs.checkBoxFull());
		player(1, 2, 2);
		assertTrue(dialogs.checkBoxFull());
		assertEquals(AppServices.getStrings().get("Menu_Shop_BoxExpand"), text(ResIds.ViewIds.three_buttons_second));
		assertEquals(AppServices.getStrings().get("command_cancel"), text(ResIds.ViewIds.three_buttons_third));
		press(ResIds.ViewIds.three_buttons_second);
		// the widening asks once more; OK takes the stone
		press(ResIds.ViewIds.two_buttons_second);
		// Capacity goes from 2 to 7, five more slots, for the one stone; two pets in seven is no
		// longer full.
		assertEquals(7, GameService.impl.getPlayer().getCapacity());
		assertEquals(0, GameService.impl.getPlayer().getMagic());
		assertFalse(dialogs.checkBoxFull());
		// Runs any work still queued before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cancelLeavesTheBoxAsItIs() {
		player(1, 2, 2);
		dialogs.checkBoxFull();
		// The third button cancels: capacity 2, one stone and no save remain.
		press(ResIds.ViewIds.three_buttons_third);
		assertEquals(2, GameService.impl.getPlayer().getCapacity());
		assertEquals(1, GameService.impl.getPlayer().getMagic());
		assertEquals(0, saves);
	}
}
