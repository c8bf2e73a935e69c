package info.u250.iland.battle2;

import info.u250.iland.beans.StableBeans;
import info.u250.iland.beans.StableBeans.TollGate;
import info.u250.iland.beans.StableBeans.TollGate.EnemyPet;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.beans.cache.BattleCache.BattleStepCache;
import info.u250.iland.beans.cache.BattleCache.FightRuntimePet;
import info.u250.iland.game.GameService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 关卡敌人生成器
 * 解析关卡每一波的描述，随机生成该波的敌人，并平衡攻击频率。
 */
public final class BattleGenerator {
	// Action code sequences: the first byte of a sequence is its length,
	// the following bytes are the action codes executed in order.
	private static final byte codeArgs[] = { 0, 1, 1, 1, 3, 1, 4, 1, 7, 1, 10, 2, 2, 0, 2, 8, 7, 2, 9, 5, 2, 10, 6 };
	// first index into charRanges for each state
	private static final byte stateBase[] = {  0, 0, 1, 2, 6, 8, 11, 12, 16, 18, 22, 23, 25};
	private static final char charRanges[] = {  '{', '<', '+', '-', '0', '9', '0', '9', '[', '0', '9', '+', '+', '-', '0', '9', '0', '9', '+', ']', '0', '9', '>', '<', '}', '\0'};
	// number of single characters for each state
	private static final byte rangeWidths[] = {  0, 1, 1, 2, 0, 1, 1, 2, 0, 2, 1, 2, 0};
	// number of character ranges for each state
	private static final byte tailWidths[] = {  0, 0, 0, 1, 1, 1, 0, 1, 1, 1, 0, 0, 0};
	// first index into transitions for each state
	private static final byte stateOffsets[] = {  0, 0, 2, 4, 8, 10, 13, 15, 19, 21, 25, 27, 30};
	private static final byte transitions[] = {  0, 1, 2, 1, 3, 3, 4, 1, 4, 1, 6, 5, 1, 7, 1, 8, 8, 9, 1, 9, 1, 10, 12, 11, 1, 13, 1, 2, 14, 1, 1, 0};
	private static final byte nextStates[] = {  2, 0, 3, 4, 5, 5, 6, 7, 8, 9, 7, 9, 10, 11, 12};
	// index of the action sequence in codeArgs, 0 means no action
	private static final byte actionArgs[] = {  1, 0, 3, 0, 14, 7, 17, 0, 0, 14, 9, 7, 20, 5, 11};

	/**
	 * Instance field shared by every buildRandomEnemy call; the caller resets it after each enemy
	 * so each one gets its own 15 re-picks.
	 */
	int attempts = 0;
	static Random r = new Random();
	/**
	 * 从候选宠物ID中随机挑选一个敌人，按出现率决定是否重新挑选，
	 * 最多尝试15次。
	 * @param toll 关卡数据
	 * @param enemys 候选宠物ID列表
	 * @return 挑选出的敌人
	 */
	private EnemyPet buildRandomEnemy(TollGate toll, List<Integer> enemys) {
		EnemyPet enemy;
		do {
			int randomPetid = enemys.get(r.nextInt(enemys.size()));
			enemy = null;
			for (EnemyPet e : toll.getEnemysList()) {
				if (e.getPetid() == randomPetid) {
					enemy = e;
					break;
				}
			}
			// An id the gate does not list gives no enemy, which the caller skips.
			if (enemy == null) break;
			// When the expected rate equals the total, the pick is accepted without a roll.
			if (enemy.getTotalShowRate() == enemy.getHopeShowRate()) break;
			if (enemys.size() == 1) break;
			attempts++;
			if (attempts > 15) break;
		} while (r.nextInt(enemy.getTotalShowRate()) >= enemy.getHopeShowRate());
		return enemy;
	}

	public final BattleCache genBattle(StableBeans.TollGate toll, StableBeans.SubTollGate subGate){
		BattleCache battleCache = new BattleCache();
		battleCache.total = subGate.getStepsCount();
		for (String s : subGate.getStepsList()) {
			battleCache.steps.add(buildStep(toll, s));
		}
		battleCache.exp = subGate.getExp();
		return battleCache;
	}

	private BattleStepCache buildStep(TollGate toll, String desc) {
		// a step lists alternatives separated by '|', one of them is picked at random
		String[] valueStr = desc.split("\\|");
		// Three spaces are appended so the scan does not end exactly on the description's last
		// character and can still take transitions after it.
		char[] valueString = new StringBuilder(valueStr[r.nextInt(valueStr.length)]).append("   ").toString().toCharArray();
		int startPos = 0;
		int endPos = valueString.length;
		int ienemys = 0;
		List<Integer> enemys = new ArrayList<Integer>();

		BattleStepCache stepCache = new BattleStepCache();
		// table-driven scanner over the chosen description; state 0 stops the scan
		int cstep = 1;
		int i = startPos;
		int result = 0;

		while (i != endPos && cstep != 0) {
			char c = valueString[i];
			int firstChar = stateBase[cstep];
			int rangeCount = rangeWidths[cstep];
			int a = stateOffsets[cstep];
			search:
			{
				// binary search over the single characters of this state
				if (rangeCount > 0) {
					int lo = firstChar,
						hi = firstChar + rangeCount - 1;
					while (hi >= lo) {
						int m = lo + ((hi - lo) >> 1);
						if (c < charRanges[m])
							hi = m - 1;
						else if (c > charRanges[m])
							lo = m + 1;
						else {
							// A matched single character selects the transition at the same
							// offset.
							a += (m - firstChar);
							break search;
						}
					}
					// Skip past the single characters in both tables, so ranges start after them.
					firstChar += rangeCount;
					a += rangeCount;
				}
				// binary search over the character ranges (pairs of bounds) of this state
				rangeCount = tailWidths[cstep];
				if (rangeCount > 0) {
					int lo = firstChar,
						hi = firstChar + (rangeCount << 1) - 2;
					while (hi >= lo) {
						// Clearing the low bit keeps m on a pair's lower bound; with three pairs,
						// hi - lo is 4 and m lands on the second pair.
						int m = lo + (((hi - lo) >> 1) & ~1);// m - firstChar is even
						if (c < charRanges[m])
							hi = m - 2;
						else if (c > charRanges[m + 1])
							lo = m + 2;
						else {
							a += (m - firstChar) >> 1;
							break search;
						}
					}
					// No match in either table falls through to the state's default transition,
					// stored after the range entries.
					a += rangeCount;
				}
			}
			a = transitions[a];
			// The transition index picks both the next state and its action sequence.
			cstep = nextStates[a];
			if (actionArgs[a] != 0) {
				byte ins[] = codeArgs;
				int i0 = actionArgs[a];
				for (int args = ins[i0], k = 1;
					args > 0; args--) {
					switch (ins[i0 + (k++)]) {
						// spawn the enemies of the current group
						case 4: {
							// nextInt needs a positive count, so a group must declare at least one
							// enemy; one slot in the group may carry an egg.
							int eggSlot = r.nextInt(ienemys);
							for (int i1 = 0; i1 < ienemys; i1++) {
								EnemyPet enemy = buildRandomEnemy(toll, enemys);
								attempts = 0;
								if (enemy == null) {
									continue;
								}
								FightRuntimePet fp = new FightRuntimePet();
								fp.attack = enemy.getAttack();
								fp.hp = enemy.getHp();
								fp.coins = enemy.getCoin();
								fp.mark = enemy.getMark();
								// The frequency is uniform over min to max - 1, e.g. min 3 and max
								// 6 give 3, 4 or 5; max <= min uses max.
								fp.attackFrequency = (enemy.getMaxCycle() - enemy.getMinCycle() <= 0 ? enemy.getMaxCycle() : r.nextInt(enemy.getMaxCycle() - enemy.getMinCycle()) + enemy.getMinCycle());
								try {
									fp.pet = GameService.impl.findPet(enemy.getPetid());
								} catch (Exception ex) {
								}
								fp.hasEgg = false;
								stepCache.pets.add(fp);
								if (eggSlot == i1) {
									// Since nextInt(total) <= hope, the chance is (hope +
									// 1)/total, e.g. 11 in 100 for hope 10.
									fp.hasEgg = (r.nextInt(enemy.getTotalRate()) <= enemy.getHopeRate());
								}
								if (fp.hasEgg) {
									boolean has = false;
									Iterator<FightRuntimePet> iterator = stepCache.pets.iterator();
									while (iterator.hasNext()) {
										FightRuntimePet f = iterator.next();
										if (f != fp) {
											if (f.hasEgg) {
												// An egg is shown if another egg carrier in the step
												// has the same pet, otherwise only if the pet is
												// already unlocked.
												if (f.pet.getId() == fp.pet.getId()) {
													has = true;
													break;
												}
											}
										}
									}
									if (!has) {
										has = GameService.impl.getPetIds().contains(fp.pet.getId());
									}
									fp.shown = has;
								} else {
									fp.shown = false;
								}
							}
							// Balancing runs over every pet added to the step so far, not just
							// this group.
							balanceFrequencies(stepCache);
							ienemys = 0;
							enemys.clear();
							break;
						}
						// append the digit to the current number
						case 7:
							// Only reached on digit characters, so this builds the number in base
							// ten.
							result = result * 10 + (valueString[i] - '0');
							break;
						// start a new number
						case 8:
							result = 0;
							break;
						// the current number is the enemy count
						case 9:
							ienemys = result;
							break;
						// the current number is a candidate pet id
						case 10:
							enemys.add(result);
							break;
					}
				}
			}
			i++;
		}
		return stepCache;
	}

	private static void balanceFrequencies(BattleStepCache stepCache) {
		Map<Integer, Integer> countMap = new HashMap<Integer, Integer>();
		for (FightRuntimePet p : stepCache.pets) {
			Integer vv = countMap.get(p.attackFrequency);
			if (vv != null && vv > 0) {
				countMap.put(p.attackFrequency, vv + 1);
			} else {
				countMap.put(p.attackFrequency, 1);
			}
		}
		// all enemies share one attack frequency: spread it a little
		if (countMap.size() == 1) {
			// With frequency 5 and four or more pets, pet 1 gets 6 and pet 2 gets 4.
			if (stepCache.pets.size() >= 4) {
				stepCache.pets.get(1).attackFrequency = countMap.keySet().iterator().next() + 1;
				stepCache.pets.get(2).attackFrequency = countMap.keySet().iterator().next() - 1;
			} else {
				stepCache.pets.get(0).attackFrequency = countMap.keySet().iterator().next() + 1;
			}
		}
	}
}
