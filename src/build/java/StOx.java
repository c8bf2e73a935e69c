// Writes the static game data data/st.ox (a serialized StableBeans.ST) from the plain tables below.
// The build runs it (pom.xml, antrun execution "st-ox") with the file to write as its argument.

import info.u250.iland.beans.StableBeans.ExpTable;
import info.u250.iland.beans.StableBeans.LevelInfo;
import info.u250.iland.beans.StableBeans.Pet;
import info.u250.iland.beans.StableBeans.Pet.MonsterType;
import info.u250.iland.beans.StableBeans.ST;
import info.u250.iland.beans.StableBeans.Skill;
import info.u250.iland.beans.StableBeans.SubTollGate;
import info.u250.iland.beans.StableBeans.TollGate;
import info.u250.iland.beans.StableBeans.TollGate.EnemyPet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class StOx {
	static final int PETS = 224;

	// Runs of lines of pets {first id, last id, pets per line, rarity of a line's first pet}. Each pet of a
	// line changes into the next one and is one star rarer. Lines take the elements in turn (ELEMENTS),
	// so starter 1 is fire, 5 water, 9 wood, and so are the companions 36, 38, 40.
	static final int[][] RUNS = {
		{1, 16, 4, 2}, {17, 21, 5, 2}, {22, 33, 3, 3}, {34, 35, 2, 3},
		{36, 77, 2, 1}, {78, 111, 2, 3}, {112, 141, 2, 5}, {142, 153, 3, 4}, {154, 154, 1, 7},
		{155, 159, 1, 4}, {160, 160, 1, 7}, {161, 175, 1, 4}, {176, 178, 1, 5}, {179, 181, 1, 6},
		{182, 213, 2, 2}, {214, 214, 1, 7},
	};
	// Materials for changing a pet: 215-219 small (one per element), 220-224 big; max level 1. The gates Red
	// Canyon to Shadow Vale have one among their enemies, dropped as an egg more often than a pet.
	static final int MATERIAL = 215;

	static final MonsterType[] ELEMENTS = {MonsterType.M_HUO, MonsterType.M_SHUI, MonsterType.M_MU, MonsterType.M_GUANG, MonsterType.M_AN};
	static final String[] ELEMENT_NAMES = {"Ember", "Tide", "Leaf", "Dawn", "Dusk"};
	// A pet is named element + family (one per line of that element) with a prefix for its stage.
	static final String[] FAMILIES = {"Wolf", "Hawk", "Drake", "Golem", "Sprite", "Turtle", "Cat", "Serpent",
		"Bear", "Owl", "Fox", "Lion", "Crab", "Beetle", "Bat", "Stag", "Boar", "Frog", "Moth", "Shark", "Ram",
		"Lynx", "Wyrm", "Djinn"};
	static final String[] STAGES = {"", "Great ", "Elder ", "Ancient ", "Mythic "};
	static final int[] MAX_LEVEL = {0, 10, 15, 20, 30, 40, 50, 60}; // by rarity

	// Active skills {invoke key, charge turns, name, description}, weak to strong; a pet of rarity r takes
	// one from ACTIVE[min(r, 7) / 3].
	static final String[][][] ACTIVE = {
		{
			{"Defense3", "6", "Shell", "Halves the next 3 enemy attacks."},
			{"Smog1", "6", "Smog", "Poisons every enemy: each turn it loses its own attack."},
			{"Obtain5Heal", "7", "Soothe", "Heals 5 times this pet's hp."},
			{"ObtainHeal300", "6", "First Aid", "Heals 300 hp."},
			{"FuckAll3Hurt", "7", "Sweep", "Hits every enemy for 3 times this pet's attack."},
			{"FuckOne10Hurt", "7", "Pierce", "Hits one enemy for 10 times this pet's attack."},
			{"Intimidate3", "8", "Glare", "Enemies wait 3 more turns."},
		}, {
			{"Defense5", "9", "Great Shell", "Halves the next 5 enemy attacks."},
			{"Smog2", "9", "Dense Smog", "Poisons every enemy: each turn it loses twice its own attack."},
			{"Obtain10Heal", "10", "Mend", "Heals 10 times this pet's hp."},
			{"ObtainHeal500", "8", "Cure", "Heals 500 hp."},
			{"FuckAll5Hurt", "10", "Storm", "Hits every enemy for 5 times this pet's attack."},
			{"FuckOne15Hurt", "10", "Lance", "Hits one enemy for 15 times this pet's attack."},
			{"FuckAllHurt1000", "10", "Quake", "Deals 1000 damage to every enemy."},
			{"Gravity15", "10", "Gravity", "Every enemy loses 15% of its hp."},
			{"XComboRandom", "8", "Shuffle", "Deals a new board."},
			{"XxHeal2Huo", "9", "Kindle", "Heal jewels turn into fire jewels."},
			{"XxHeal2Shui", "9", "Rain", "Heal jewels turn into water jewels."},
			{"XxHeal2Mu", "9", "Sprout", "Heal jewels turn into wood jewels."},
			{"XxHeal2Guang", "9", "Shine", "Heal jewels turn into light jewels."},
			{"XxHeal2An", "9", "Shade", "Heal jewels turn into dark jewels."},
			{"XxHuo2Mu", "9", "Ash Seed", "Fire jewels turn into wood jewels."},
			{"XxMu2Shui", "9", "Dew", "Wood jewels turn into water jewels."},
			{"XxShui2Huo", "9", "Steam", "Water jewels turn into fire jewels."},
			{"XxHuo2Heal", "9", "Warmth", "Fire jewels turn into heal jewels."},
			{"XxAn2Heal", "9", "Dawnlight", "Dark jewels turn into heal jewels."},
			{"XxAn2Guang", "9", "Daybreak", "Dark jewels turn into light jewels."},
			{"XxGuang2An", "9", "Nightfall", "Light jewels turn into dark jewels."},
		}, {
			{"Smog5", "12", "Miasma", "Poisons every enemy: each turn it loses 5 times its own attack."},
			{"ObtainHeal2000", "12", "Revive", "Heals 2000 hp."},
			{"ObtainHealFull", "15", "Full Cure", "Heals all hp."},
			{"FuckAll10Hurt", "14", "Tempest", "Hits every enemy for 10 times this pet's attack."},
			{"FuckOne30Hurt", "14", "Judgement", "Hits one enemy for 30 times this pet's attack."},
			{"FuckAllHurt3000", "13", "Meteor", "Deals 3000 damage to every enemy."},
			{"FuckAllHurt20000", "20", "Cataclysm", "Deals 20000 damage to every enemy."},
			{"Gravity30", "14", "Black Hole", "Every enemy loses 30% of its hp."},
			{"Intimidate5", "12", "Terror", "Enemies wait 5 more turns."},
			{"Deal3", "12", "Eclipse", "Heal and light jewels turn into dark jewels."},
			{"Deal4", "12", "Affinity", "Heal jewels turn into the element this pet is strong against."},
		},
	};
	// Leader skills {invoke key, name, description}, by the same tiers.
	static final String[][][] MASTER = {
		{
			{"Attack1_5", "Element Force", "Attack of the leader's element x1.5."},
			{"Defense30", "Element Guard", "Damage from enemies of the leader's element -30%."},
			{"IncreaseHP1_5", "Vigour", "Hp of the leader's element x1.5."},
			{"Healing50EveryTurn", "Breeze", "After each move heals half the leader's heal."},
			{"Defense10All", "Guard", "Damage from all enemies -10%."},
		}, {
			{"Attack2", "Element Might", "Attack of the leader's element x2."},
			{"Attack1_5All", "Battle Cry", "Attack of the whole team x1.5."},
			{"Attack2ByType", "Element Fury", "Attack of the leader's element x2."},
			{"Defense50", "Element Wall", "Damage from enemies of the leader's element -50%."},
			{"Healing100EveryTurn", "Spring", "After each move heals the leader's heal."},
			{"Attack50EveryTurn", "Echo", "After each move the leader strikes all enemies for half its attack."},
			{"Defense20All", "Bulwark", "Damage from all enemies -20%."},
		}, {
			{"Attack2All", "War Song", "Attack of the whole team x2."},
			{"Attack2_5ByType", "Element Wrath", "Attack of the leader's element x2.5."},
			{"IncreaseHP2", "Giant", "Hp of the leader's element x2."},
			{"Healing300EveryTurn", "Fountain", "After each move heals 3 times the leader's heal."},
			{"Healing500EveryTurn", "Blessing", "After each move heals 5 times the leader's heal."},
			{"Attack200EveryTurn", "Thunder", "After each move the leader strikes all enemies for twice its attack."},
			{"Attack500EveryTurn", "Doom", "After each move the leader strikes all enemies for 5 times its attack."},
		},
	};

	// Toll gates: {name, enemy pets (the last one is the boss)}; gate i has SUBS sub gates.
	static final Object[][] GATES = {
		{"Green Meadow", new int[] {40, 36, 38, 41}},
		{"Red Canyon", new int[] {36, 46, 56, 215, 37}},
		{"Blue Lake", new int[] {38, 48, 58, 216, 39}},
		{"Old Forest", new int[] {40, 50, 60, 217, 51}},
		{"Sun Temple", new int[] {42, 52, 62, 218, 43}},
		{"Moon Cave", new int[] {44, 54, 64, 219, 45}},
		{"Lava Hill", new int[] {66, 76, 78, 220, 2}},
		{"Frozen Sea", new int[] {68, 80, 82, 221, 6}},
		{"Deep Jungle", new int[] {70, 84, 86, 222, 10}},
		{"Sky Tower", new int[] {72, 88, 90, 223, 14}},
		{"Shadow Vale", new int[] {74, 92, 94, 224, 18}},
		{"Fire Peak", new int[] {96, 106, 22, 23}},
		{"Storm Bay", new int[] {98, 108, 25, 26}},
		{"World Tree", new int[] {100, 110, 28, 29}},
		{"Holy Land", new int[] {102, 112, 31, 32}},
		{"Abyss", new int[] {104, 114, 34, 35}},
	};
	static final int SUBS = 5;
	// Guide gates, in the order the guide plays them: {name, enemy pets}.
	static final Object[][] GUIDE = {
		{"First Steps", new int[] {40, 36}},
		{"Second Try", new int[] {38, 40}},
		{"Third Trial", new int[] {36, 38, 40}},
		{"Fourth Trial", new int[] {42, 44}},
		{"Last Lesson", new int[] {46, 48, 50}},
	};

	public static void main(String[] args) throws Exception {
		ST.Builder st = ST.newBuilder();
		int[] line = lines();
		st.addPets(Pet.newBuilder().setId(0).setName("").setExpTable("").build());
		for (int id = 1; id <= PETS; id++) st.addPets(pet(id, line));
		for (int max : MAX_LEVEL) {
			if (max == 0) continue;
			ExpTable.Builder e = ExpTable.newBuilder().setName("exp" + max);
			for (int level = 0; level <= max + 1; level++) e.addExps(level <= 1 ? 0 : 10 * (level - 1) * (level - 1) + 20 * (level - 1));
			st.addExpTables(e);
		}
		for (int i = 0; i < GATES.length; i++) st.addTollGates(gate(i, (String) GATES[i][0], (int[]) GATES[i][1], false));
		for (int i = 0; i < GUIDE.length; i++) st.addGuideTollGates(gate(i, (String) GUIDE[i][0], (int[]) GUIDE[i][1], true));
		for (int level = 0; level <= 251; level++) {
			int l = Math.max(level, 1);
			st.addLevelInfos(LevelInfo.newBuilder().setExp(playerExp(level))
					.setFriendsCapacity(Math.min(50, 20 + (l - 1) / 5))
					.setPositionCapacity(20 + (l - 1) * 4 / 5)
					.setStaminaCapacity(20 + (l - 1) / 2));
		}
		File out = new File(args[0]);
		out.getParentFile().mkdirs();
		try (OutputStream os = new FileOutputStream(out)) {
			st.build().writeTo(os);
		}
	}

	// Cumulative player exp of a level: 6 l (l - 1) up to level 5, then the cubic the game itself uses
	// above level 250 (GameState.getLevelExp), so the table joins it.
	static int playerExp(int level) {
		if (level <= 5) return level <= 1 ? 0 : 6 * level * (level - 1);
		return (int) (-0.002546 * Math.pow(level, 3) + 2.023 * Math.pow(level, 2) + 228.6 * level - 1192);
	}

	// line[id] = index of the pet's line * 8 + its stage in the line, -1 for a material
	static int[] lines() {
		int[] line = new int[PETS + 1];
		java.util.Arrays.fill(line, -1);
		int n = 0;
		for (int[] run : RUNS) {
			for (int first = run[0]; first <= run[1]; first += run[2], n++) {
				int last = first + run[2] - 1;
				for (int id = first; id <= last; id++) {
					line[id] = n * 8 + id - first;
					rarity[id] = run[3] + id - first;
					next[id] = id < last ? id + 1 : 0;
				}
			}
		}
		return line;
	}
	static final int[] rarity = new int[PETS + 1];
	static final int[] next = new int[PETS + 1];

	static Pet pet(int id, int[] line) {
		Pet.Builder p = Pet.newBuilder().setId(id);
		int r;
		if (line[id] < 0) {
			int e = (id - MATERIAL) % 5;
			boolean big = id - MATERIAL >= 5;
			r = big ? 3 : 1;
			p.setName(ELEMENT_NAMES[e] + (big ? " Crystal" : " Shard")).setType(ELEMENTS[e])
					.setRarity(r).setMaxLevel(1).setBaseHp(10).setBaseAttack(5).setBaseHeal(1)
					.setBaseExp(big ? 400 : 100).setExpTable("exp10").setPositionCost(1);
		} else {
			r = rarity[id];
			stats(p, id, line[id], r);
		}
		String[][] a = ACTIVE[r / 3], m = MASTER[r / 3];
		String[] s = a[id % a.length], ms = m[id % m.length];
		p.setSkill(Skill.newBuilder().setInvoke(s[0]).setTurn(Integer.parseInt(s[1])).setName(s[2]).setDesc(s[3]));
		p.setMasterSkill(Skill.newBuilder().setInvoke(ms[0]).setName(ms[1]).setDesc(ms[2]));
		return p.build();
	}

	static void stats(Pet.Builder p, int id, int line, int r) {
		int e = line / 8 % 5, stage = line % 8, max = MAX_LEVEL[r];
		p.setName(STAGES[stage] + ELEMENT_NAMES[e] + " " + FAMILIES[line / 8 / 5])
				.setType(ELEMENTS[e]).setRarity(r).setMaxLevel(max)
				.setBaseHp(60 + 60 * r).setBaseAttack(20 + 20 * r).setBaseHeal(5 + 8 * r)
				.setBaseExp(10 * r).setExpTable("exp" + max).setPositionCost(1 + 3 * r).setTransfigurationTo(next[id]);
		for (int i = 0; i < max - 1; i++) p.addHpTable(6 * r + 4).addAttackTable(2 * r + 1).addHealTable(r);
		if (next[id] != 0) {
			p.addTransfigurationPets(MATERIAL + e).addTransfigurationPets(MATERIAL + e);
			if (r >= 3) p.addTransfigurationPets(MATERIAL + 5 + e);
		}
	}

	// Gate i: sub gate j has 2 + j / 2 waves of the first enemies; the last sub gate ends on the boss.
	// A guide gate has one sub gate of two short waves. From the second guide battle on every wave drops an egg, so
	// SetLeader has a fourth pet and EatPet a sixth; the first battle drops none.
	static TollGate gate(int i, String name, int[] enemies, boolean guide) {
		TollGate.Builder g = TollGate.newBuilder().setName(name).setIndex(i).setGuide(guide);
		int power = guide ? 0 : i + 1;
		int boss = guide ? -1 : enemies[enemies.length - 1];
		for (int id : enemies) {
			boolean b = id == boss;
			g.addEnemys(EnemyPet.newBuilder().setPetid(id)
					.setHp((b ? 4 : 1) * (60 + 90 * power)).setAttack((b ? 2 : 1) * (15 + 25 * power))
					.setCoin(b ? 100 * (power + 1) : 10 * (power + 1)).setMark(b ? 1 : 0)
					.setMinCycle(b ? 2 : 1).setMaxCycle(b ? 3 : 4)
					.setTotalShowRate(100).setHopeShowRate(100).setTotalRate(100).setHopeRate(guide ? (i == 0 ? -1 : 100) : b ? 2 : id >= MATERIAL ? 50 : 10));
		}
		StringBuilder plain = new StringBuilder("[");
		for (int id : enemies) if (id != boss) plain.append('+').append(id);
		plain.append(']');
		int subs = guide ? 1 : SUBS;
		for (int j = 0; j < subs; j++) {
			SubTollGate.Builder s = SubTollGate.newBuilder().setName(guide ? name : name + " " + (j + 1)).setIndex(j);
			int waves = guide ? 2 : 2 + j / 2;
			for (int w = 0; w < waves; w++) {
				int count = Math.min(1 + (w + j) / 2, 3);
				String wave = "{<" + count + plain + ">}";
				if (!guide && w == waves - 1 && j == subs - 1) wave = "{<1[+" + boss + "]><" + Math.min(2, count) + plain + ">}";
				else if (w == waves - 1) wave += "|{<" + (count + 1 > 3 ? 3 : count + 1) + plain + ">}";
				s.addSteps(wave);
			}
			s.setExp(guide ? 20 : 15 * (i + 1) + 5 * j).setTotal(waves).setMinStamina(guide ? 0 : 3 + i / 2);
			g.addSubTollGates(s);
		}
		return g.build();
	}
}
