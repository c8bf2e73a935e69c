/*
 * Loads the shipped static data and a profile the way the splash screen does: through
 * GameService.loadData, with GameDataLoader listening, inside a Robolectric activity that provides
 * Android files and preferences. The first test reads the loaded ST from GameState's private
 * field. It then checks the rules other code assumes: pet ids match their index, skills and tables
 * are complete, the level table rises, and gate waves parse and name only their gate's enemies.
 * The second test generates each guide battle and counts its eggs. The third shows that a changed
 * profile is saved and restored, and that a missing profile leads to one login through
 * OfflineLoader.
 */
package info.u250.iland.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.torvario.iland.IlandAndroidActivity;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.events.Event;
import info.u250.engine.core.events.EventListener;
import info.u250.iland.GameApp;
import info.u250.iland.OfflineLoader;
import info.u250.iland.battle2.BattleGenerator;
import info.u250.iland.beans.RuntimeBeans.RP;
import info.u250.iland.beans.RuntimeBeans.RuntimePlayer;
import info.u250.iland.beans.StableBeans.ExpTable;
import info.u250.iland.beans.StableBeans.Pet;
import info.u250.iland.beans.StableBeans.ST;
import info.u250.iland.beans.StableBeans.SubTollGate;
import info.u250.iland.beans.StableBeans.TollGate;
import info.u250.iland.beans.cache.BattleCache.BattleStepCache;
import info.u250.iland.beans.cache.BattleCache.FightRuntimePet;
import info.u250.iland.game.GameService;
import info.u250.iland.game.GameState;

/**
 * The boot load at the splash screen (GameDataLoader.onLoad through GameService.loadData) in the Android host:
 * the static data of data/st.ox and the rules the game relies on; the local profile, or the server login without one.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticDataTest {
	/**
	 * Its logins counter is read by the profile test.
	 */
	final OfflineLoader loader = new OfflineLoader();
	final List<Event> loaded = new ArrayList<Event>();

	/** The activity gives Gdx its Android files and preferences; GameApp is built again over the offline loader. */
	@Before
	public void setUp() {
		GdxNativesLoader.disableNativesLoading = true;
		Robolectric.buildActivity(IlandAndroidActivity.class).create();
		// GameApp is built over the offline loader, without dialogs.
		new GameApp(loader, null, null);
		// Cleared so that no profile left by an earlier test is found.
		AppServices.getPreferences().clear();
		// Collects load_ok events, which fire when a profile has been loaded.
		AppServices.getEvents().register("load_ok", new EventListener() {
			public void onEvent(Event event) {
				loaded.add(event);
			}
		});
		GameService.impl.addListener(new GameDataLoader());
	}

	/** The invoke keys PetActor turns into an active skill and into a leader skill. */
	static final Set<String> ACTIVE = new HashSet<String>(Arrays.asList("Defense3", "Defense5", "DefenseFuck50",
			"DefenseFuck75", "FuckAll10Hurt", "FuckAll3Hurt", "FuckAll5Hurt", "FuckAllHurt1000", "FuckAllHurt20000",
			"FuckAllHurt3000", "FuckOne10Hurt", "FuckOne15Hurt", "FuckOne30Hurt", "Gravity15", "Gravity30", "Intimidate3",
			"Intimidate5", "Obtain10Heal", "Obtain5Heal", "ObtainHeal2000", "ObtainHeal300", "ObtainHeal500",
			"ObtainHealFull", "Smog1", "Smog2", "Smog5", "World10", "World20", "World5", "XComboRandom", "XxAn2Guang",
			"XxAn2Heal", "XxGuang2An", "XxHeal2An", "XxHeal2Guang", "XxHeal2Huo", "XxHeal2Mu", "XxHeal2Shui",
			"XxHuo2Heal", "XxHuo2Mu", "XxMu2Shui", "XxShui2Huo", "Deal3", "Deal4"));
	static final Set<String> MASTER = new HashSet<String>(Arrays.asList("Attack1_5", "Attack2", "Attack1_5All",
			"Attack2All", "Attack2ByType", "Attack2_5ByType", "Defense30", "Defense50", "Defense10All", "Defense20All",
			"IncreaseHP1_5", "IncreaseHP2", "Healing50EveryTurn", "Healing100EveryTurn", "Healing300EveryTurn",
			"Healing500EveryTurn", "Attack50EveryTurn", "Attack200EveryTurn", "Attack500EveryTurn"));
	/** One wave alternative as BattleGenerator spawns it: groups of count enemies from +id lists. */
	static final Pattern WAVE = Pattern.compile("\\{(<[1-9][0-9]*\\[(\\+[0-9]+)+\\]>)+\\}");
	static final Pattern ID = Pattern.compile("\\+([0-9]+)");

	@Test
	public void bootLoadGivesDataThatHoldsTheRules() throws Exception {
		// Dropping the held table makes loadData read data/st.ox again, instead of keeping a table
		// another test may have set.
		GameService.impl.setStaticData(null);
		GameService.impl.loadData();
		// The loaded table is read by reflection from GameState's private gameStatic field.
		Field held = GameState.class.getDeclaredField("gameStatic");
		held.setAccessible(true);
		ST st = (ST) held.get(GameService.impl);

		// pets: index == id, placeholder 0 without skills or cost, 1..224 complete
		assertTrue(st.getPetsCount() >= 225);
		// Looking pets up by id relies on index == id.
		for (int i = 0; i < st.getPetsCount(); i++) assertEquals(i, st.getPets(i).getId());
		Pet none = st.getPets(0);
		assertEquals("", none.getSkill().getName());
		assertEquals("", none.getMasterSkill().getName());
		assertEquals(0, none.getPositionCost());
		for (int id = 1; id <= 224; id++) {
			Pet p = st.getPets(id);
			String at = "pet " + id;
			assertTrue(at, p.getName().length() > 0 && p.getRarity() >= 1 && p.getRarity() <= 7);
			assertTrue(at, p.getMaxLevel() >= 1 && p.getPositionCost() > 0 && p.getBaseHp() > 0 && p.getBaseAttack() > 0);
			ExpTable et = null;
			for (ExpTable t : st.getExpTablesList()) if (t.getName().equals(p.getExpTable())) et = t;
			// An exp table needs an entry for each level from 0 to maxLevel plus one more, and its
			// exp never falls as the level rises.
			assertTrue(at, et != null && et.getExpsCount() > p.getMaxLevel() + 1);
			for (int l = 1; l < et.getExpsCount(); l++) assertTrue(at, et.getExps(l) >= et.getExps(l - 1));
			// Level 1 uses the base stats, so maxLevel - 1 gains must exist; a pet with max level
			// 10 needs nine.
			int gains = p.getMaxLevel() - 1;
			assertTrue(at, p.getHpTableCount() >= gains && p.getAttackTableCount() >= gains && p.getHealTableCount() >= gains);
			assertTrue(at, ACTIVE.contains(p.getSkill().getInvoke()) && p.getSkill().getName().length() > 0 && p.getSkill().getTurn() > 0);
			assertTrue(at, MASTER.contains(p.getMasterSkill().getInvoke()) && p.getMasterSkill().getName().length() > 0);
			// Targets stay within 0..224 and never point back at the pet itself.
			assertTrue(at, p.getTransfigurationTo() >= 0 && p.getTransfigurationTo() <= 224 && p.getTransfigurationTo() != id);
			for (int m : p.getTransfigurationPetsList()) assertTrue(at, m >= 1 && m <= 224);
		}
		// the starters (NewUserScreen): each leader with its two companions makes three elements
		int[][] teams = {{1, 38, 40}, {5, 36, 40}, {9, 36, 38}};
		// A starter team with a repeated type would give fewer than three distinct types.
		for (int[] t : teams) {
			Set<Pet.MonsterType> types = new HashSet<Pet.MonsterType>();
			for (int id : t) types.add(st.getPets(id).getType());
			assertEquals(3, types.size());
		}
		// the starter kit (GameState.save) levels fit: 52 and 44 at 3, 42 at 5, 76 at 7
		assertTrue(st.getPets(52).getMaxLevel() >= 3 && st.getPets(44).getMaxLevel() >= 3);
		assertTrue(st.getPets(42).getMaxLevel() >= 5 && st.getPets(76).getMaxLevel() >= 7);

		// level table 0..251: a new player (level 1) needs 12 exp, the starter kit's 318 exp is level 6,
		// the exp rises to where GameState's formula above level 250 takes over (143377 at 251)
		assertTrue(st.getLevelInfosCount() >= 252);
		// Level infos hold total exp, so the cost of going from level 1 to 2 is a difference of
		// two entries.
		assertEquals(12, st.getLevelInfos(2).getExp() - st.getLevelInfos(1).getExp());
		assertTrue(st.getLevelInfos(6).getExp() <= 318 && 318 < st.getLevelInfos(7).getExp());
		assertEquals(20, st.getLevelInfos(1).getStaminaCapacity());
		for (int l = 2; l <= 251; l++) assertTrue("level " + l, st.getLevelInfos(l).getExp() > st.getLevelInfos(l - 1).getExp());
		// Level 250 stays below 143377, so the table meets the formula's level-251 value without a
		// drop.
		assertTrue(st.getLevelInfos(250).getExp() < 143377);

		// toll gates and sub gates by position; every wave parses and names only the gate's enemies
		assertTrue(st.getTollGatesCount() > 0);
		for (int i = 0; i < st.getTollGatesCount(); i++) assertGate(i, st.getTollGates(i), false);
		// every material an evolve asks for is an enemy in some normal gate's waves, so it can drop as an egg
		Set<Integer> dropped = new HashSet<Integer>();
		for (TollGate g : st.getTollGatesList())
			for (SubTollGate s : g.getSubTollGatesList())
				for (Matcher m = ID.matcher(s.getStepsList().toString()); m.find();) dropped.add(Integer.parseInt(m.group(1)));
		// An evolve material missing from this set could never be won in a battle.
		for (Pet p : st.getPetsList()) assertTrue(p.getName(), dropped.containsAll(p.getTransfigurationPetsList()));
		// the guide plays guide gates 0..4, each from its sub gate 0
		assertTrue(st.getGuideTollGatesCount() >= 5);
		// Guide gates are checked with guide = true under the same index and wave rules.
		for (int i = 0; i < st.getGuideTollGatesCount(); i++) assertGate(i, st.getGuideTollGates(i), true);
	}

	/**
	 * Fails with the gate's name when the index, guide flag or sub gates are out of order, when an
	 * enemy has non-positive stats or rates, or when a wave names a pet the gate does not list.
	 */
	static void assertGate(int i, TollGate g, boolean guide) {
		String at = g.getName();
		assertEquals(at, i, g.getIndex());
		assertEquals(at, guide, g.getGuide());
		assertTrue(at, g.getSubTollGatesCount() > 0);
		Set<Integer> enemies = new HashSet<Integer>();
		for (TollGate.EnemyPet e : g.getEnemysList()) {
			assertTrue(at, e.getPetid() >= 1 && e.getPetid() <= 224 && e.getHp() > 0 && e.getAttack() > 0);
			assertTrue(at, e.getTotalShowRate() > 0 && e.getTotalRate() > 0 && e.getMaxCycle() >= e.getMinCycle());
			enemies.add(e.getPetid());
		}
		for (int j = 0; j < g.getSubTollGatesCount(); j++) {
			SubTollGate s = g.getSubTollGates(j);
			assertEquals(at, j, s.getIndex());
			List<String> steps = s.getStepsList();
			assertNotEquals(at, 0, steps.size());
			// total must equal the number of steps.
			assertEquals(at, steps.size(), s.getTotal());
			for (String step : steps) {
				// A step may offer alternative waves separated by "|", and each one must match
				// WAVE in full.
				for (String wave : step.split("\\|")) {
					assertTrue(wave, WAVE.matcher(wave).matches());
					Matcher m = ID.matcher(wave);
					while (m.find()) assertTrue(wave, enemies.contains(Integer.parseInt(m.group(1))));
				}
			}
		}
	}

	/** The guide's SetLeader step takes a fourth pet and EatPet a sixth, so every guide battle after the first wins an egg. */
	@Test
	public void everyGuideBattleAfterTheFirstWinsAnEgg() {
		GameService.impl.setStaticData(null);
		GameService.impl.loadData();
		// Battles are generated for a fresh level-1 profile.
		GameService.impl.setProfile(RP.newBuilder().setPlayer(RuntimePlayer.newBuilder().setLevel(1)).build());
		for (TollGate g : GameService.impl.getGuideTollGates()) {
			int eggs = 0;
			for (BattleStepCache s : new BattleGenerator().genBattle(g, g.getSubTollGates(0)).steps)
				for (FightRuntimePet p : s.pets) if (p.hasEgg) eggs++;
			// Gate 0, the first battle, is exempt; every other guide gate must spawn at least one
			// egg.
			assertTrue(g.getName(), g.getIndex() == 0 || eggs > 0);
		}
	}

	@Test
	public void changedProfileIsSavedAndRestoredAtNextBootAndNoProfileGoesToLogin() {
		// With no profile stored, the load asks the loader for a login and fires no load_ok.
		GameService.impl.loadData();
		assertEquals(1, loader.logins);
		assertEquals(0, loaded.size());

		GameService.impl.setProfile(RP.newBuilder().setPlayer(RuntimePlayer.newBuilder().setGreeId("device")
				.setName("Ann").setLevel(3).setCoin(100)).build());
		// The rename saves the changed profile locally.
		GameService.impl.setName("Bob");
		RP saved = GameService.impl.getProfile();
		// Clearing the in-memory profile makes the next load depend on the saved copy.
		GameService.impl.setProfile(RP.getDefaultInstance());
		GameService.impl.loadData();
		assertEquals(1, loaded.size());
		assertEquals(saved, GameService.impl.getProfile());
		assertEquals("Bob", GameService.impl.getPlayer().getName());
		// Restoring from the saved copy needs no second login.
		assertEquals(1, loader.logins);
	}
}
