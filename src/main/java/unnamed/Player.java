package unnamed;

/**
 * The hero's stats, level and purse.
 */
public final class Player {
	public static int hp, maxHp, mp, maxMp, energy, maxEnergy;
	public static int attack, defense, speed, luck;
	public static int experience, gold, score;
	/** The hero's level, from 1. */
	public static int level;
	public static int nextLevelExp;
	/** Experience needed to reach level i + 2. */
	public static final int[] levelExp = {
			30, 80, 150, 250, 400, 600, 850, 1150, 1500, 1900,
			2400, 3000, 3700, 4500, 5400, 6400, 7500, 8700, 10000, 99999 };
	/** Base values: 0 attack, 1 defense; the rest are kept and saved as they are. */
	public static int[] stats = new int[10];
	/** Equipped item ids: 0 weapon, 1 armour, 2 shield, 3 accessory; -1 for none. */
	public static int[] statusCounters = new int[7];
	/** Experience rate in percent. */
	public static int rate;
	public static int bankA, bankB, savedBankA, savedBankB;
	/** Shrinking strips drawn past the end of the hp and energy bars after a loss. */
	public static int hpTrail, expTrail;
	public static boolean flashOn;
	/** Gold picked up since the Hud's gain line last closed. */
	public static int dropCount;

	public static void init() {
		for (int i = 0; i < statusCounters.length; i++) {
			statusCounters[i] = -1;
		}
		stats = new int[10];
		score = bankA = bankB = savedBankA = savedBankB = hpTrail = expTrail = dropCount = 0;
		rate = 100;
		flashOn = false;
	}

	/** Level 1 values. */
	public static void resetStats() {
		level = 1;
		experience = 0;
		gold = 0;
		nextLevelExp = levelExp[0];
		maxHp = hp = 100;
		maxMp = mp = 30;
		maxEnergy = 100;
		energy = 0;
		speed = 4;
		luck = 5;
		stats[0] = 5;
		stats[1] = 2;
		recalcStats();
	}

	/** Attack and defense from the base values plus the equipped items' power. */
	public static void recalcStats() {
		attack = stats[0] + GameController.items.getItemPower(statusCounters[0]);
		defense = stats[1] + GameController.items.getItemPower(statusCounters[1])
				+ GameController.items.getItemPower(statusCounters[2]);
	}

	public static void addEnergy(int n) {
		energy = Math.min(maxEnergy, energy + n);
	}

	/** Heals n hp. */
	public static void heal(int n) {
		hp = Math.min(maxHp, hp + n);
	}

	/** Refills bar i: 0 hp, 1 mp, 2 energy. */
	public static void restore(int i) {
		if (i == 0) {
			hp = maxHp;
		} else if (i == 1) {
			mp = maxMp;
		} else {
			energy = maxEnergy;
		}
	}

	public static void addGold(int n) {
		gold += n;
		dropCount += n;
	}

	/** Adds experience, raising the level each time the next threshold is reached. */
	public static void addExperience(int n) {
		experience += n;
		while (level < levelExp.length && experience >= nextLevelExp) {
			level++;
			nextLevelExp = levelExp[level - 1];
			stats[0] += 2;
			stats[1] += 1;
			maxHp += 20;
			maxMp += 5;
			hp = maxHp;
			mp = maxMp;
			recalcStats();
		}
	}

	/**
	 * Experience for defeating a monster of the given level worth exp: exp at rate percent, cut in
	 * proportion where the hero's level is above the monster's, at least 1.
	 */
	public static int experienceFor(int exp, int rate, int monsterLevel) {
		int n = exp * rate / 100;
		if (level > monsterLevel) {
			n = n * monsterLevel / level;
		}
		return Math.max(1, n);
	}
}
