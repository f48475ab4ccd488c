/*
 * Runs one play session: it loads the session step by step, then sends each tick, paint call and
 * key event to the scene chosen by screenState. The states are 0 for battle, 1 for a loading
 * screen, 2 for the map drawn over the battle, and 3 for dialog. init must be called repeatedly
 * until it returns true, and its step order matters, because later steps use the screens, mission
 * data and PlayScene created by earlier ones. After that, startStage switches to state 1, and tick
 * rebuilds or reloads the battle scene over several ticks before returning to state 0. The static
 * tickCounter paces both the loading sequence and the sprite updates.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 游戏控制器类，负责游戏流程控制、资源加载和场景管理
 */
public final class GameController extends BaseScreen {
    private int tipIndex = 0;           // 选中的加载提示索引
    
    /**
     * Filled by startStage and drawn only in state 1, so startStage must run before the loading
     * screen is painted.
     */
    private Vector lines = null;               // 文本行列表
    /**
     * Set on loading tick 2 by comparing the old and new stage groups; read once the new PlayScene
     * finishes init.
     */
    public boolean playMusic = false;           // 是否需要重新播放背景音乐
    
    // 关卡分组数组，按不同类型的关卡分组
    private int[][] stageGroups = {
        {0}, 
        {1, 2, 3, 4, 5, 6, 23, 25, 26, 27, 28}, 
        {7, 8, 9, 10, 15, 17, 22, 29, 30, 31, 32}, 
        {11, 12, 16, 19, 20, 21, 34, 35, 37, 38}, 
        {13, 14, 18, 33, 36, 39, 40}, 
        {24}
    };
    
    // 时间相关变量
    public long lastTime = 0L;               // 上次时间
    /**
     * Updated only when a key is released while PlayScene.moveCmd is 0.
     */
    public long lastPressTime = 0L;          // 上次按键时间
    /**
     * now and elapsed are scratch values for updateTimer. elapsed is measured from lastTime, which
     * startStage and each energy step reset.
     */
    public long now = 0L;                    // 当前时间
    public long elapsed = 0L;                // 经过的时间
    
    // 精灵列表和当前精灵
    public SpriteList sprites = new SpriteList();
    /**
     * Cursor shared by paintSprites and updateSprites; after either walk completes it is null.
     */
    public Projectile currentSprite = null;
    
    // 瓦片数组
    public Tile[] tiles = new Tile[30];
    
    // 游戏状态变量
    public static int stageType = 0;        // 关卡类型
    /**
     * Only 0, 1, 2 and 3 are handled in this class; any other value makes tick, paint and input do
     * nothing here except advance tickCounter.
     */
    public static int screenState = 0;      // 屏幕状态
    
    // 任务加载器和物品目录
    public static ScriptLoader missionLoader = null;
    public static ItemCatalog items = null;
    
    // 各个场景对象
    public PlayScene battleScreen = null;     // 战斗场景
    public IntroScreen2 loadingScreen = null;    // 加载画面
    public MapScreen mapScreen = null;       // 地图场景
    public DialogScreen dialogScreen = null; // 对话屏幕
    public Hud hud = null;                    // 平视显示器

    /**
     * Reset to 0 by startStage and loadMission. The loading sequence in tick acts on its values 2,
     * 3 and above 15, and it is also passed to each sprite update.
     */
    public static int tickCounter = 0;        // 计时器
    

    /**
     * 构造函数
     * @param gameCanvas 游戏画布
     */
    public GameController(GameCanvas gameCanvas) {
        canvas = gameCanvas;
    }

    /**
     * 加载资源的步骤
     * @return 如果加载完成返回true，否则返回false
     */
    public final boolean init() {
        // A step machine: each call runs the case for the current step and advances it. Counting
        // from step 0, the sixteenth call is the first to return true.
        switch(step) {
        case 0:
            // 步骤0：初始化玩家，初始化屏幕，重置计数器
            Player.init();
            // Must run first, because the code below and step 10 write into mapScreen and hud.
            initScreens();
            
            for(int i = 0; i < Counters.counts.length; i++) {
                Counters.counts[i] = 0;
            }

            // For a new game, only the save-slot summaries for the map screen are read; no player
            // data is restored.
            if(!GameState.loaded) {
                // 如果游戏未加载，则设置初始状态
                GameState.stage = 39;               // 设置关卡
                GameState.mode = 0;                 // 设置模式
                GameState.currentStage = 1;         // 设置当前关卡
                
                ArchiveLoader archive;
                (archive = new ArchiveLoader()).open(0);
                int[][] stats;
                
                if((stats = archive.readStats()) != null) {
                    // 读取英雄数据并设置到地图屏幕
                    mapScreen.slotScenes[0] = stats[4][5];  // 设置存档槽的关卡
                    mapScreen.slotLevels[0] = stats[0][3];  // 设置存档槽的等级
                    mapScreen.records[0] = stats[2]; // 设置存档时间
                }

                // Switching statsSlot makes the next readStats return the second slot's table from
                // the same open archive.
                archive.statsSlot = 1;
                if((stats = archive.readStats()) != null) {
                    // 读取第二个英雄数据并设置到地图屏幕
                    mapScreen.slotScenes[1] = stats[4][5];  // 设置存档槽的关卡
                    mapScreen.slotLevels[1] = stats[0][3];  // 设置存档槽的等级
                    mapScreen.records[1] = stats[2]; // 设置存档时间
                }

                archive.close();
                
                mapScreen.saveScreen.setCell(10, 1);
                mapScreen.saveScreen.setCell(30, 1);
                Player.resetStats();                // 重置玩家属性
                PlayScene.timeLeft = 90;           // 设置时间
            }
            break;
            
        // Loads the mission script before building the PlayScene. Any previous scene is released
        // first, so two scenes are never alive at once.
        case 5:
            // 步骤5：加载任务，初始化游戏场景
            loadMission();
            if(battleScreen != null) {
                battleScreen.release();
            }

            PlayScene.timeLeft = 90;
            battleScreen = null;
            battleScreen = new PlayScene(this, canvas);
            break;
            
        case 10:
            // 步骤10：如果游戏已加载，则恢复游戏数据
            if(GameState.loaded) {
                ArchiveLoader archive;
                (archive = new ArchiveLoader()).open(GameState.selectedSlot);  // 打开存档槽
                int[] save;
                
                // Save record layout: index 0 is the stage, and indexes 1 to 7 go into
                // savedState[0..6] in order.
                GameState.stage = (save = archive.readSave())[0];  // 读取保存的关卡
                GameState.currentStage = GameState.stage;       // 设置当前关卡
                battleScreen.savedState[0] = save[1];           // 设置保存的状态
                battleScreen.savedState[1] = save[2];
                battleScreen.savedState[2] = save[3];
                battleScreen.savedState[3] = save[4];
                battleScreen.savedState[4] = save[5];
                battleScreen.savedState[5] = save[6];
                battleScreen.savedState[6] = save[7];

                mapScreen.saveScreen.payload = archive.readItems();   // 读取物品
                int[][] stats;
                // The stats table is read row by row. For example, row 0 holds attack, experience,
                // gold, level, maxHp and maxMp at columns 0 to 5.
                Player.maxHp = (stats = archive.readStats())[0][4];   // 读取最大生命值
                Player.maxMp = stats[0][5];                        // 读取最大魔法值
                Player.hp = stats[1][0];                         // 读取生命值
                Player.mp = stats[1][1];                           // 读取魔法值
                Player.stats[0] = stats[1][2];                     // 读取属性
                Player.stats[1] = stats[1][3];
                Player.stats[2] = stats[1][4];
                Player.stats[3] = stats[1][5];
                Player.stats[4] = stats[3][3];
                Player.stats[5] = stats[3][4];
                Player.stats[6] = stats[3][5];
                Player.statusCounters[0] = stats[3][0];                    // 读取装备
                Player.statusCounters[1] = stats[3][1];
                Player.statusCounters[2] = stats[3][2];
                Player.statusCounters[3] = stats[4][2];

                Player.attack = stats[0][0];                       // 设置攻击力
                Player.experience = stats[0][1];                      // 设置经验
                Player.gold = stats[0][2];                           // 设置金钱
                hud.regenStartTime = System.currentTimeMillis();       // 设置开始时间

                Player.speed = stats[4][0];                        // 设置速度
                hud.updateLevel();                                    // 刷新HUD
                Player.level = stats[0][3];                           // 设置等级
                Player.energy = stats[4][1];                       // 设置能量
                Player.defense = stats[4][3];                      // 设置防御
                Player.maxEnergy = stats[4][4];                    // 设置最大能量
                // levelExp is indexed by level - 1, so a saved level must be at least 1.
                Player.nextLevelExp = Player.levelExp[Player.level - 1]; // 设置下一级经验
                Player.luck = stats[5][0];                         // 设置运气
                Player.stats[7] = stats[5][1];                     // 设置其他属性
                Player.stats[8] = stats[5][2];
                Player.stats[9] = stats[5][3];
                // Runs after every raw value, including stats[7..9], has been assigned.
                Player.recalcStats();                             // 重新计算属性

                StageInfo info = null;
                int[][] counters = archive.readCounters();              // 读取计数器数据
                // Mission states are keyed by the mission number as a string, from "1". The loop relies
                // on every such key being present in missionInfos.
                for(int i = 0; i < counters[0].length; i++) {
                    info = (StageInfo)missionLoader.missionInfos.get(Integer.toString(i + 1));
                    info.state = counters[0][i];
                }

                // Counters.counts now refers to the array from the archive, replacing the one
                // zeroed in step 0.
                Counters.counts = counters[1];                         // 读取计数器
                // Both slot summaries are re-read here, so the map screen shows both slots after a
                // restore.
                archive.statsSlot = 0;
                if((stats = archive.readStats()) != null) {
                    // 读取英雄数据并设置到地图屏幕
                    mapScreen.slotScenes[0] = stats[4][5];
                    mapScreen.slotLevels[0] = stats[0][3];
                    mapScreen.records[0] = stats[2];
                }

                archive.statsSlot = 1;
                if((stats = archive.readStats()) != null) {
                    // 读取第二个英雄数据并设置到地图屏幕
                    mapScreen.slotScenes[1] = stats[4][5];
                    mapScreen.slotLevels[1] = stats[0][3];
                    mapScreen.records[1] = stats[2];
                }

                mapScreen.saveScreen.refresh();                      // 刷新物品栏
                archive.close();                                     // 关闭存档
            }
            break;
            
        case 13:
            // 步骤13：如果游戏已加载，则播放背景音乐
            if(GameState.loaded) {
                playBgm();
            }
            break;
            
        case 15:
            // 步骤15：初始化游戏场景
            battleScreen.init();
        case 16:
            // 步骤16：返回true表示加载完成
            return true;
        }

        // Steps with no case, such as 1 to 4, only advance.
        step++;  // 移动到下一步
        return false;  // 加载未完成
    }

    /**
     * 从文件加载任务
     */
    private static void loadMission() {
        try {
            // 创建新的脚本加载器并加载任务文件
            missionLoader = new ScriptLoader();
            // If loading throws, the stack trace is printed and the counters below are still
            // reset.
            missionLoader.load("/script/mission.bin");
        } catch(Exception e) {
            e.printStackTrace();
        }

        // screenState 0 makes the battle scene the active state as soon as the mission is loaded.
        tickCounter = 0;
        screenState = 0;
    }

    /**
     * 处理按键事件
     * @param keyCode 按键代码
     */
    public final void onKey(int keyCode) {
        // In state 1 key presses are dropped, so input is ignored while loading.
        if(screenState == 0) {
            // 如果屏幕状态为0，则将事件转发给战斗场景
            battleScreen.onKey(keyCode);
        } else if(screenState == 2) {
            // 如果屏幕状态为2，则将事件转发给地图场景
            mapScreen.onKey(keyCode);
        } else if(screenState == 3) {
            // 如果屏幕状态为3，则将事件转发给对话屏幕
            dialogScreen.onKey(keyCode);
        }
    }

    /**
     * 处理按键释放事件
     * @param keyCode 按键代码
     */
    public final void onKeyRelease(int keyCode) {
        if(screenState == 0) {
            // 如果屏幕状态为0，则将事件转发给战斗场景
            battleScreen.onKeyUp(keyCode);
            // This records when the player stopped moving, that is, a key release that leaves
            // moveCmd at 0.
            if(PlayScene.moveCmd == 0) {
                // 如果移动命令为0，则更新上次按键时间
                lastPressTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 处理指针（触摸）按下事件
     * @param x 触摸点的x坐标
     * @param y 触摸点的y坐标
     */
    public final void onPointerPressed(int x, int y) {
        // 如果点击在屏幕底部的左侧，则模拟左软键按下
        if(Resources.inRect(x, y, 0, ScreenSize.height - 25, 44, ScreenSize.height)) {
            // Taps in state 1 are ignored, like keys. In the other three states the tap is
            // replayed through onKey, so it reaches that state's screen.
            if(screenState == 0) {
                onKey(-6);  // 模拟左软键
            } else if(screenState == 2) {
                onKey(-6);  // 模拟左软键
            } else if(screenState == 3) {
                onKey(-6);  // 模拟左软键
            }
        } 
        // 如果点击在屏幕底部的右侧，则模拟右软键按下
        else if(Resources.inRect(x, y, ScreenSize.width - 44, ScreenSize.height - 25, ScreenSize.width, ScreenSize.height)) {
            if(screenState == 0) {
                onKey(-7);  // 模拟右软键
            } else if(screenState == 2) {
                onKey(-7);  // 模拟右软键
            } else if(screenState == 3) {
                onKey(-7);  // 模拟右软键
            }
        }
    }

    /**
     * 绘制屏幕
     * @param g 图形上下文对象
     */
    public final void paint(Graphics g) {
        // The states are drawn in the same order tick checks them; nothing is drawn for unknown
        // states.
        if(screenState == 0) {
            // 如果屏幕状态为0，则绘制战斗场景
            battleScreen.render(g);
        } else if(screenState == 2) {
            // 如果屏幕状态为2，则绘制战斗场景和地图场景
            battleScreen.render(g);
            // The map is painted after the battle, so it covers it.
            mapScreen.paint(g);
        } else if(screenState == 3) {
            // 如果屏幕状态为3，则绘制对话屏幕
            if(dialogScreen != null) {
                dialogScreen.paint(g);
            }
        } else if(screenState == 1) {
            // 如果屏幕状态为1，则绘制加载画面和加载进度条
            loadingScreen.paint(g);
            // Loading bar: a 100x21 black box, 105 pixels from the right edge. loadingImage is
            // drawn with its upper 21-pixel row shifted up, so the clip shows the image's lower
            // row as the empty bar. The image is then drawn again, clipped to 6 * tickCounter
            // pixels, as the fill. For example, at tick 10 the fill is 60 of 100 pixels.
            g.setColor(0);
            g.fillRect(ScreenSize.width - 105, ScreenSize.height - 26, 100, 21);
            g.setClip(ScreenSize.width - 105, ScreenSize.height - 26, 100, 21);
            g.drawImage(GameResources.loadingImage, ScreenSize.width - 105, ScreenSize.height - 26 - 21, Graphics.TOP | Graphics.LEFT);
            g.setClip(ScreenSize.width - 105, ScreenSize.height - 26, 6 * tickCounter, 21);
            g.drawImage(GameResources.loadingImage, ScreenSize.width - 105, ScreenSize.height - 26, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
            // The wrapped tip from startStage is drawn in white, starting at the vertical center,
            // 5 pixels from the left.
            Resources.drawLines(g, lines, 5, ScreenSize.centerY, lines.size(), 0, 0, 0xFFFFFF);
        }
    }

    /**
     * 开始关卡
     * @param type 关卡类型
     */
    public final void startStage(int type) {
        // Resetting the counter restarts the loading sequence that tick runs in state 1, and sets
        // the loading bar back to empty.
        tickCounter = 0;
        
        // 随机选择一个显示文本
        tipIndex = Resources.randomInt(0, GameResources.loadingTips.length - 1);
        
        // 清空显示文本
        lines = null;
        
        // 创建新的文本行列表
        lines = new Vector();
        
        // 将选中的文本添加到文本行列表中
        Resources.wrapText(lines, GameResources.loadingTips[tipIndex], ScreenSize.width - 10, 0);
        
        // 设置游戏状态
        screenState = 1;
        
        // 设置关卡类型
        stageType = type;
        
        // 启动HUD
        hud.reset();
        
        // 重置游戏
        if(GameState.stage == 1 || GameState.stage == 2) {
            // Only stages 1 and 2 reset the level state of the current battle scene.
            battleScreen.waitCounter = 0;
            battleScreen.resetLevel();
        }

        // 重置按键事件
        GameCanvas.pendingKey = 0;
        
        // 更新上次时间
        lastTime = System.currentTimeMillis();
    }

    /**
     * 游戏逻辑更新
     */
    public final void tick() {
        // The checks run in order 0, 3, 2, 1; tickCounter advances at the end whatever the state.
        if(screenState == 0) {
            // 如果游戏状态为0，则更新战斗场景和HUD
            battleScreen.update();
            if(PlayScene.moveCmd == 0) {
                // Idle healing is applied only on ticks where moveCmd is 0.
                hud.tickIdleHeal();
            }
        } else if(screenState == 3) {
            // 如果游戏状态为3，则更新对话屏幕
            if(dialogScreen != null) {
                dialogScreen.update();
            }
        } else if(screenState == 2) {
            // 如果游戏状态为2，则更新地图场景
            mapScreen.update();
        } else if(screenState == 1) {
            // 如果游戏状态为1，则更新加载画面
            loadingScreen.tick();
            if(stageType == 0) {
                // For a full stage change the steps are spread over separate ticks. Tick 2 decides
                // the music and releases the old scene, tick 3 builds the new one, and from tick
                // 16 init is retried every tick. By then the 6-pixel-per-tick bar fill, 96 pixels
                // at tick 16, is nearly full.
                if(tickCounter == 2) {
                    // 如果游戏计时器为2，则检查是否需要播放音乐
                    playMusic = inOtherGroup(GameState.stage, GameState.currentStage);
                    if(battleScreen != null) {
                        battleScreen.release();
                    }
                } else if(tickCounter == 3) {
                    // 如果游戏计时器为3，则重新初始化战斗场景
                    battleScreen = null;
                    // The old scene was released on the previous tick, so only one PlayScene holds
                    // resources at a time.
                    battleScreen = new PlayScene(this, canvas);
                } else if(tickCounter > 15) {
                    // 如果游戏计时器大于15，则检查战斗场景是否初始化完成
                    if(battleScreen.init()) {
                        // Music restarts only when the stage group changed, so moving between
                        // stages of the same group keeps the current track playing.
                        if(playMusic) {
                            playBgm();
                        }
                        // Control returns to the battle only after init finally returns true.
                        screenState = 0;
                    }
                }
            } else if(stageType == 1 && tickCounter > 15 && battleScreen.reloadMap()) {
                // 如果游戏计时器大于15且地图重新加载完成，则切换到战斗场景
                screenState = 0;
            }
        }

        // 计时器递增，超出范围时归零
        if(++tickCounter > 100000) {
            // Wrapping at 100000 keeps the counter from overflowing; the loading checks are
            // unaffected because startStage resets it.
            tickCounter = 0;
        }

    }

    /**
     * 判断两个关卡是否属于不同的分组
     * @param stage 当前关卡
     * @param otherStage 比较的关卡
     * @return 如果不在同一分组则返回true，否则返回false
     */
    private boolean inOtherGroup(int stage, int otherStage) {
        // Finds the group containing stage, then checks whether otherStage is in that same group.
        // The groups match playBgm's track choice. For example, stages 3 and 25 are both in group
        // 1, so the result is false; stages 3 and 7 give true.
        int group = -1;
        for(int i = 0; i < stageGroups.length; i++) {
            for(int j = 0; j < stageGroups[i].length; j++) {
                if(stage == stageGroups[i][j]) {
                    group = i;
                    break;
                }
            }
            if(group == i) {
                break;
            }
        }
        // If stage is in no group, group stays -1 here.
        for(int i = 0; i < stageGroups[group].length; i++) {
            if(otherStage == stageGroups[group][i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 播放背景音乐
     */
    private static void playBgm() {
        // While music is muted, the current player is neither stopped nor replaced.
        if(!GameState.musicMuted) {
            if(GameState.bgm != null) {
                GameState.bgm.stop();
                GameState.bgm.release();
                GameState.bgm = null;
            }

            // Picks the track from the same stage sets as stageGroups. Group 0 and any stage
            // outside groups 1 to 4, such as 24, use 1.mid. For example, stage 30 falls in 29 to
            // 32 and gets 3.MID.
            GameState.bgm = GameState.stage == 0 ? new MidiPlayer("/sound/1.mid", 0, -1) : (GameState.stage >= 1 && GameState.stage <= 6 || GameState.stage == 23 || GameState.stage >= 25 && GameState.stage <= 28 ? new MidiPlayer("/sound/2.mid", 0, -1) : (GameState.stage >= 7 && GameState.stage <= 10 || GameState.stage == 15 || GameState.stage == 17 || GameState.stage == 22 || GameState.stage >= 29 && GameState.stage <= 32 ? new MidiPlayer("/sound/3.MID", 0, -1) : (GameState.stage >= 11 && GameState.stage <= 12 || GameState.stage == 16 || GameState.stage >= 19 && GameState.stage <= 21 || GameState.stage >= 34 && GameState.stage <= 35 || GameState.stage >= 37 && GameState.stage <= 38 ? new MidiPlayer("/sound/4.mid", 0, -1) : (GameState.stage >= 13 && GameState.stage <= 14 || GameState.stage == 18 || GameState.stage == 33 || GameState.stage == 36 || GameState.stage == 39 || GameState.stage == 40 ? new MidiPlayer("/sound/5.mid", 0, -1) : new MidiPlayer("/sound/1.mid", 0, -1)))));
            // The player is created even when sound is off; only play is skipped.
            if(GameState.soundOn) {
                GameState.bgm.play();
            }

        }
    }

    /**
     * 释放资源
     */
    public final void release() {
        // Each resource is released through its own method before its reference is dropped.
        // Sprites and hud follow a garbage-collection request.
        if(battleScreen != null) {
            battleScreen.release();
            battleScreen = null;
        }

        if(mapScreen != null) {
            mapScreen.releaseImages();
            mapScreen = null;
        }

        if(GameState.bgm != null) {
            GameState.bgm.stop();
            GameState.bgm.release();
            GameState.bgm = null;
        }

        if(tiles != null) {
            tiles = null;
        }

        sprites.clear();
        sprites = null;
        System.gc();
        if(hud != null) {
            hud.release();
            hud = null;
        }
    }
    
    /**
     * 初始化屏幕组件
     */
    private void initScreens() {
        // Replaces the static items catalog each time a session is initialised.
        items = new ItemCatalog();

        mapScreen = new MapScreen(canvas, this);
        hud = new Hud(canvas, this);
        loadingScreen = new IntroScreen2(canvas);
        // The HUD baseline is placed 24 pixels above the bottom edge.
        GameState.hudY = ScreenSize.height - 24;
    }

    /**
     * 更新计时器
     */
    public final void updateTimer() {
        // While hud.paused is set, energy drains by one for each second or more since lastTime.
        // Otherwise it refills by one per second, up to maxEnergy.
        if(hud.paused) {
            now = System.currentTimeMillis();
            elapsed = now - lastTime;
            // The cast applies before the division, so any gap under 1000 ms returns without
            // change.
            if((int)elapsed / 1000 < 1) {
                return;
            }

            // At zero energy the value is clamped and lastTime is not moved, so every later paused
            // call finds a second passed and keeps energy at 0.
            if(--Player.energy <= 0) {
                Player.energy = 0;
                return;
            }

            lastTime = System.currentTimeMillis();
        } else {
            // lastTime does not advance while energy is full, so after energy drops, the first
            // refill can come on the very next call.
            if(Player.energy >= Player.maxEnergy) {
                return;
            }

            now = System.currentTimeMillis();
            elapsed = now - lastTime;
            if((int)elapsed / 1000 < 1) {
                return;
            }

            // lastTime is reset only after a point is added, so one point is gained per call
            // however long the gap was.
            Player.addEnergy(1);
            lastTime = System.currentTimeMillis();
        }
    }

    /**
     * 生成尘土
     * @param x x坐标
     * @param y y坐标
     */
    public final void spawnDust(int x, int y) {
        int kind;
        // Adds five Projectiles at (x + 2, y), with the kind chosen by moveCmd. In the directed
        // cases all five share one random kind, and their fourth argument runs 5, 4, 3, 2, 1.
        switch(PlayScene.moveCmd) {
        case -4:
            kind = Resources.randomInt(2, 4);
            for(int i = 0; i < 5; i++) {
                sprites.add(new Projectile(x + 2, y, kind, 5 - i));
            }
            break;
        case -3:
            kind = Resources.randomInt(6, 8);
            for(int i = 0; i < 5; i++) {
                sprites.add(new Projectile(x + 2, y, kind, 5 - i));
            }
            break;
        case -2:
            kind = Resources.randomInt(4, 6);
            for(int i = 0; i < 5; i++) {
                sprites.add(new Projectile(x + 2, y, kind, 5 - i));
            }
            break;
        case -1:
            // A roll of 3 is replaced by kind 8.
            if((kind = Resources.randomInt(1, 3)) == 3) {
                kind = 8;
            }
            for(int i = 0; i < 5; i++) {
                sprites.add(new Projectile(x + 2, y, kind, 5 - i));
            }
            break;
        case 0:
            for(int i = 0; i < 5; i++) {
                // With no movement, each particle gets its own random kind, and the fourth
                // argument alternates 1, 2, 1, 2, 1.
                sprites.add(new Projectile(x + 2, y, Resources.randomInt(1, 8), 1 + i % 2));
            }
        }
    }

    /**
     * 绘制精灵
     * @param g 图形上下文对象
     */
    public final void paintSprites(Graphics g) {
        // Walks the linked list from head through next, drawing only sprites whose life is not 0.
        currentSprite = (Projectile)sprites.head;

        while(true) {
            if(currentSprite == null) {
                return;
            }

            if(currentSprite.life != 0) {
                currentSprite.paint(g);
            }

            currentSprite = (Projectile)currentSprite.next;
        }
    }

    /**
     * 更新精灵
     */
    public final void updateSprites() {
        // Updates live sprites with the shared tickCounter and unlinks any sprite whose life is 0
        // after its update.
        currentSprite = (Projectile)sprites.head;

        while(currentSprite != null) {
            Projectile sprite = currentSprite;
            if(currentSprite.life != 0) {
                currentSprite.update(tickCounter);
            }

            // The next link is read before the removal, so unlinking the current sprite cannot
            // break the walk.
            currentSprite = (Projectile)currentSprite.next;
            if(sprite.life == 0) {
                sprites.remove(sprite);
            }
        }

    }

    /**
     * 清除所有精灵
     */
    public final void clearSprites() {
        // Empties the list but keeps the SpriteList object, unlike release, which also drops it.
        sprites.clear();
        System.gc();
    }
}
