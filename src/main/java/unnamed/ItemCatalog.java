/*
 * Holds a fixed catalog of game items keyed by integer id, each group (weapons, armor, shields,
 * accessories, consumables, and a miscellaneous span) occupying inclusive id ranges listed in
 * rangeBounds. Field initializers build the weapon, armor and shield tables from name, stat and
 * description arrays, and the constructor fills the other three tables with literal rows. Every
 * lookup tests an id against range pairs from rangeBounds in order and subtracts the range start
 * to index a table; ids in no range give -1, 0 or an empty string depending on the method.
 */
package unnamed;

public final class ItemCatalog {
	/**
	 * Pairs of inclusive bounds: index 2k is a range's first id, 2k+1 its last. The first five
	 * pairs match the five typed tables row for row (20..25 gives six armor ids), while the last
	 * six pairs split the 33 miscellaneous ids 90..122 into groups that only getSlotIndex and
	 * getItemCategory tell apart. It is static and mutable, so a change shifts lookups in every
	 * instance.
	 */
	public static int[] rangeBounds = {
		10, 13,
		20, 25,
		30, 35,
		40, 48,
		70, 78,
		90, 91,
		92, 99,
		100, 105,
		106, 114,
		115, 117,
		118, 122
	};

	public String[] weaponNames = {
		"\u94c1\u5251",
		"\u5229\u74e6\u7279",
		"\u5e03\u91cc\u5170\u7279",
		"\u827e\u529b\u514b\u5e0c\u5c14"
	};
	private String[] weaponDescriptions = {
		"最普通的铁剑。艾雷西亚大陆上常见常用的武器。",
		"由青艾玫拉司制成的单刃剑。精灵神锻造的三把艾玫拉司剑之一，寄宿着风之精灵的力量。",
		"由赤艾玫拉司制成的双刃剑。精灵神锻造的三把艾玫拉司剑之一，寄宿着炎之精灵的力量。",
		"由金艾玫拉司制成的突刺剑。精灵神锻造的三把艾玫拉司剑之一，寄宿着雷之精灵的力量。"
	};
	/**
	 * Rows are {id, value}; lookups never read the id column and index by id minus 10, so rows
	 * must stay in id order.
	 */
	public int[][] weaponStats = {
		{10, 10},
		{11, 37},
		{12, 58},
		{13, 76}
	};

	/**
	 * Must stay declared above weaponTable: a field initializer cannot read a later field by its
	 * simple name, so moving it down stops compilation.
	 */
	private String[] statLabels = {"攻击力：", "防御力："};

	/**
	 * Each row is {name, text}, the text joining label, stat number and description; the number is
	 * copied when the object is built, so later edits to weaponStats leave this text unchanged.
	 */
	public String[][] weaponTable = {
		{weaponNames[0], statLabels[0] + weaponStats[0][1] + "，" + weaponDescriptions[0]},
		{weaponNames[1], statLabels[0] + weaponStats[1][1] + "，" + weaponDescriptions[1]},
		{weaponNames[2], statLabels[0] + weaponStats[2][1] + "，" + weaponDescriptions[2]},
		{weaponNames[3], statLabels[0] + weaponStats[3][1] + "，" + weaponDescriptions[3]}
	};

	private String[] armorNames = {
		"\u517d\u76ae\u94e0",
		"\u9501\u5b50\u7532",
		"\u76d7\u8d3c\u4e4b\u51ef",
		"\u5408\u91d1\u80f8\u7532",
		"\u9f99\u9aa8\u4e4b\u94e0",
		"\u827e\u73ab\u62c9\u53f8\u7075\u94e0"
	};
	private String[] armorDescriptions = {
		"用兽皮制成的皮铠。列达族的工匠最常做的防具。",
		"用钢丝编织而成的铠甲。穿着实用方便而且防御力可靠。",
		"皮凯表面涂有一层坚固的树脂。重量非常轻，为盗贼们喜爱的防具。",
		"用特殊合金来锻造而成的铠甲。质地轻盈而且防御力不俗。",
		"用迷走之龙的骨头制成的铠甲。防御力很强劲。",
		"用高纯度艾美拉锻造出来的铠甲。防御力极高且有时能将敌攻击无效化。"
	};
	public int[][] armorStats = {
		{20, 8},
		{21, 16},
		{22, 24},
		{23, 32},
		{24, 42},
		{25, 50}
	};

	/**
	 * Rows 2 and 5 add an effect phrase that exists only as text, not in armorStats.
	 */
	public String[][] armorTable = {
		{armorNames[0], statLabels[1] + armorStats[0][1] + "，" + armorDescriptions[0]},
		{armorNames[1], statLabels[1] + armorStats[1][1] + "，" + armorDescriptions[1]},
		{armorNames[2], statLabels[1] + armorStats[2][1] + "，杀死怪物获得金钱增加10%，" + armorDescriptions[2]},
		{armorNames[3], statLabels[1] + armorStats[3][1] + "，" + armorDescriptions[3]},
		{armorNames[4], statLabels[1] + armorStats[4][1] + "，" + armorDescriptions[4]},
		{armorNames[5], statLabels[1] + armorStats[5][1] + "，生命上限提高10%，" + armorDescriptions[5]}
	};

	private String[] shieldNames = {
		"\u5c0f\u5706\u76fe",
		"\u94a2\u5706\u76fe",
		"\u5e78\u8fd0\u4e4b\u76fe",
		"\u5408\u91d1\u76fe\u724c",
		"\u9f99\u9aa8\u76fe\u724c",
		"\u827e\u73ab\u62c9\u53f8\u7075\u76fe"
	};
	private String[] shieldDescriptions = {
		"做工简单的木质盾牌。中间只有一块硬度不高的铁板作支撑。",
		"钢制的圆形盾牌。虽然稍稍有点重，但是防御力可靠。",
		"一种得到精灵力量加护的盾牌。装备后可以为自己带来不错的运气。",
		"用特殊合金来锻造而成的盾牌。重量轻盈而且防御力高。",
		"用迷走之龙的骨头制成的盾牌。防御力很高而且附加不错的攻击力。",
		"用高纯度艾美拉锻造出来的盾牌。防护能力极高且能加快魔力提升速度。"
	};
	public int[][] shieldStats = {
		{30, 6},
		{31, 12},
		{32, 18},
		{33, 25},
		{34, 30},
		{35, 40}
	};

	/**
	 * Row 4 writes an attack of 5 as literal text only; getItemPower still returns just the
	 * defense, 30, for id 34.
	 */
	public String[][] shieldTable = {
		{shieldNames[0], statLabels[1] + shieldStats[0][1] + "，" + shieldDescriptions[0]},
		{shieldNames[1], statLabels[1] + shieldStats[1][1] + "，" + shieldDescriptions[1]},
		{shieldNames[2], statLabels[1] + shieldStats[2][1] + "，" + shieldDescriptions[2]},
		{shieldNames[3], statLabels[1] + shieldStats[3][1] + "，" + shieldDescriptions[3]},
		{shieldNames[4], statLabels[1] + shieldStats[4][1] + "，攻击力：5，" + shieldDescriptions[4]},
		{shieldNames[5], statLabels[1] + shieldStats[5][1] + "，" + shieldDescriptions[5]}
	};

	/**
	 * Assigned in the constructor; each row is {name, description}, indexed by id minus its range
	 * start.
	 */
	public String[][] accessoryTable;
	public String[][] consumableTable;
	public String[][] miscTable;

	public ItemCatalog() {
		int[] ids = {40, 41, 42, 43, 44, 45, 46, 47, 48};
		accessoryTable = new String[][]{
			{"\u6728\u96d5\u624b\u956f", "伊莎亲手雕琢的手镯。外形朴素但充满心意的礼物。属性：增加2点攻击力,增加2点防御力。"},
			{"\u76d7\u8d3c\u624b\u5957", "洛伊德以前用过的手套，戴上之后可以增加获得的金钱。属性：杀死怪物获得金钱增加50%。"},
			{"\u9f99\u795e\u5175\u4e4b\u624b", "用迷走之龙的骨头制成的手套。佩戴之后牺牲防御力提升攻击力。属性：增加10点攻击力,减少10点防御力。"},
			{"\u5e78\u8fd0\u94f6\u5e01", "铸有一副公主摸样的银币。全世界只限量打造十枚的稀有纪念品，佩戴后可以带来不错的运气。属性：暴击几率增加10%。"},
			{"\u5e1d\u56fd\u661f\u5149\u52cb\u7ae0", "罗门帝国皇帝赐予舰队的勋章。佩戴之后可以增加得到的经验值。属性：杀死怪物获得经验增加50%。"},
			{"\u827e\u73ab\u62c9\u53f8\u62a4\u819d", "用高纯度艾美拉锻造出来的护膝。套上后站立不动的话能自动回复体力。属性：增加5点防御力，每秒回复3点生命"},
			{"\u827e\u73ab\u62c9\u53f8\u624b\u5957", "用高纯度艾美拉锻造出来的手套。拥有不俗的攻击力和防御力。属性：增加5点攻击力,增加5点防御力。"},
			{"\u827e\u73ab\u62c9\u53f8\u7687\u51a0", "用高纯度艾美拉锻造出来的皇冠。大幅提升体力上限而且能提升运气。属性：生命上限增加50% 暴击几率增加10%。"},
			{"\u66d9\u5149\u5b88\u62a4\u77f3", "宝石附有照耀黎明的力量。可以拯救自己于死亡的边缘上，佩戴后能再战斗中自动复活一次。属性：死亡时自动复活。"}
		};
		int[] ids1 = {70, 71, 72, 73, 74, 75, 76, 77, 78};
		consumableTable = new String[][] {
			{"\u5947\u5f02\u679c\u5b9e", "小动物喜欢吃的果实。营养价值高，而且可以用于料理。属性：回复生命20点。"},
			{"\u8702\u871c", "迦南诸岛上的蜜蜂采集的蜂蜜。营养丰富，比艾雷西亚的更加甘甜。属性：回复生命50点"},
			{"\u836f\u8349", "用于治疗外伤的香草。被列达族视为一种珍贵实用的药材。属性：回复生命100点"},
			{"\u9e1f\u8089", "用烟薰过的野鸟的大腿肉。如果烤过之后也别具一番风味。属性：回复生命180点"},
			{"\u82cd\u4e4b\u79d8\u836f", "晶莹剔透的苍色口服药。从地下深处花草中提炼而成的药水。属性：回复生命300点"},
			{"\u5361\u666e\u62c9\u795e\u6c34", "被精灵神吹入生命之息的灵药。饮用后能让身体所有状态完全回复。属性：回复所有生命"},
			{"\u751f\u547d\u79cd\u5b50", "散发着微微光芒的种子。服用后能够提升生命力上限。属性：生命上限永久增加5点"},
			{"\u529b\u91cf\u79cd\u5b50", "散发着微微光芒的种子。服用后能够提升攻击力上限。属性：攻击力永久增加1点"},
			{"\u5b88\u62a4\u79cd\u5b50", "散发着微微光芒的种子。服用后能够提升防御力上限。属性：防御力永久增加1点"}
		};
		int[] ids2 = {90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122};
		// One table for the whole 90..122 span, so id 118 reads row 28; some descriptions are bare
		// numbers, returned as they stand.
		miscTable = new String[][] {
			{"\u4f20\u97f3\u6d77\u87ba", "一个漂亮的海螺，放在耳边能听到奇妙的声音。"},
			{"\u5361\u7c73\u5965\u4e4b\u82b1", "一种珍贵的药材，只有在高山上才能找到。能治疗很多疾病。"},
			{"\u795e\u79d8\u77f3\u677f", "一块古老的石板，上面好像写着一个“米”字，不知道是做什么用的。"},
			{"\u795e\u79d8\u77f3\u677f", "一块古老的石板，上面好像写着一个“森”字，不知道是做什么用的。"},
			{"\u795e\u79d8\u77f3\u677f", "一块古老的石板，上面好像写着一个“手”字，不知道是做什么用的。"},
			{"\u795e\u79d8\u77f3\u677f", "一块古老的石板，上面好像写着一个“游”字，不知道是做什么用的。"},
			{"\u795e\u79d8\u77f3\u677f", "一块古老的石板，上面好像写着一个“玩”字，不知道是做什么用的。"},
			{"\u795e\u79d8\u77f3\u677f", "一块古老的石板，上面好像写着一个“转”字，不知道是做什么用的。"},
			{"\u795e\u79d8\u77f3\u677f", "一块古老的石板，上面好像写着一个“全”字，不知道是做什么用的。"},
			{"\u795e\u79d8\u77f3\u677f", "一块古老的石板，上面好像写着一个“球”字，不知道是做什么用的。"},
			{"\u5e03\u5076\u7684\u5934", "一个碎布偶的一部分。"},
			{"\u5e03\u5076\u7684\u8eab\u4f53", "一个碎布偶的一部分。"},
			{"\u5e03\u5076\u7684\u5de6\u81c2", "一个碎布偶的一部分。"},
			{"\u5e03\u5076\u7684\u53f3\u81c2", "一个碎布偶的一部分。"},
			{"\u5e03\u5076\u7684\u5de6\u817f", "一个碎布偶的一部分。"},
			{"\u5e03\u5076\u7684\u53f3\u817f", "一个碎布偶的一部分。"},
			{"\u827e\u7f8e\u62c9\u7ed3\u6676", "大块的艾美拉结晶体，在这片大陆上很常见。"},
			{"\u7ea2\u4e4b\u773c", "红宝石制成的眼睛形状的物体，传说聚集很多以后可以发挥出神秘的力量。"},
			{"\u9752\u4e4b\u77f3\u677f", "青色的石板"},
			{"\u8d64\u4e4b\u77f3\u677f", "赤色的石板"},
			{"\u9ed1\u4e4b\u77f3\u677f", "黑色的石板"},
			{"\u91d1\u4e4b\u77f3\u677f", "金色的石板"},
			{"\u767d\u4e4b\u77f3\u677f", "白色的石板"},
			{"\u7ed9\u5df4\u53f8\u62c9\u59c6\u7684\u4fe1", "13"},
			{"\u96c5\u9732\u739b\u4e4b\u7fbd", "14"},
			{"\u955c\u4e4b\u788e\u72471", "瑟米神镜的一部分碎片"},
			{"\u955c\u4e4b\u788e\u72472", "瑟米神镜的一部分碎片"},
			{"\u955c\u4e4b\u788e\u72473", "瑟米神镜的一部分碎片"},
			{"\u8679\u4e4b\u788e\u7247", "闪耀着七色光芒的艾美拉结晶石。可以再黑暗环境下发出光亮的光线，也可以照出一些隐藏物体的所在。"},
			{"\u65e0\u97f3\u4e4b\u94c3", "发出一种人耳所不能听到声音的魔铃。专为一些披着硬壳的怪物而定制的，可以发挥意想不到的攻击效果。"},
			{"\u91d1\u4e4b\u5782\u9970", "20"},
			{"\u6bd4\u5361\u591a", "21"},
			{"\u745f\u7c73\u795e\u955c", "列达族的神物，是巫女世代相传的圣物"}
		};

		int[] prices = {
			1000, 5000, 11000, 23000, 30000,
			1000, 5000, 11000, 23000, 30000,
			1000, 5000, 11000, 23000, 30000,
			1500, 7000, 16000, 27000, 35000,
			1500, 7000, 16000, 27000, 35000,
			1500, 7000, 16000, 27000, 35000,
			10000, 7000, 15000, 15000, 40000, 40000,
			8000, 2000
		};
	}

	/**
	 * Expects i in 10..13, otherwise the array access throws; id 12 reads weaponStats[2][1], 58.
	 */
	private int getWeaponAttack(int i) {
		return weaponStats[i - rangeBounds[0]][1];
	}

	private int getArmorDefense(int i) {
		return armorStats[i - rangeBounds[2]][1];
	}

	private int getShieldDefense(int i) {
		return shieldStats[i - rangeBounds[4]][1];
	}

	/**
	 * Gives a position number that for accessories, consumables and miscellaneous ids differs from
	 * the table offset. Read with getItemCategory, ids from 70 on fill rows of eight: 77 gives (0,
	 * 7), 78 gives (1, 0), 108 gives (1, 7), 109 gives (2, 0), 119 gives (3, 0). Several ids share
	 * one position, such as all of 92..99 giving 3. Ids in no range give -1.
	 */
	public static int getSlotIndex(int itemId) {
		if (itemId >= rangeBounds[0] && itemId <= rangeBounds[1]) return itemId - rangeBounds[0];
		if (itemId >= rangeBounds[2] && itemId <= rangeBounds[3]) return itemId - rangeBounds[2];
		if (itemId >= rangeBounds[4] && itemId <= rangeBounds[5]) return itemId - rangeBounds[4];
		// Wraps at six to match the 3-or-4 split in getItemCategory: 45 gives 5, 47 gives 7 % 6 =
		// 1.
		if (itemId >= rangeBounds[6] && itemId <= rangeBounds[7]) return (itemId - rangeBounds[6]) % 6;
		if (itemId >= rangeBounds[8] && itemId <= rangeBounds[9]) return itemId == rangeBounds[9] ? 0 : itemId - rangeBounds[8];
		if (itemId >= rangeBounds[10] && itemId <= rangeBounds[11]) return itemId - rangeBounds[10] + 1;
		if (itemId >= rangeBounds[12] && itemId <= rangeBounds[13]) return 3;
		if (itemId >= rangeBounds[14] && itemId <= rangeBounds[15]) return 4;
		// Starts at 5 and wraps after 7: 108 gives 7, 109 gives (3 + 5) % 8 = 0, 114 gives 5.
		if (itemId >= rangeBounds[16] && itemId <= rangeBounds[17]) return (itemId - rangeBounds[16] + 5) % 8;
		if (itemId >= rangeBounds[18] && itemId <= rangeBounds[19]) return 6;
		if (itemId >= rangeBounds[20] && itemId <= rangeBounds[21]) return (itemId - rangeBounds[20] + 7) % 8;
		return -1;
	}

	/**
	 * Weapons, armor and shields give 0, 1 and 2; accessories 40..45 give 3 and 46..48 give 4,
	 * since (id - 40) % 12 stays below 12 here. An id in no range also gives 0, so this result
	 * alone cannot tell an unknown id from a weapon.
	 */
	public static int getItemCategory(int itemId) {
		if (itemId >= rangeBounds[0] && itemId <= rangeBounds[1]) return 0;
		if (itemId >= rangeBounds[2] && itemId <= rangeBounds[3]) return 1;
		if (itemId >= rangeBounds[4] && itemId <= rangeBounds[5]) return 2;
		if (itemId >= rangeBounds[6] && itemId <= rangeBounds[7]) return (itemId - rangeBounds[6]) % 12 < 6 ? 3 : 4;
		if (itemId >= rangeBounds[8] && itemId <= rangeBounds[9]) return itemId == rangeBounds[9] ? 1 : 0;
		if (itemId >= rangeBounds[10] && itemId <= rangeBounds[11]) return 1;
		if (itemId >= rangeBounds[12] && itemId <= rangeBounds[13]) return 1;
		if (itemId >= rangeBounds[14] && itemId <= rangeBounds[15]) return 1;
		// The split at 108 is a literal, not a rangeBounds entry, so editing that range does not
		// move it.
		if (itemId >= rangeBounds[16] && itemId <= rangeBounds[17]) return itemId <= 108 ? 1 : 2;
		if (itemId >= rangeBounds[18] && itemId <= rangeBounds[19]) return 2;
		if (itemId >= rangeBounds[20] && itemId <= rangeBounds[21]) return itemId == rangeBounds[20] ? 2 : 3;
		return 0;
	}

	/**
	 * Matches the row index used by getItemName and getItemDescription, treating 90..122 as one
	 * span so 122 gives 32; gaps such as 14..19 give -1.
	 */
	public static int getOffset(int itemId) {
		if (itemId >= rangeBounds[0] && itemId <= rangeBounds[1]) return itemId - rangeBounds[0];
		if (itemId >= rangeBounds[2] && itemId <= rangeBounds[3]) return itemId - rangeBounds[2];
		if (itemId >= rangeBounds[4] && itemId <= rangeBounds[5]) return itemId - rangeBounds[4];
		if (itemId >= rangeBounds[6] && itemId <= rangeBounds[7]) return itemId - rangeBounds[6];
		if (itemId >= rangeBounds[8] && itemId <= rangeBounds[9]) return itemId - rangeBounds[8];
		if (itemId >= rangeBounds[10] && itemId <= rangeBounds[21]) return itemId - rangeBounds[10];
		return -1;
	}

	/**
	 * Only weapons, armor and shields carry a stat: id 21 gives armorStats[1][1], 16, and any
	 * other id gives 0.
	 */
	public final int getItemPower(int itemId) {
		return itemId >= rangeBounds[0] && itemId <= rangeBounds[1] ? this.getWeaponAttack(itemId) :
			itemId >= rangeBounds[2] && itemId <= rangeBounds[3] ? this.getArmorDefense(itemId) :
			itemId >= rangeBounds[4] && itemId <= rangeBounds[5] ? this.getShieldDefense(itemId) : 0;
	}

	/**
	 * Ids in no range, such as 50, give the empty string rather than an index error.
	 */
	public final String getItemName(int itemId) {
		return itemId >= rangeBounds[0] && itemId <= rangeBounds[1] ? this.weaponTable[itemId - rangeBounds[0]][0] :
			itemId >= rangeBounds[2] && itemId <= rangeBounds[3] ? this.armorTable[itemId - rangeBounds[2]][0] :
			itemId >= rangeBounds[4] && itemId <= rangeBounds[5] ? this.shieldTable[itemId - rangeBounds[4]][0] :
			itemId >= rangeBounds[6] && itemId <= rangeBounds[7] ? this.accessoryTable[itemId - rangeBounds[6]][0] :
			itemId >= rangeBounds[8] && itemId <= rangeBounds[9] ? this.consumableTable[itemId - rangeBounds[8]][0] :
			itemId >= rangeBounds[10] && itemId <= rangeBounds[21] ? this.miscTable[itemId - rangeBounds[10]][0] : "";
	}

	/**
	 * For weapons, armor and shields this is the built stat text, not the bare description.
	 */
	public final String getItemDescription(int itemId) {
		return itemId >= rangeBounds[0] && itemId <= rangeBounds[1] ? this.weaponTable[itemId - rangeBounds[0]][1] :
			itemId >= rangeBounds[2] && itemId <= rangeBounds[3] ? this.armorTable[itemId - rangeBounds[2]][1] :
			itemId >= rangeBounds[4] && itemId <= rangeBounds[5] ? this.shieldTable[itemId - rangeBounds[4]][1] :
			itemId >= rangeBounds[6] && itemId <= rangeBounds[7] ? this.accessoryTable[itemId - rangeBounds[6]][1] :
			itemId >= rangeBounds[8] && itemId <= rangeBounds[9] ? this.consumableTable[itemId - rangeBounds[8]][1] :
			itemId >= rangeBounds[10] && itemId <= rangeBounds[21] ? this.miscTable[itemId - rangeBounds[10]][1] : "";
	}
}
