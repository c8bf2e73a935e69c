/*
 * Tests BattleGroup rules without rendering by making objects with bare, which skips constructors,
 * and filling only the fields a rule reads. The comparator test orders two monsters by type. The
 * victory test builds GameApp with an offline loader and a PromptDialog that records each option
 * prompt, swaps BattleGroup's controller for a proxy that logs calls, and runs
 * ShowVictoryRunnable. Accepting the recorded prompt must add the helper as a friend and leave the
 * controller with a reset, then a battle call.
 */
package info.u250.iland.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;

import info.u250.iland.GameApp;
import info.u250.iland.OfflineLoader;
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem;
import info.u250.iland.beans.RuntimeBeans.RP;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.RuntimeBeans.RuntimePlayer;
import info.u250.iland.beans.StableBeans.Pet;
import info.u250.iland.beans.StableBeans.Pet.MonsterType;
import info.u250.iland.beans.StableBeans.ST;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.dialog.PromptDialog;
import info.u250.iland.game.Callback;
import info.u250.iland.game.GameService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/**
 * Rules of BattleGroup that need no actor drawn: the order in which an attack meets the monsters, and the won
 * battle's dialog that offers the helper as a friend. The group and its monsters are made without their textures.
 */
public class BattleGroupRulesTest {
	static {
		GdxNativesLoader.disableNativesLoading = true;
	}

	/**
	 * allocateInstance creates the object without running any constructor, so every field starts
	 * at null, zero or false and no texture is loaded; this needs the running JDK to provide
	 * sun.misc.Unsafe.
	 */
	static <T> T bare(Class<T> type) throws Exception {
		Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		return type.cast(((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(type));
	}

	static PetHud monster(MonsterType type) throws Exception {
		PetHud hud = bare(PetHud.class);
		hud.runtime = new BattleCache.FightRuntimePet();
		hud.runtime.pet = Pet.newBuilder().setType(type).build();
		return hud;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	static void assertFirst(Comparator order, PetHud first, PetHud other) {
		assertTrue(order.compare(first, other) < 0);
		assertTrue(order.compare(other, first) > 0);
		assertEquals(0, order.compare(first, first));
		assertEquals(0, order.compare(other, other));
	}

	@Test
	public void theTypeThatTakesDoubleComesFirstOnEitherSide() throws Exception {
		// guang attackers deal double to an, an attackers to guang
		assertFirst(new AnComparator(null), monster(MonsterType.M_AN), monster(MonsterType.M_MU));
		assertFirst(new GuangComparator(null), monster(MonsterType.M_GUANG), monster(MonsterType.M_AN));
	}

	@Test
	public void wonBattleOffersTheHelperAsFriendWhateverTheName() throws Exception {
		final List<String> texts = new ArrayList<String>();
		final List<Runnable> oks = new ArrayList<Runnable>();
		new GameApp(new OfflineLoader(), new PromptDialog() {
			// Records the prompt text and its accept action for the test to inspect and run; every
			// other dialog call does nothing.
			public void showOptions(String text, String no, Runnable onNo, String yes, Runnable onYes, boolean i) {
				texts.add(text);
				oks.add(onYes);
			}
			public void showSimple(String text, String yes, Runnable onYes, boolean dim) {}
			public void showPair(Runnable ok, Runnable cancel) {}
			public void openUrl(String url) {}
			public void showThreeButtons(String t, String y, Runnable r, String n, Runnable r2, String c) {}
			public void showSettings() {}
			public void showChangeName() {}
			public void showNews() {}
		}, null);
		// A listener proxy that answers null to every call, which suits Callback's void methods.
		GameService.impl.addListener((Callback) Proxy.newProxyInstance(Callback.class.getClassLoader(),
				new Class<?>[] { Callback.class }, (proxy, method, args) -> null));
		GameService.impl.setFriends("null");
		GameService.impl.setStaticData(ST.newBuilder().addPets(Pet.newBuilder().setId(0)).addPets(Pet.newBuilder().setId(1).setName("Ember")).build());
		GameService.impl.setProfile(RP.newBuilder().setPlayer(RuntimePlayer.newBuilder().setGreeId("me")).build());
		final List<String> calls = new ArrayList<String>();
		// Made bare, so only the controller and battleCache set below are present.
		BattleGroup group = bare(BattleGroup.class);
		Field controller = BattleGroup.class.getDeclaredField("controller");
		controller.setAccessible(true);
		controller.set(group, Proxy.newProxyInstance(BattleController.class.getClassLoader(), new Class<?>[] { BattleController.class },
				(proxy, method, args) -> {
					calls.add(method.getName());
					return null;
				}));
		group.battleCache = new BattleCache();
		// The $1 in the name is a group reference to a regex replacement such as replaceFirst; the
		// test expects it to appear as written, inside red font tags.
		group.battleCache.armFriend = FriendItem.newBuilder().setPlayer(RuntimePlayer.newBuilder().setGreeId("helper").setName("Ro$1").setLevel(3))
				.setLeader(RuntimePet.newBuilder().setPetId(1)).build();

		new ShowVictoryRunnable(group).run();
		assertTrue(texts.get(0), texts.get(0).contains("<font color='red'>Ro$1</font>"));
		oks.get(0).run();
		assertTrue(GameService.impl.getProfile().getFriendsList().contains("helper"));
		// The controller got exactly two calls, onReset before onBattle.
		assertEquals("[onReset, onBattle]", calls.toString());
	}
}
