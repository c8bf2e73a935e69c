/*
 * Drives GameState's player rules through the shared GameService.impl singleton, the same entry
 * the pages use, against a small static table built in setUp. The singleton keeps its state
 * between tests, so setUp rebuilds all of it before every test: the table, the listener, the gacha
 * and friend lists, and a profile with three pets. The listener counts profile-change
 * notifications in saves and keeps the last helper-list text, so tests can check how often a rule
 * saves and what it passes to the helper page. Every expected number below is worked out from that
 * table, so changing setUp changes the arithmetic in each test.
 */
package info.u250.iland.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;

import info.u250.iland.beans.NetBeans.IntList;
import info.u250.iland.beans.NetBeans.KaCha;
import info.u250.iland.beans.RuntimeBeans.FriendsCache;
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem;
import info.u250.iland.beans.RuntimeBeans.RP;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.RuntimeBeans.RuntimePlayer;
import info.u250.iland.beans.StableBeans.ExpTable;
import info.u250.iland.beans.StableBeans.GuideStep;
import info.u250.iland.beans.StableBeans.LevelInfo;
import info.u250.iland.beans.StableBeans.Pet;
import info.u250.iland.beans.StableBeans.ST;
import info.u250.iland.beans.StableBeans.SubTollGate;
import info.u250.iland.beans.StableBeans.TollGate;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.beans.cache.LevelUpCache;
import info.u250.iland.beans.cache.PetGroupCache;
import info.u250.iland.crypto.CryptoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The player rules of GameState, called through GameService.impl as the pages call them. */
public class GameStateTest {
	static {
		// Set before any libGDX class needs its native libraries, so the rules run on a plain JVM
		// without them.
		GdxNativesLoader.disableNativesLoading = true;
	}
	final GameService game = GameService.impl;
	/**
	 * Counts onProfileChanged calls; setUp resets it to zero at its end so setup's own changes are
	 * not counted.
	 */
	int saves;
	/**
	 * Holds the last text passed to onArmFriendsChanged; an empty helper list arrives as the text
	 * "null".
	 */
	String helperList;

	/** Pet i: type i%5, rarity i%8, max level 10; levels 0-10 of exp table "t"; player levels 0-10. */
	@Before
	public void setUp() {
		// Exp table "t" is indexed by level and holds total exp: level 3 needs 30, level 5 needs
		// 100, level 6 needs 150.
		ST.Builder st = ST.newBuilder().addExpTables(ExpTable.newBuilder().setName("t")
				.addAllExps(Arrays.asList(0, 0, 10, 30, 60, 100, 150, 210, 280, 360, 450)));
		// Ids 0..181 are added in order so a pet's index equals its id; every pet transfigures
		// into the next id, e.g. 36 into 37.
		for (int i = 0; i <= 181; i++) {
			Pet.Builder p = Pet.newBuilder().setId(i).setType(Pet.MonsterType.forNumber(i % 5)).setRarity(i % 8)
					.setMaxLevel(10).setExpTable("t").setBaseHp(100).setBaseAttack(20).setBaseHeal(5).setBaseExp(10)
					.setPositionCost(i == 0 ? 0 : 3).setTransfigurationTo(i + 1);
			// Nine gains cover levels 2..10, and each level above 1 adds 10 hp, 2 attack and 1
			// heal.
			for (int l = 0; l < 9; l++) {
				p.addHpTable(10).addAttackTable(2).addHealTable(1);
			}
			st.addPets(p);
		}
		for (int l = 0; l <= 10; l++) {
			// Player level l needs 100*(l-1)*l/2 total exp, so level 2 needs 100 and level 3 needs
			// 300; capacities are 20 + l, so level 2 holds 22 stamina.
			st.addLevelInfos(LevelInfo.newBuilder().setExp(l < 2 ? 0 : 100 * (l - 1) * l / 2)
					.setFriendsCapacity(20 + l).setPositionCapacity(20 + l).setStaminaCapacity(20 + l));
		}
		game.setStaticData(st.build());
		game.addListener(new Callback() {
			public void onLoad() {
			}
			public void onProfileChanged() {
				saves++;
			}
			public void onArmFriendsChanged(String msg) {
				helperList = msg;
			}
			public void onFriendsChanged(String msg) {
			}
		});
		// Clears the server gacha table, so draws use the built-in one unless a test sets its own.
		game.setKachaConfig(null);
		// "null" is the text form of an empty friends list, the same text the listener receives
		// when the helper list empties.
		game.setFriends("null");
		game.setArmFriends("null");
		RuntimePlayer player = RuntimePlayer.newBuilder().setGreeId("me").setName("Ann").setLevel(1)
				.setCoin(10000).setMagic(10).setStamina(10).setStaminaCapacity(21).setCapacity(30)
				.setFriendPoint(150).setGuideStep(GuideStep.Done).build();
		// The third argument of createRuntimePet is the runtime id that owned() looks up: id 1 is
		// pet 36 at level 5, id 2 is pet 41 at level 2, id 3 is pet 37 at level 3.
		game.setProfile(RP.newBuilder().setPlayer(player).addRpets(game.createRuntimePet(36, 5, 1))
				.addRpets(game.createRuntimePet(41, 2, 2)).addRpets(game.createRuntimePet(37, 3, 3))
				.addUnlockedPets(36).build());
		saves = 0;
	}

	/**
	 * Looks a pet up by runtime id, not pet id; the result is null once the pet has been consumed.
	 */
	RuntimePet owned(long id) {
		return game.findRuntimePet(id);
	}

	@Test
	public void starterPetTakesTableStats() {
		RuntimePet pet = game.createRuntimePet(40, 3, 7L);
		// Level 3 takes two table gains: hp 100+2*10, attack 20+2*2, heal 5+2*1, and exp starts at
		// table "t"'s level-3 value of 30.
		assertEquals(40, pet.getPetId());
		assertEquals(120, pet.getHp());
		assertEquals(24, pet.getAttack());
		assertEquals(7, pet.getHeal());
		assertEquals(30, pet.getExp());
	}

	@Test
	public void sellPaysByRarityAndLevel() {
		// pet 37: rarity 5, 1000 a level; pet 41: rarity 1, 50 a level
		List<RuntimePet> sold = Arrays.asList(owned(3), owned(2));
		// Pet 37 at level 3 gives 3*1000 = 3000 and pet 41 at level 2 gives 2*50 = 100, for 3100
		// in all.
		assertEquals(3100, game.getSellPrice(sold));
		game.sellPets(sold);
		assertEquals(13100, game.getPlayer().getCoin());
		assertEquals(1, game.getAllPets().size());
		// Selling two pets notifies the listener once, not once per pet.
		assertEquals(1, saves);
	}

	@Test
	public void feedGivesExpWithSameTypeBonusAndLevelsUp() {
		// Pet 46 has type 1, like pet 36, and gets runtime id 9 so it can be both the target and
		// an owned pet.
		RuntimePet target = game.createRuntimePet(46, 1, 9);
		game.setProfile(game.getProfile().toBuilder().addRpets(target).build());
		// pet 46 is M_MU like pet 36 (x1.5): 10*5*1.5 = 75; pet 37 (M_SHUI): 10*3 = 30
		List<RuntimePet> food = Arrays.asList(owned(1), owned(3));
		assertEquals(200, game.getFeedCost(target, food));
		assertEquals(105, game.getFeedExp(target, food));
		List<LevelUpCache> ups = game.feedPet(target, food);
		// 105 exp passes levels 2 through 5 in table "t" (level 5 needs 100, level 6 needs 150),
		// so going from 1 to 5 gives four level-up entries.
		assertEquals(4, ups.size());
		RuntimePet fed = owned(9);
		assertEquals(5, fed.getLevel());
		assertEquals(105, fed.getExp());
		// Four gains of 10 hp are added to the base 100.
		assertEquals(140, fed.getHp());
		// 10000 minus the feed cost of 200.
		assertEquals(9800, game.getPlayer().getCoin());
		// The two food pets are removed from the four now owned.
		assertEquals(2, game.getAllPets().size());
	}

	@Test
	public void transfigureConsumesMaterialsAndRestartsAtLevelOne() {
		// pet 36: rarity 4, 800 a level
		assertEquals(4000, game.getTransfigureCost(owned(1)));
		// Pet 36 at level 5 costs 5*800 = 4000, and the material pet is consumed.
		RuntimePet changed = game.transfigure(owned(1), Arrays.asList(owned(2)));
		// The runtime id stays 1 while the pet id moves to transfigurationTo 37, and the stats
		// return to base level-1 values.
		assertEquals(1, changed.getId());
		assertEquals(37, changed.getPetId());
		assertEquals(1, changed.getLevel());
		assertEquals(100, changed.getHp());
		assertEquals(6000, game.getPlayer().getCoin());
		assertNull(owned(2));
		// The new form is added to the unlocked pet ids.
		assertTrue(game.getPetIds().contains(37));
	}

	@Test
	public void teamSlotsSumCostAndDropSoldLeader() {
		game.setLeader(owned(1));
		game.setPos1(owned(2));
		PetGroupCache group = game.buildPetGroup();
		assertEquals(1, group.leader.getId());
		assertEquals(2, group.pos1.getId());
		// Pets 36 and 41 cost 3 each; selling the leader removes it from the profile, so only
		// pos1's 3 remains.
		assertEquals(6, group.positionCost);
		game.sellPets(Arrays.asList(owned(1)));
		group = game.buildPetGroup();
		assertFalse(game.getProfile().hasLeader());
		assertEquals(3, group.positionCost);
	}

	@Test
	public void gachaDrawsChargePointsAndStones() {
		// the server's table has only the friend-point draw: the stone draw uses the built-in one
		IntList pool = IntList.newBuilder().addList(40).build();
		game.setKachaConfig(KaCha.newBuilder().setCommon(KaCha.KaChaData.newBuilder().addPetsId(pool)
				.setRate(IntList.newBuilder().addList(100000))).build());
		RuntimePet drawn = game.drawCommonKacha();
		// The caller applies the friend-point charge here, so 150 - 100 = 50 also shows that the
		// draw itself took none.
		game.addFriendPoints(-100);
		assertEquals(40, drawn.getPetId());
		assertTrue(game.getPetIds().contains(40));
		assertEquals(50, game.getPlayer().getFriendPoint());

		RuntimePet stone = game.drawMagicKacha();
		// The stone draw is appended after the three starting pets and the friend-point pet, at
		// index 4.
		assertEquals(stone, game.getAllPets().get(4));
		assertTrue(stone.getLevel() >= 1 && stone.getLevel() < 8);
		// 10 - 5: the stone draw costs five stones.
		assertEquals(5, game.getPlayer().getMagic());
	}

	@Test
	public void stoneRefillsStaminaAndWidensBox() {
		game.refillStamina();
		// Stamina refills to the player's capacity of 21.
		assertEquals(21, game.getPlayer().getStamina());
		game.widenPetBox();
		assertEquals(35, game.getPlayer().getCapacity());
		// The box grows from 30 to 35, and the two stone uses together take 10 - 8 = 2 stones.
		assertEquals(8, game.getPlayer().getMagic());
	}

	@Test
	public void renameKeepsNewName() {
		game.setName("Bo");
		assertEquals("Bo", game.getPlayer().getName());
		assertEquals(1, saves);
	}

	@Test
	public void skipGuideGivesStarterKit() {
		game.skipGuide();
		RuntimePlayer p = game.getPlayer();
		// Skipping the guide adds four kit pets to the three owned, for seven, and leaves the
		// guide at the Kacha step.
		assertEquals(15, p.getMagic());
		assertEquals(6, p.getLevel());
		assertEquals(1144, p.getCoin());
		assertEquals(GuideStep.Kacha, p.getGuideStep());
		assertEquals(7, game.getAllPets().size());
		assertEquals(52, game.getProfile().getPos3().getPetId());
		assertEquals(7, game.getAllPets().get(6).getLevel());
		assertTrue(game.getPetIds().containsAll(Arrays.asList(42, 44, 52, 76)));
	}

	/**
	 * Each step string is one wave: <2[+36]> spawns two pet-36 enemies, so the battle holds three
	 * enemies worth 7 coins each.
	 */
	TollGate gate(boolean guide) {
		return TollGate.newBuilder().setIndex(0).setGuide(guide)
				.addSubTollGates(SubTollGate.newBuilder().setIndex(0).setExp(120).setMinStamina(4)
						.addSteps("{<2[+36]>}").addSteps("{<1[+36]>}"))
				.addEnemys(TollGate.EnemyPet.newBuilder().setPetid(36).setAttack(5).setHp(50).setCoin(7)
						.setMinCycle(2).setMaxCycle(2).setTotalShowRate(1).setHopeShowRate(1)
						.setTotalRate(1).setHopeRate(0))
				.build();
	}

	@Test
	public void battleStartChargesStaminaAndBuildsWaves() {
		game.setLeader(owned(1));
		FriendItem helper = FriendItem.newBuilder().setPlayer(RuntimePlayer.newBuilder().setGreeId("h1"))
				.setLeader(game.createRuntimePet(38, 4, 50)).setType(FriendItem.FriendItemType.SideA).build();
		TollGate gate = gate(false);
		BattleCache cache = game.startBattle(gate, gate.getSubTollGates(0), helper);
		// Starting the battle costs the sub gate's minStamina of 4: 10 - 4 = 6.
		assertEquals(6, game.getPlayer().getStamina());
		assertEquals(2, cache.steps.size());
		assertEquals(2, cache.steps.get(0).pets.size());
		// An enemy's hp comes from the gate's enemy entry (50), not from the pet table.
		assertEquals(50, cache.steps.get(1).pets.get(0).hp);
		assertEquals(120, cache.exp);
		assertEquals(1, cache.groupCache.leader.getId());
		// The helper's leader, runtime id 50, becomes the arm leader beside the player's own
		// leader.
		assertEquals(50, cache.groupCache.armLeader.getId());
	}

	@Test
	public void victoryPaysCoinsEggsExpAndOpensNextGate() {
		TollGate gate = gate(false);
		BattleCache cache = game.startBattle(gate, gate.getSubTollGates(0), null);
		cache.tallyResults();
		RuntimePlayer p = game.getPlayer();
		assertTrue(cache.levelUp);
		// 10000 plus 3 enemies at 7 coins each.
		assertEquals(10021, p.getCoin());
		assertEquals(120, p.getExp());
		assertEquals(2, p.getLevel());
		// 120 exp passes level 2's 100, and the level-up refills stamina to level 2's capacity of
		// 20 + 2 = 22.
		assertEquals(22, p.getStamina());
		// one egg per group: two new pets
		assertEquals(5, game.getAllPets().size());
		// Clearing the only sub gate of gate 0 opens gate 1 at its sub gate 0.
		assertEquals(1, p.getUnlockTollgateId());
		assertEquals(0, p.getUnlockSubTollgateId());
		assertEquals(11, p.getMagic());
		assertEquals(170, p.getFriendPoint());

		// past level 250 the level costs come from the formula, also the exp bar's
		game.setProfile(game.getProfile().toBuilder().setPlayer(p.toBuilder().setLevel(250)
				.setExp(game.getLevelExp(251) - 1)).build());
		game.startBattle(gate, gate.getSubTollGates(0), null).tallyResults();
		assertEquals(251, game.getPlayer().getLevel());
		// expCapacity is the width of level 251's bar, computed from the same getLevelExp values.
		assertEquals(game.getLevelExp(252) - game.getLevelExp(251), game.getPlayer().getExpCapacity());
	}

	@Test
	public void guideBattleMovesTheGuideOn() {
		// Puts the guide at its first battle so that winning the guide gate advances it.
		game.saveGuideStep(GuideStep.FirstBattle);
		TollGate gate = gate(true);
		game.startBattle(gate, gate.getSubTollGates(0), null).tallyResults();
		assertEquals(GuideStep.SecondBattle, game.getGuideStep());
		assertEquals(11, game.getPlayer().getMagic());
		// Winning a guide gate leaves the normal gate unlock at 0.
		assertEquals(0, game.getPlayer().getUnlockTollgateId());
	}

	@Test
	public void usedHelperStaysGoneWhenListEmpties() {
		FriendsCache one = FriendsCache.newBuilder().addFriends(FriendItem.newBuilder()
				.setPlayer(RuntimePlayer.newBuilder().setGreeId("h1"))).build();
		// The helper list arrives encrypted under the same key the other server messages use.
		game.setArmFriends(CryptoUtil.encrypt(one.toByteArray(), "FJZYHLWJ"));
		assertEquals(1, game.getArmFriends().getFriendsCount());
		game.removeArmFriend("h1");
		// Removing the last helper leaves no list at all, and the listener receives the "null"
		// text.
		assertNull(game.getArmFriends());
		assertEquals("null", helperList);
	}
}
