/*
 * Holds the game's fixed UI data as static final fields, filled once when the class is first
 * initialised: two images loaded through Resources, and Chinese text tables for locations,
 * settings, the pause menu, hints, loading tips and help pages. Other code reads these arrays by
 * index, so the order of the entries is part of their meaning.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GameResources {
	
	/**
	 * Both images load during class initialisation, so the first access to any field of this class
	 * triggers the file reads; IntroScreen2 checks both for null before drawing.
	 */
	public static final Image logoImage = Resources.loadImage("/game/JJ.png");
	public static final Image loadingImage = Resources.loadImage("/loading.png");
	/**
	 * Declared blank final and assigned exactly once in the static block below.
	 */
	public static final String locationNames[];
	public static final String settingOptions[] = {
			"开", "关", "设   置", "无"
	};
	
	public static final String menuItems[] = {
			"任务日志", "声音", "游戏帮助", "信息", "查看地图", "继续游戏"
			, "返到菜单"
	};
	
	public static final String hintMessages[] = {
			"无地图","","物品不足","魔法值不足"
			,"非战斗区域","","无法使用","吹牛失败","吹牛中，不能装备"
			,"必杀冷却中..."
			,"无法变身","技能冷却中...","狂暴中","连击中"
			,"已开启吹牛任务","已放弃吹牛任务","获得一朵卡米奥之花"
			,"获得一个红之眼","在耳边传来优美的声音","像雪一样雪白的小花"
			,"泛着微微的光亮的石板","一个布偶的一部分","一块大块的矿石"
			,"看起来是眼睛形状的东西","生命上限永久增加5点"
			,"攻击永久增加1点","防御永久增加1点","年代古老的石板"
			,"瑟米神镜的一部分碎片","碎片闪耀着七色光芒"
			,"发出了一种听不到的魔音","镜子中渗透出神秘的光","瑟米神镜的一部分碎片"
			,"闪耀着七色光芒的艾美拉结晶石。可以再黑暗环境下发出光亮的光线，也可以照出一些隐藏物体的所在。"
			,"发出一种人耳所不能听到声音的魔铃。专为一些披着硬壳的怪物而定制的，可以发挥意想不到的攻击效果。"
			,"列达族的神物，是巫女世代相传的圣物"
	};
	
	public static final String loadingTips[] = {
		"多跟村子中的村民对话，你能得到更多情报。",
		"游戏的魅力不光是战斗，剧情也是很有趣的。"
		,"避免在正面撞击敌人，这样你能受到更小的伤害。"
		,"要及时更新武器，以及锻炼自己的等级。"
		,"带有叹号的村民会给予任务。"
		,"按键 1：使用生命药剂"
	};
	
	public static final String helpTopics[] = {
		"操作说明", "游戏介绍", "游戏规则", "游戏界面"
	};
	
	public static final String controlHelp[] = {
		"「数字键说明」", "1：使用生命药剂", "「方向键说明」", "上/2：向上移动", "下/8：向下移动"
		, "左/4：向左移动", "右/6：向右移动", "中键/5：确定", "左软键：菜单"
		, "右软键：返回/帮助","「游戏小常识」"
				, "带有叹号的村民会给予任务"
				,"避免在正面撞击敌人，这样你能受到更小的伤害。"
				,"要及时更新武器，以及锻炼自己的等级。"
				,"全新的伊苏续章降临手机！！全面次世代化的画面，激烈的战斗，炫目的特效，都将伴随着我们的红发少年的惊险冒险历程；两位绝世天使神官的出现，是赛尔赛达的新危机吗？一切都在等着你来发现了！在消灭了黑珍珠后，结束了萨尔门神殿和伊苏王国之旅的亚特鲁有开始了新的冒险。没想到刚上了船就遭到袭击，自己掉入海中，漂流到了一个神秘的小岛，被一对精灵姐妹所救，就这样，亚特鲁有开始谱写了一个新的篇章。"
				,"     当角色撞击怪物的时候怪物就会受到伤害，但是注意哦，如果玩家从怪物的正面撞击怪物的话就会受到怪物的伤害哦。这可是需要技术的。游戏中的所有装备全是唯一性的,只能购买一次，而且是无法出售的"
	};
	static {
		// Empty strings fill slots that have no name while keeping the indexes of the entries
		// after them unchanged.
		locationNames = new String[]{
				"月落之汀",
				"列达部落",
				"族长家",
				"列达医院",
				"杂货店",
				"卖兰家",
				"阿特丽家",
				"夸特拉森林",
				"跨特拉狩猎区",
				"教学关",
				"夸特拉森林深处",
				"森林遗迹一层",
				"森林遗迹二层",
				"森林遗迹三层",
				"",
				"夸特拉西北区",
				"樊纲之桥",
				"祈祷之泉通道",
				"祈祷之泉",
				"雅露玛遗迹西部",
				"雅露玛遗迹中部",
				"雅露玛遗迹东部",
				"利摩奇镇外",
				"利摩奇镇",
				"",
				"巴司拉姆商会",
				"罗丝杂货店",
				"爱丽丝家",
				"拉瓦家",
				"利摩奇森林",
				"利摩奇森林深处",
				"古拉纳峡谷",
				"古拉纳峡谷深处",
				"剑之祭坛",
				"雅露玛遗迹内部",
				"雅露玛遗迹深处",
				"神秘祭坛",
				"绿水洞穴",
				"绿水洞穴深处",
				"剑之祭坛",
				"神经中枢",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
	    };
	}
}
