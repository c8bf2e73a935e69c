/*
 * Checks battle rules that need no actor. BattleGenerator turns a gate's enemy table and a sub
 * gate's step strings into one wave per step, with pets from static data, stats from the gate
 * entry, eggs rolled within a group and attack intervals spread apart. The leader-skill test
 * instantiates every Master skill by name and maps its ActorStatus flags to the BattleGroup
 * branches it would take, so a flag change shows up as a changed branch string.
 */
package info.u250.iland.battle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;

import info.u250.iland.battle.effect.status.ActorStatus;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.beans.cache.BattleCache.FightRuntimePet;
import info.u250.iland.game.GameService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Battle rules that run without an actor: waves from a sub gate's steps and the branch of
 * BattleGroup each leader skill takes. Victory rewards through BattleCache are in GameStateTest;
 * the effects themselves (team HP, attack, heal, guard, active skills, defeat and revive) live in
 * BattleGroup, PetHud and PetActor, which need the atlas and fonts.
 */
public class BattleRulesTest {
	private StableBeans.TollGate gate;

	@Before
	public void setUp() {
		GdxNativesLoader.disableNativesLoading = true;
		StableBeans.ST.Builder st = StableBeans.ST.newBuilder();
		// Pets 0 to 12 exist in static data, so every enemy id the gate lists resolves and the
		// wave ids can be read back.
		for (int id = 0; id <= 12; id++) {
			st.addPets(StableBeans.Pet.newBuilder().setId(id).setName("p" + id));
		}
		GameService.impl.setStaticData(st.build());
		// Pet 11 is unlocked, which the egg test relies on.
		GameService.impl.setProfile(RuntimeBeans.RP.newBuilder().setPlayer(RuntimeBeans.RuntimePlayer.newBuilder().setLevel(1))
				.addUnlockedPets(11).build());
		// 10 never carries an egg, 11 always does, 12 never; each is picked without a re-roll.
		gate = StableBeans.TollGate.newBuilder().addEnemys(enemy(10, -1, 5)).addEnemys(enemy(11, 100, 7)).addEnemys(enemy(12, -1, 9)).build();
	}

	/**
	 * Attack and HP scale with the id, 10 and 100 per id, and the min and max cycle are both 3, so
	 * every enemy starts with attack interval 3 before spreading.
	 */
	private static StableBeans.TollGate.EnemyPet.Builder enemy(int id, int hopeRate, int coin) {
		return StableBeans.TollGate.EnemyPet.newBuilder().setPetid(id).setAttack(id * 10).setHp(id * 100).setCoin(coin)
				.setMinCycle(3).setMaxCycle(3).setTotalShowRate(1).setHopeShowRate(1).setTotalRate(100).setHopeRate(hopeRate);
	}

	/**
	 * Pet ids of a wave, in the order the generator produced them.
	 */
	private static List<Integer> ids(BattleCache.BattleStepCache step) {
		List<Integer> ids = new ArrayList<Integer>();
		for (FightRuntimePet p : step.pets) {
			ids.add(p.pet.getId());
		}
		return ids;
	}

	@Test
	public void wavesFollowTheSubGateSteps() {
		// Step strings as the asserts read them: three pets from 10 or 12, then one 11; one of two
		// single-pet alternatives split by |; four 12s.
		StableBeans.SubTollGate sub = StableBeans.SubTollGate.newBuilder().setExp(40)
				.addSteps("{<3[+10+12]><1[+11]>}").addSteps("{<1[+10]>}|{<1[+12]>}").addSteps("{<4[+12]>}").build();
		BattleCache cache = new BattleGenerator().genBattle(gate, sub);

		// One step per string; the last one is the boss step (stepIndex == total - 1).
		assertEquals(3, cache.total);
		assertEquals(3, cache.steps.size());
		assertEquals(40, cache.exp);
		List<Integer> first = ids(cache.steps.get(0));
		assertEquals(4, first.size());
		for (int i = 0; i < 3; i++) {
			assertTrue(first.get(i) == 10 || first.get(i) == 12);
		}
		assertEquals(11, (int) first.get(3));
		// The fourth pet is the 11 entry: attack 11 × 10 = 110, HP 11 × 100 = 1100, coin 7 as
		// listed.
		FightRuntimePet p = cache.steps.get(0).pets.get(3);
		assertEquals(110, p.attack);
		assertEquals(1100, p.hp);
		assertEquals(7, p.coins);
		// One alternative of the second step.
		List<Integer> second = ids(cache.steps.get(1));
		assertEquals(1, second.size());
		assertTrue(second.get(0) == 10 || second.get(0) == 12);
		// All enemies sharing one interval get spread: after the first group the first of three
		// moves to 4; four at once become 3, 4, 2, 3.
		int[] firstFreq = new int[4];
		for (int i = 0; i < 4; i++) {
			firstFreq[i] = cache.steps.get(0).pets.get(i).attackFrequency;
		}
		assertEquals("[4, 3, 3, 3]", java.util.Arrays.toString(firstFreq));
		int[] bossFreq = new int[4];
		for (int i = 0; i < 4; i++) {
			bossFreq[i] = cache.steps.get(2).pets.get(i).attackFrequency;
		}
		assertEquals("[3, 4, 2, 3]", java.util.Arrays.toString(bossFreq));
		// A candidate the gate does not list is no enemy: its wave goes on without it.
		sub = StableBeans.SubTollGate.newBuilder().addSteps("{<2[+99]><1[+10]>}").build();
		// 99 is not among the gate's enemies, so <2[+99]> yields nothing and only the 10 remains.
		assertEquals(java.util.Arrays.asList(10), ids(new BattleGenerator().genBattle(gate, sub).steps.get(0)));
	}

	@Test
	public void eggIsRolledOnAPetOfItsOwnGroup() {
		StableBeans.SubTollGate sub = StableBeans.SubTollGate.newBuilder().addSteps("{<1[+10]><2[+11]>}").build();
		// Egg placement is random, so twenty rounds check that the rule holds each time.
		for (int round = 0; round < 20; round++) {
			BattleCache.BattleStepCache step = new BattleGenerator().genBattle(gate, sub).steps.get(0);
			assertFalse(step.pets.get(0).hasEgg);
			// Both pets of the second group are 11 with hope rate 100, yet exactly one carries the
			// egg, as the exclusive or demands.
			assertTrue(step.pets.get(1).hasEgg ^ step.pets.get(2).hasEgg);
			// 11 is unlocked, so its egg shows in the battle report.
			assertTrue(step.pets.get(1).hasEgg ? step.pets.get(1).shown : step.pets.get(2).shown);
		}
	}

	/**
	 * The branch BattleGroup takes for a leader skill: HP at start (startBattle), attack buff
	 * (applyGroupBuff), leader strike (applyTeamBuffs), heal (applyHealBuffs), guard
	 * (monstersAttack).
	 */
	private static String branches(ActorStatus s) {
		List<String> b = new ArrayList<String>();
		// Element scope wins when both element and group flags are set; none is reported only if
		// neither is.
		String scope = s.isElementBuff() ? "element" : s.isGroupBuff() ? "all" : "none";
		if (s.isReady()) {
			b.add("hp x" + s.getHpRate());
		}
		// Enabled and not yet spent means an attack buff; enabled and spent means a strike each
		// turn, so a skill yields at most one of the two.
		if (s.isEnabled() && !s.isSpent()) {
			b.add(scope + " attack x" + s.getPowerRate());
		}
		if (s.isEnabled() && s.isSpent()) {
			b.add("strike x" + s.getPowerRate());
		}
		if (s.isHealSkill() && s.isSpent()) {
			b.add("heal x" + s.getHealRate());
		}
		if (s.isTriggered()) {
			b.add(scope + " guard " + s.getReduction());
		}
		return b.toString();
	}

	@Test
	public void eachLeaderSkillTakesOneBranchOfTheBattle() throws Exception {
		String[][] expected = {
				{ "Attack1_5", "[element attack x1.5]" }, { "Attack2", "[element attack x2.0]" },
				{ "Attack1_5All", "[all attack x1.5]" }, { "Attack2All", "[all attack x2.0]" },
				{ "Attack2ByType", "[element attack x2.0]" }, { "Attack2_5ByType", "[element attack x2.5]" },
				{ "Attack50EveryTurn", "[strike x0.5]" }, { "Attack200EveryTurn", "[strike x2.0]" },
				{ "Attack500EveryTurn", "[strike x5.0]" }, { "Defense30", "[element guard 0.3]" },
				{ "Defense50", "[element guard 0.5]" }, { "Defense10All", "[all guard 0.1]" },
				{ "Defense20All", "[all guard 0.2]" }, { "IncreaseHP1_5", "[hp x1.5]" }, { "IncreaseHP2", "[hp x2.0]" },
				{ "Healing50EveryTurn", "[heal x0.5]" }, { "Healing100EveryTurn", "[heal x1.0]" },
				{ "Healing300EveryTurn", "[heal x3.0]" }, { "Healing500EveryTurn", "[heal x5.0]" } };
		for (String[] e : expected) {
			// Each skill class is found by its name after Master and built with its no-argument
			// constructor; a missing class or constructor throws and fails the test.
			ActorStatus s = (ActorStatus) Class.forName("info.u250.iland.battle.effect.status.Master" + e[0]).getConstructor().newInstance();
			// The skill name is the failure message, so a broken entry names itself.
			assertEquals(e[0], e[1], branches(s));
		}
	}
}
