/*
 * Draws and times the heads-up display over play: a status panel of digits, three slot-filled
 * bars, an experience strip along the bottom edge, a pickup notice, a scrolling banner, a centred
 * tooltip, and tinted popup and spark tiles around the hero. The constructor loads the images into
 * images[] by fixed index and resets state. Per frame the owner calls update() to advance counters
 * and motion and paintHud() to draw, with the flash and spark routines as separate hooks. State is
 * shared through static fields of Player, GameState, PlayScene and MapScreen and through the
 * GameController passed in, whose timer fields tickIdleHeal and update drive. tickRegen,
 * tickCharge and tickIdleHeal step once per elapsed wall-clock second, while the flash, banner,
 * tooltip and gain counters step once per call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Hud {

    /**
     * Number of 4 px slots in each bar; barWidthFor scales values to barUnit * 4 pixels, and 80 /
     * barUnit gives pixels per slot (4 with the default 20).
     */
    public int barUnit = 20;
    public long regenStartTime = 0L;
    public long regenNow = 0L;
    public long regenElapsed = 0L;
    /**
     * Starts full at regenLimit; resetRegen drops it to 0 and tickRegen adds one per second until
     * it reaches the limit again.
     */
    public int regenCount = GameState.hardMode ? 60 : 40;
    public int regenLimit = GameState.hardMode ? 60 : 40;
    /**
     * tickCharge runs only while chargeStartTime is above zero; resetCharge sets it back to zero.
     */
    public long chargeStartTime = 0L;
    public long chargeNow = 0L;
    public long chargeElapsed = 0L;
    /**
     * Slots 0 and 1 hold the amounts that bonus types 0 to 4 add to bankA and bankB; slots 2 and 3
     * hold those of types 5 and 6. revertBonus subtracts whichever pair it is asked for.
     */
    public int bonusAmounts[] = {
        0, 0, 0, 0
    };
    /**
     * Counted down by tickIdle once every 14 steps of idleCounter and floored at zero.
     */
    private int idleLimit = 14;
    /**
     * Zero means the idle countdown is stopped; any positive value is advanced by each update, and
     * past 140 it resets and reverts bonus type 2.
     */
    public int idleCounter = 0;
    public Image screenBackground = null;
    public GameController gameSession = null;
    public boolean hudEnabled = true;
    /**
     * While any of the three flash flags is set, update spawns and advances popups; updatePopups
     * clears one flag each time the last popup slot finishes.
     */
    public boolean hitFlash = false;
    public boolean bonusFlash = false;
    public boolean spawningPopups = false;
    public boolean warnFlash = false;
    /**
     * Advanced on every third tick by paintHitFlash while a hit or bonus flash is showing.
     */
    public int flashTicks = 0;
    /**
     * Counts updateSparks calls; past 30 the sparks are cleared and Player.flashOn is dropped.
     */
    public int clearTicks = 0;
    /**
     * Stays null until assigned elsewhere; every popup routine here returns early while it is
     * null.
     */
    public Tile popups[] = null;
    public Tile sparks[] = null;
    public boolean bannerVisible = false;
    /**
     * Message scrolled by the banner; its pixel width is measured once, when the field
     * initialisers run, into bannerWidth.
     */
    public String bannerText = "<\u65B0\u4EFB\u52A1>\uFF0C\u8BF7\u67E5\u770B<\u83DC\u5355>\u91CC\u7684<\u4EFB\u52A1\u65E5\u5FD7>";
    /**
     * Starts at the right edge and moves 3 px left per update until the whole text has passed the
     * left edge.
     */
    public int bannerX = ScreenSize.width;
    /**
     * Measured from the initial bannerText only, so a later change of bannerText keeps the old
     * scroll distance.
     */
    private int bannerWidth = Gfx.textWidth(bannerText);
    public boolean tooltipVisible = false;
    public int tooltipIndex = 0;
    public int tooltipWidth = 0;
    /**
     * Counts update calls while the tooltip is showing; the tooltip hides once it passes 20.
     */
    private int tooltipTicks = 0;
    public boolean treasureFinal = false;
    public boolean paused = false;
    /**
     * Width of the pickup label with a three-digit placeholder amount, used as the fixed width of
     * the black box behind the real label.
     */
    private final int gainLabelWidth = Gfx.textWidth("\u83B7\u5F97\u91D1\u94B1x000");
    /**
     * The pickup label shows only while both gainTicks and gainAmount are above zero; paintHud
     * advances gainTicks and resetGain zeroes both.
     */
    public int gainTicks = 0;
    public int gainAmount = 0;
    public GameResources resources = null;
    public int chargeRemaining = 0;
    public int chargeDuration = 15;
    public Image images[] = null;
    /**
     * Score band edges read by updateLevel; a score equal to the first entry (zero) also ends the
     * charge in tickCharge.
     */
    public final int scoreThresholds[] = {
        0, 25, 50, 75, 125, 175
    };
    public int chargeLevel = 0;

    /**
     * The controller is stored for update, tickIdleHeal, tickCharge and spawnSparks, which all
     * dereference it.
     */
    public Hud(GameCanvas canvas, GameController controller)
    {
        gameSession = controller;
        loadImages();
        initState();
    }

    /**
     * Panel first, then the overlays only while PlayScene.state is 0, then the bottom experience
     * strip on top.
     */
    public final void paintHud(Graphics graphics)
    {
        paintStatusPanel(graphics);
        if(PlayScene.state == 0)
        {
            if(gainTicks > 0 && gainAmount > 0)
            {
                // Box centred horizontally with its bottom edge 5 px above the screen bottom.
                int i = ScreenSize.centerX - (gainLabelWidth >> 1);
                int j = ScreenSize.height - Resources.lineHeight - 5;
                graphics.setColor(0);
                graphics.fillRect(i, j, gainLabelWidth, Resources.lineHeight);
                // blink: skip drawing the text every fifth tick
                if(PlayScene.globalTick % 5 != 0)
                {
                    graphics.setColor(0xffffff);
                    graphics.drawString("\u83B7\u5F97\u91D1\u94B1x" + gainAmount, ScreenSize.centerX, j, Graphics.TOP | Graphics.HCENTER);
                    // gainTicks advances only on frames where the text is drawn, so with
                    // globalTick stepping by one the label lasts about 25 frames before the 20
                    // drawn frames run out.
                    gainTicks++;
                    if(gainTicks > 20)
                    {
                        resetGain();
                    }
                }
            }
            if(bannerVisible)
            {
                graphics.setColor(0);
                graphics.fillRect(0, 0, ScreenSize.width, Gfx.bannerHeight);
                Gfx.drawText(graphics, bannerText, bannerX, 2, -1);
            }
            if(tooltipVisible)
            {
                paintTooltip(graphics);
            }
        }
        // The panel and tooltip routines leave narrow clips set, so the full screen is restored
        // before the strip is drawn.
        graphics.setClip(0, 0, ScreenSize.width, ScreenSize.height);
        paintProgressBars(graphics);
    }

    /**
     * The yellow outline sits 3 px outside the text width and the dark fill 2 px outside, with the
     * text drawn from the screen centre downward.
     */
    private void paintTooltip(Graphics graphics)
    {
        int i = ScreenSize.centerX - (tooltipWidth >> 1);
        graphics.setColor(0xffff66);
        graphics.setClip(0, 0, ScreenSize.width, ScreenSize.height);
        graphics.drawRect(i - 3, ScreenSize.centerY - 2, tooltipWidth + 6, Resources.lineHeight + 4);
        graphics.setColor(0x330033);
        graphics.fillRect(i - 2, ScreenSize.centerY - 1, tooltipWidth + 4, Resources.lineHeight + 3);
        graphics.setColor(0xffffff);
        graphics.setFont(Resources.font);
        // tooltipIndex was picked and its width measured by setTooltipIndex, so the box matches
        // this text.
        graphics.drawString(GameResources.hintMessages[tooltipIndex], ScreenSize.centerX, ScreenSize.centerY, Graphics.TOP | Graphics.HCENTER);
    }

    public final void paintBackground(Graphics graphics)
    {
        // Cycles through four frames, one per controller tick, near the bottom centre of the
        // screen.
        Drawing.drawFrame(graphics, screenBackground, GameController.tickCounter % 4, 12, 13, ScreenSize.centerX - 6, ScreenSize.height - 14);
    }

    /**
     * A 4 px strip along the bottom edge: dark track, grey inner line, then an orange fill and a
     * yellow inner line scaled to experience progress.
     */
    private void paintProgressBars(Graphics graphics)
    {
        graphics.setColor(0x29303d);
        graphics.fillRect(0, ScreenSize.height - 4, ScreenSize.width, 4);
        graphics.setColor(0x666666);
        graphics.fillRect(1, ScreenSize.height - 3, ScreenSize.width - 2, 1);
        if(Player.level == 1)
        {
            graphics.setColor(0xe49b2e);

            // At level 1 the bar measures total experience against levelExp[0]. Levels 0 and below
            // draw only the empty track.
            graphics.fillRect(0, ScreenSize.height - 4,
            scaleRatio(ScreenSize.width, Player.experience, Player.levelExp[0]), 4);
            graphics.setColor(0xffff00);
            if(Player.experience >= Player.levelExp[0])
            {
                // Once the threshold is reached the inner line spans the full width less 1 px each
                // side instead of a scaled width, so it cannot run past the track.
                graphics.fillRect(1, ScreenSize.height - 3, ScreenSize.width - 2, 1);
            } else
            {
            	// The 2 px taken off matches the 1 px inset at each end of the inner line.
            	graphics.fillRect(1, ScreenSize.height - 3,
            	        scaleRatio(ScreenSize.width, Player.experience, Player.levelExp[0]) - 2, 1);
            }
            return;
        }
        // Level 1 has already returned, so this only stops levels 0 and below.
        if(Player.level <= 1)
        {
            return;
        }

        graphics.setColor(0xe49b2e);
        // From level 2 on, the bar shows progress within the current level, measured from
        // levelExp[level - 2]. Example: base 100, next 300, experience 200, width 240 gives 120
        // px.
        graphics.fillRect(0, ScreenSize.height - 4, scaleRatio(ScreenSize.width, Player.experience - Player.levelExp[Player.level - 2], Player.nextLevelExp - Player.levelExp[Player.level - 2]), 4);
        graphics.setColor(0xffff00);
        
        // At or past the next threshold the inner line is drawn at full width, as at level 1.
        if(Player.experience - Player.levelExp[Player.level - 2] >= Player.nextLevelExp - Player.levelExp[Player.level - 2])
        {
        		graphics.fillRect(1, ScreenSize.height - 3, ScreenSize.width - 2, 1);
        } else
        {
        	graphics.fillRect(1, ScreenSize.height - 3,
                    scaleRatio(ScreenSize.width, Player.experience - Player.levelExp[Player.level - 2],
                            Player.nextLevelExp - Player.levelExp[Player.level - 2]) - 2,
                    1);
        }
    }

    /**
     * Returns value * scale / total truncated toward zero; the two 1000000 factors cancel and only
     * move the division into long arithmetic. Example: scale 240, value 30, total 120 gives 60. A
     * total of zero throws ArithmeticException.
     */
    private static int scaleRatio(int scale, int value, int total)
    {
        return (int)(value * scale * 1000000L / (total * 1000000L));
    }

    /**
     * Keeps the tooltip up for 21 calls, then hides it; when hint 7 closes, a status counter
     * between 0 and 4 at index 5, or else at index 6, is set to 8.
     */
    private void tickTooltip()
    {
        tooltipTicks++;
        if(tooltipTicks > 20)
        {
            tooltipTicks = 0;
            if(tooltipIndex == 7)
            {
                if(Player.statusCounters[5] > -1 && Player.statusCounters[5] < 5)
                {
                    Player.statusCounters[5] = 8;
                } else
                if(Player.statusCounters[6] > -1 && Player.statusCounters[6] < 5)
                {
                    Player.statusCounters[6] = 8;
                }
            }
            tooltipVisible = false;
        }
    }

    /**
     * Steps, in order: tooltip lifetime, the controller timer, popups while a flash is active,
     * banner scroll, idle countdown. gameSession must still be set, so this cannot follow
     * release().
     */
    public final void update()
    {
        if(tooltipVisible)
        {
            tickTooltip();
        }
        // The controller timer runs only once its lastTime has been set.
        if(gameSession.lastTime > 0L)
        {
            gameSession.updateTimer();
        }
        if(hitFlash || bonusFlash || warnFlash)
        {
            // Each update while flashing adds at most one popup, placed at the hero position
            // shifted right by a random offset.
            spawnPopup(gameSession.battleScreen.hero.posX + Resources.randomInt(1, 32), gameSession.battleScreen.hero.posY);
            updatePopups();
        }
        if(bannerVisible)
        {
            // Example: screen width 240 and bannerWidth 300 give a scroll of 540 px, or 180
            // updates, before the banner hides and rewinds.
            bannerX -= 3;
            if(bannerX <= -bannerWidth)
            {
                bannerX = ScreenSize.width;
                bannerVisible = false;
            }
        }
        tickIdle();
    }

    /**
     * Drops the controller and resources and empties both tile arrays before nulling them; the
     * clear calls also request garbage collection.
     */
    public final void release()
    {
        if(resources != null)
        {
            resources = null;
        }
        gameSession = null;
        clearPopups();
        popups = null;
        clearSparks();
        sparks = null;
    }

    /**
     * Popups are tinted green for a hit and pink for a bonus; a hit takes precedence when both
     * flags are set.
     */
    public final void paintHitFlash(Graphics graphics, int tick)
    {
        if(hitFlash)
        {
            paintPopups(graphics, 0x98ff93);
            if(tick % 3 == 0)
            {
                flashTicks++;
                if(flashTicks > 3)
                {
                    return;
                }
            }
        } else
        if(bonusFlash)
        {
            paintPopups(graphics, 0xfcbcce);
            if(tick % 3 == 0)
            {
                flashTicks++;
            }
        }
    }

    /**
     * Switches the popup tint to pink on every fourth tick and green otherwise, which makes the
     * warning blink.
     */
    public final void paintWarnFlash(Graphics graphics, int tick)
    {
        if(warnFlash)
        {
            if(tick % 4 == 0)
            {
                paintPopups(graphics, 0xfcbcce);
            } else
            {
                paintPopups(graphics, 0x98ff93);
            }
        }
    }

    /**
     * Creates at most one popup per call, in the first empty slot; filling the last slot ends
     * spawning until spawningPopups is set again. A full array or a cleared flag makes the call do
     * nothing.
     */
    private void spawnPopup(int x, int y)
    {
        if(popups == null || !spawningPopups)
        {
            return;
        }
        for(int i = 0; i < popups.length; i++)
        {
            if(popups[i] == null)
            {
                int j = Resources.randomInt(0, 1) + 2;
                int k = Resources.randomInt(1, 5);
                // the last slot always gets the largest popup and ends spawning
                if(i == popups.length - 1)
                {
                    k = 5;
                    spawningPopups = false;
                }
                popups[i] = new Tile(k, j, x, y, 12, 60, 15, j - 2);
                return;
            }
        }
    }

    /**
     * Only tiles in state 1 are painted; empty slots and tiles in other states are skipped.
     */
    private void paintPopups(Graphics graphics, int color)
    {
        if(popups == null)
        {
            return;
        }
        for(int i = 0; i < popups.length; i++)
        {
            if(popups[i] == null || popups[i].state != 1)
            {
                continue;
            }
            popups[i].paintTinted(graphics, color);
        }

    }

    /**
     * Tiles are not removed when they finish, so filled slots stay taken until clearPopups empties
     * them.
     */
    private void updatePopups()
    {
        if(popups == null)
        {
            return;
        }
        for(int i = 0; i < popups.length; i++)
        {
            if(popups[i] == null)
            {
                continue;
            }
            popups[i].update();
            // The end of the last popup ends the flash; only one flag is cleared per call, checked
            // in the order hit, bonus, warning.
            if((i == popups.length - 1) && (popups[popups.length - 1].state == 0))
            {
                if(hitFlash)
                {
                    hitFlash = false;
                } else
                if(bonusFlash)
                {
                    bonusFlash = false;
                } else
                if(warnFlash)
                {
                    warnFlash = false;
                }
            }
        }
    }

    /**
     * Empties every slot but keeps the array, so spawnPopup can fill it again from slot 0, then
     * requests garbage collection.
     */
    public final void clearPopups()
    {
        if(popups != null)
        {
            for(int i = 0; i < popups.length; i++)
            {
                if(popups[i] != null)
                {
                    popups[i] = null;
                }
            }

        }
        System.gc();
    }

    /**
     * Fills empty spark slots in batches: the call returns after filling a slot whose index is a
     * nonzero multiple of 5. Example: on an empty array the first call fills slots 0 to 5 and the
     * next fills 6 to 10.
     */
    public final void spawnSparks()
    {
        if(sparks != null)
        {
            for(int i = 0; i < sparks.length; i++)
            {
                if(sparks[i] == null)
                {
                    int j = Resources.randomInt(1, 32);
                    
                    // Sparks start along a 32 px span from just left of the hero and 3 px below
                    // its feet.
                    int sparkX = (gameSession.battleScreen.hero.posX - 2) + j;
                    int sparkY = gameSession.battleScreen.hero.posY + gameSession.battleScreen.hero.height + 3;
                    
                    int k = Resources.randomInt(3, 5);
                    int l;
                    
                    // sparks nearer the middle of the hero start lower
                    if(j < 6 || j > 26)
                    {
                    	l = 1;
                    } else
                    if(j >= 6 && j < 12 || j > 20 && j <= 26)
                    {
                    	l = 2;
                        sparkY += 4;
                    } else
                    {
                    	l = 3;
                        sparkY += 8;
                    }
                    sparks[i] = new Tile(k, k + 5, sparkX, sparkY, 5, 100, l);
                    if(i > 0 && i % 5 == 0)
                    {
                        return;
                    }
                }
            }

        }
    }

    /**
     * Draws a 32 by 20 ellipse 32 px below the given point while Player.flashOn is set, switching
     * colour every third tick.
     */
    public static void paintGlow(Graphics graphics, int x, int y, int tick)
    {
        if(Player.flashOn)
        {
            graphics.setClip(0, 0, ScreenSize.width, ScreenSize.height);
            if(tick % 3 == 0)
            {
                graphics.setColor(0xcc6666);
            } else
            {
                graphics.setColor(0xffcc00);
            }
            graphics.fillArc(x, y + 32, 32, 20, 0, 360);
        }
    }

    /**
     * Paints only while Player.flashOn is set and only tiles in state 1, after opening the clip to
     * the full screen.
     */
    public final void paintSparks(Graphics graphics)
    {
        if(Player.flashOn)
        {
            graphics.setClip(0, 0, ScreenSize.width, ScreenSize.height);
            if(sparks != null)
            {
                for(int i = 0; i < sparks.length; i++)
                {
                    if(sparks[i] == null)
                    {
                        continue;
                    }
                    if(sparks[i].state == 1)
                    {
                        sparks[i].paint(graphics);
                    }
                }

            }
        }
    }

    /**
     * Finished tiles are freed here so spawnSparks can refill their slots.
     */
    public final void updateSparks()
    {
        if(sparks != null)
        {
            for(int i = 0; i < sparks.length; i++)
            {
                if(sparks[i] == null)
                {
                    continue;
                }
                sparks[i].update();
                if(sparks[i].state == 0)
                {
                    sparks[i] = null;
                }
            }

        }
        // clearTicks counts every call, whether or not sparks are alive, so 31 calls end the
        // effect: sparks cleared and flashOn dropped, which also stops paintGlow and paintSparks.
        clearTicks++;
        if(clearTicks > 30)
        {
            clearTicks = 0;
            clearSparks();
            Player.flashOn = false;
        }
    }

    /**
     * Empties every slot but keeps the array, then requests garbage collection.
     */
    private void clearSparks()
    {
        if(sparks != null)
        {
            for(int i = 0; i < sparks.length; i++)
            {
                if(sparks[i] == null)
                {
                    continue;
                }
                sparks[i] = null;
            }

        }
        System.gc();
    }

    /**
     * Also zeroes Player.dropCount, so the pickup tally restarts along with the label.
     */
    public final void resetGain()
    {
        gainTicks = 0;
        gainAmount = 0;
        Player.dropCount = 0;
    }

    private void initState()
    {
        resetState();
    }

    /**
     * Maps an event number to a hint message index and shows the tooltip. Most values n from 7 to
     * 36 map to n - 1; 0 maps to 1, 1 and 3 to 2, 4 to 4 and 5 to 3. A value with no case keeps
     * the current tooltipIndex.
     */
    public final void setTooltipIndex(int index)  {
    	switch (index) {
		case 0: tooltipIndex = 1; break;
		case 1: tooltipIndex = 2; break;
		case 3: tooltipIndex = 2; break;
		case 4: tooltipIndex = 4; break;
		case 5: tooltipIndex = 3; break;
		case 6: tooltipIndex = 5; break;
		case 7: tooltipIndex = 6; break;
		case 8: tooltipIndex = 7; break;
		case 9: tooltipIndex = 8; break;
		case 10: tooltipIndex = 9; break;
		case 11: tooltipIndex = 10; break;
		case 12: tooltipIndex = 11; break;
		case 13: tooltipIndex = 12; break;
		case 14: tooltipIndex = 13; break;
		case 15: tooltipIndex = 14; break;
		case 16: tooltipIndex = 15; break;
		case 17: tooltipIndex = 16; break;
		case 18: tooltipIndex = 17; break;
		case 19: tooltipIndex = 18; break;
		case 20: tooltipIndex = 19; break;
		case 21: tooltipIndex = 20; break;
		case 22: tooltipIndex = 21; break;
		case 23: tooltipIndex = 22; break;
		case 24: tooltipIndex = 23; break;
		case 25: tooltipIndex = 24; break;
		case 26: tooltipIndex = 25; break;
		case 27: tooltipIndex = 26; break;
		case 28: tooltipIndex = 27; break;
		case 29: tooltipIndex = 28; break;
		case 30: tooltipIndex = 29; break;
		case 31: tooltipIndex = 30; break;
		case 32: tooltipIndex = 31; break;
		case 33: tooltipIndex = 32; break;
		case 34: tooltipIndex = 33; break;
		case 35: tooltipIndex = 34; break;
		case 36: tooltipIndex = 35; break;
		}
        // The width is measured here so paintTooltip can size its box to the chosen text.
        tooltipWidth = Gfx.textWidth(GameResources.hintMessages[tooltipIndex]);
        tooltipVisible = true;
    }

    /**
     * Allocates a fresh 30-slot spark array, discarding any live sparks, and recomputes the charge
     * duration from the current score.
     */
    private void resetState()
    {
        hudEnabled = true;
        spawningPopups = false;
        hitFlash = false;
        bonusFlash = false;
        warnFlash = false;
        treasureFinal = false;
        resetTooltip();
        sparks = new Tile[30];
        chargeLevel = 0;
        updateLevel();
    }

    /**
     * Picks chargeDuration from the score band and reloads chargeRemaining. Example: score 60
     * falls in the band above 50 to 75, giving 15 seconds, or 30 in hard mode. 25 belongs to the
     * lowest nonzero band and 50 to the third. A score of zero or below gets 0.
     */
    public final void updateLevel()
    {
        if(Player.score ==  scoreThresholds[0])
        {
            chargeDuration = 0;
            chargeLevel = 0;
        }
        if(Player.score > scoreThresholds[0] && Player.score <= scoreThresholds[1])
        {
            chargeDuration = GameState.hardMode ? 10 : 5;
            chargeLevel = 0;
        } else
        if(Player.score > scoreThresholds[1] && Player.score < scoreThresholds[2])
        {
            chargeDuration = GameState.hardMode ? 20 : 10;
            chargeLevel = 0;
        } else
        if(Player.score >= scoreThresholds[2] && Player.score <= scoreThresholds[3])
        {
            chargeDuration = GameState.hardMode ? 30 : 15;
            chargeLevel = 0;
        } else
        if(Player.score > scoreThresholds[3] && Player.score <= scoreThresholds[4])
        {
            chargeDuration = GameState.hardMode ? 40 : 20;
            chargeLevel = 0;
        } else
        if(Player.score > scoreThresholds[4] && Player.score <= scoreThresholds[5])
        {
            chargeDuration = GameState.hardMode ? 50 : 30;
            chargeLevel = 0;
        } else
        if(Player.score > scoreThresholds[5])
        {
            chargeDuration = GameState.hardMode ? 60 : 40;
            chargeLevel = 0;
        } else
        {
            chargeDuration = 0;
        }
        chargeRemaining = chargeDuration;

    }

    /**
     * Saves both banks before the change, then adds a truncated percentage of each. Example: bankA
     * 250 with type 2 adds 75, making 325. Type 6 adds 100% of bankA and nothing to bankB. Any
     * other type leaves the banks unchanged but still overwrites the saved copies.
     */
    public final void applyBonus(int bonusType)
    {
        Player.savedBankA = Player.bankA;
        Player.savedBankB = Player.bankB;
        
        switch(bonusType)
        {
	        case 0: // 40%
	        	bonusAmounts[0] = (Player.bankA * 40) / 100;
	        	bonusAmounts[1] = (Player.bankB * 40) / 100;
	        	
	        	
	        	Player.bankA += bonusAmounts[0];
	        	Player.bankB += bonusAmounts[1];
	        	break;
	
	        case 1: // 10%
	        	bonusAmounts[0] = (Player.bankA * 10) / 100;
	        	bonusAmounts[1] = (Player.bankB * 10) / 100;
	        	
	        	
	        	Player.bankA += bonusAmounts[0];
	        	Player.bankB += bonusAmounts[1];
	        	break;
	
	        case 2: // 30%
	        	bonusAmounts[0] = (Player.bankA * 30) / 100;
	        	bonusAmounts[1] = (Player.bankB * 30) / 100;
	        	
	        	
	        	Player.bankA += bonusAmounts[0];
	        	Player.bankB += bonusAmounts[1];
	        	break;
	
	        case 3: // 70%
	        	bonusAmounts[0] = (Player.bankA * 70) / 100;
	        	bonusAmounts[1] = (Player.bankB * 70) / 100;
	        	
	        	
	        	Player.bankA += bonusAmounts[0];
	        	Player.bankB += bonusAmounts[1];
	        	break;
	
	        case 4: // 100%
	        	bonusAmounts[0] = (Player.bankA * 100) / 100;
	        	bonusAmounts[1] = (Player.bankB * 100) / 100;
	        	
	        	
	        	Player.bankA += bonusAmounts[0];
	        	Player.bankB += bonusAmounts[1];
	        	break;
	
	        case 5:
	        	bonusAmounts[2] = (Player.bankA * 50) / 100;
	        	bonusAmounts[3] = (Player.bankB * 50) / 100;
	        	
	        	Player.bankA += bonusAmounts[2];
	        	Player.bankB += bonusAmounts[3];
	            break;
	
	        case 6:
	        	bonusAmounts[2] = (Player.bankA * 100) / 100;
	        	bonusAmounts[3] = 0;
	        	
	        	Player.bankA += bonusAmounts[2];
	        	Player.bankB += bonusAmounts[3];
	            break;
	        default:
	        	break;
        }
    }

    /**
     * Type 0 restores the banks saved by the last applyBonus, whatever its type; 1 subtracts bonus
     * slots 0 and 1; 2 subtracts slots 2 and 3. Each subtraction uses the stored amounts, so
     * reverting twice subtracts twice.
     */
    public final void revertBonus(int bonusType)
    {
        switch(bonusType)
        {
        case 0:
        	Player.bankA = Player.savedBankA;
        	Player.bankB = Player.savedBankB;
        	break;
        case 1:
        	Player.bankA -= bonusAmounts[0];
        	Player.bankB -= bonusAmounts[1];
        	break;

        case 2:
        	Player.bankA -= bonusAmounts[2];
        	Player.bankB -= bonusAmounts[3];
        	break;

        default:
        	break;
        }
    }

    /**
     * Example: started at 1, idleCounter reaches 14, 28 and so on up to 140, lowering idleLimit
     * each time; at 141 the countdown stops and bonus type 2 is reverted.
     */
    private void tickIdle()
    {
        if(idleCounter > 0)
        {
            idleCounter++;
            if(idleCounter > 140)
            {
                idleCounter = 0;
                idleLimit = 0;
                revertBonus(2);
                return;
            }
            if(idleCounter % 14 == 0)
            {
                idleLimit--;
                if(idleLimit <= 0)
                {
                    idleLimit = 0;
                }
            }
        }
    }

    /**
     * Ends the spark effect, rewinds and hides the banner, hides the tooltip and stops the idle
     * countdown.
     */
    public final void reset()
    {
        Player.flashOn = false;
        clearTicks = 0;
        clearSparks();
        bannerVisible = false;
        bannerX = ScreenSize.width;
        resetTooltip();
        idleCounter = 0;
    }

    public final void resetTooltip()
    {
        tooltipVisible = false;
        tooltipIndex = 0;
    }

    /**
     * Uses the controller's lastPressTime as the timer start; zero means stopped. When at least
     * one second has passed it restarts the timer and heals, or stops the timer if hp is already
     * full.
     */
    public final void tickIdleHeal()
    {
        if(gameSession.lastPressTime > 0L)
        {
        	gameSession.now = System.currentTimeMillis();
        	gameSession.elapsed = gameSession.now - gameSession.lastPressTime;
            if((int)gameSession.elapsed / 1000 >= 1)
            {
                // Heals once per second while hp is below max: 3 hp when status counter
                // 3 is exactly 45, otherwise 1. At full hp the timer stops.
                if(Player.hp < Player.maxHp)
                {
                	gameSession.lastPressTime= System.currentTimeMillis();
                	if(Player.statusCounters[3] == 45)
                    {
                		Player.heal(3);
                        return;
                    }
                    Player.heal(1);
                    return;
                }
                gameSession.lastPressTime = 0L;
            }
        }
    }

    /**
     * Example: limit 40 and count 0 after resetRegen take 40 seconds to refill, after which the
     * timer stops until resetRegen runs again.
     */
    public final void tickRegen()
    {
        if(regenStartTime > 0L)
        {
            regenNow = System.currentTimeMillis();
            regenElapsed = regenNow - regenStartTime;
            if((int)regenElapsed / 1000 >= 1)
            {
                regenStartTime = System.currentTimeMillis();
                regenCount++;
                if(regenCount >= regenLimit)
                {
                    regenCount = regenLimit;
                    regenStartTime = 0L;
                }
            }
        }
    }

    /**
     * Empties the count and starts the one-second timer that tickRegen checks.
     */
    public final void resetRegen()
    {
        regenCount = 0;
        regenStartTime = System.currentTimeMillis();
    }

    /**
     * Each elapsed second calls Player.restore(0) and uses up one second of the charge. Example:
     * chargeDuration 15 triggers onRetry after 15 seconds, or sooner if the score falls to zero.
     * chargeStartTime is not cleared here; resetCharge does that.
     */
    public final void tickCharge()
    {
        if(chargeStartTime > 0L)
        {
            chargeNow = System.currentTimeMillis();
            chargeElapsed = chargeNow - chargeStartTime;
            if((int)chargeElapsed / 1000 >= 1)
            {
                chargeStartTime = System.currentTimeMillis();
                Player.restore(0);
                chargeRemaining--;
                if(chargeRemaining <= 0)
                {
                	gameSession.battleScreen.onRetry();
                    return;
                }
                if(Player.score == scoreThresholds[0])
                {
                	gameSession.battleScreen.onRetry();
                    return;
                }
            }
        }
    }

    /**
     * Zeroing the start time stops tickCharge; chargeRemaining is left for updateLevel to reload.
     */
    public final void resetCharge()
    {
        chargeStartTime = 0L;
        chargeElapsed = 0L;
        chargeNow = 0L;
    }

    /**
     * Draws the value panel, the lower bar frame and bars, and the corner pieces, each under its
     * own stage and screen-state condition.
     */
    private void paintStatusPanel(Graphics gfx)
    {
        if(GameState.stage >= 7 && GameState.stage<= 13 || GameState.stage == 15 || GameState.stage >= 17 && GameState.stage <= 22 || GameState.stage >= 29 || GameState.stage == 18 || GameState.stage== 4 && GameController.screenState == 3 || GameController.screenState == 2 && (MapScreen.state == 4 || MapScreen.state == 5))
        {
            if(hudEnabled)
            {
            	if(MapScreen.state ==  0 && GameController.screenState != 3)
                {
                	// The panel sits 76 px from the right edge, moved higher on screens under 300
                	// px tall, built from 13 px cells in four rows.
                	int panelX = ScreenSize.width - 76;
                    int panelY = 15;
                    if(ScreenSize.height < 300)
                    {
                        panelY = 8;
                    }
                	final int cellWidth = 13;
                    final int cellHeight = 13;
                	final int rowWidth = 26;
                    Drawing.drawFrame(gfx, images[4], 3, 1, rowWidth, cellHeight, panelX, panelY);
                    Drawing.drawFrame(gfx, images[4], 7, cellWidth, cellHeight, panelX, panelY + cellHeight);
                    Drawing.drawFrame(gfx, images[4], 8, cellWidth, cellHeight, panelX + cellWidth, panelY + cellHeight);
                    Drawing.drawFrame(gfx, images[4], 9, cellWidth, cellHeight, panelX, panelY + cellHeight * 2);
                    Drawing.drawFrame(gfx, images[4], 10, cellWidth, cellHeight, panelX + cellWidth, panelY + cellHeight * 2);
                    Drawing.drawFrame(gfx, images[4], 4, 1, rowWidth, cellHeight, panelX, panelY + cellHeight * 3);
                    
                    int digitsRight = ScreenSize.width - 4;
                    int digitsY = panelY + 10;
                    
                    // Numbers are drawn toward the given right edge with 6 by 7 digits taken from
                    // images[5].
                    Gfx.drawDigits(gfx, images[5], 6, 7, digitsRight - 5 * 6, digitsY, Player.hp);
                    // The current value ends 30 px left of the maximum, with the separator between
                    // them.
                    gfx.drawImage(images[6], digitsRight - 6 - 12, digitsY, Graphics.BOTTOM | Graphics.RIGHT);
                    Gfx.drawDigits(gfx, images[5], 6, 7, digitsRight, digitsY, Player.maxHp);
                    
                    Gfx.drawDigits(gfx, images[5], 6, 7, digitsRight - 5 * 6, digitsY + cellHeight, Player.mp);
                    gfx.drawImage(images[6], digitsRight - 6 - 12, digitsY + cellHeight, Graphics.BOTTOM | Graphics.RIGHT);
                    Gfx.drawDigits(gfx, images[5], 6, 7, digitsRight, digitsY + cellHeight, Player.maxMp);
                    
                    Gfx.drawDigits(gfx, images[5], 6, 7, digitsRight, digitsY + cellHeight * 2, Player.experience);
                    Gfx.drawDigits(gfx, images[5], 6, 7, digitsRight, digitsY + cellHeight * 3, Player.gold);

                }
            }
            final int barIconX = ScreenSize.centerX - 52;
            // The lower frame image is anchored to the screen bottom, and the bars are placed
            // relative to its top; the clip is a fixed 240 by 71 box.
            int bottomY = ScreenSize.height - images[0].getHeight();
            final int barWidth = 20;
            final int barHeight = 13;
            final int barX = barIconX + barWidth;
            int barY = bottomY + 30;
            final int barSpacing = 18;
            gfx.setClip(0, bottomY, 240, 71);
            gfx.drawImage(images[0], 0, bottomY, Graphics.TOP | Graphics.LEFT);
            Drawing.drawFrame(gfx, images[2], 0, barWidth, barHeight, barIconX, barY);
            Drawing.drawFrame(gfx, images[2], 1, barWidth, barHeight, barIconX, barY + barSpacing);
            Gfx.drawBar(gfx, images[1], 0, barX, barY, 4, barHeight, barUnit + 1);
            Gfx.drawBar(gfx, images[1], 1, barX, barY + barSpacing, 4, barHeight, barUnit + 1);
            // each bar is filled slot by slot, every slot being a 4px clip window onto the fill image
            if(PlayScene.state != 5)
            {
                // Example: hp 37 of 50 with barUnit 20 gives filledX 59, so 15 slots, the last
                // clipped to 59 % 4 = 3 px. At full hp filledX is 80 and all 20 slots are drawn 4
                // px wide.
                int filledX = barWidthFor(Player.hp, Player.maxHp);
                int slotCount = Player.hp != Player.maxHp ? filledX / (80 / barUnit) + 1 : filledX / (80 / barUnit);
                for(int slotIndex = 0; slotIndex < slotCount; slotIndex++)
                {
                    if(slotIndex == 0 && slotCount > 1)
                    {
                        gfx.setClip(barX + 2, barY + 2, 4, 4);
                        // The first slot shows fill image columns 0 to 3, middle slots repeat
                        // columns 4 to 7 and the last slot shows columns 8 to 11, giving a start
                        // cap, a body and an end.
                        gfx.drawImage(images[3], barX + 2, barY + 2, 0);
                        continue;
                    }
                    if(slotIndex < slotCount - 1)
                    {
                        gfx.setClip((barX + 2) + slotIndex * 4, barY + 2, 4, 4);
                        gfx.drawImage(images[3], (barX + 2) - 4 + slotIndex * 4, barY + 2, 0);
                        continue;
                    }
                    int clipWidth = Player.hp != Player.maxHp ? filledX % 4 : 4;
                    gfx.setClip((barX + 2) + slotIndex * 4, barY + 2, clipWidth, 4);
                    gfx.drawImage(images[3], (barX + 2) - 8 + slotIndex * 4, barY + 2, 0);
                }
                gfx.setClip(0, 0, ScreenSize.width, ScreenSize.height);
                if(Player.hp != Player.maxHp && Player.hpTrail > 0 && Player.hp > 0)
                {
                    gfx.setColor(0x39a45d);
                    // The trail halves each frame before drawing, e.g. 40, 20, 10, 5; at 1 it
                    // stays at 1, since 1 >> 1 is 0.
                    Player.hpTrail -= Player.hpTrail >> 1;
                    gfx.fillRect(barX + 2 + filledX, barY + 2, Player.hpTrail / (80 / barUnit), 4);
                }
            }
            if(Player.mp > 0)
            {
                int filledX = barWidthFor(Player.mp, Player.maxMp);
                int slotCount = Player.mp != Player.maxMp ? filledX / (80 / barUnit) + 1 : filledX / (80 / barUnit);
                for(int slotIndex = 0; slotIndex < slotCount; slotIndex++)
                {
                    if(slotIndex == 0 && slotCount > 1)
                    {
                        gfx.setClip(barX + 2, barY + 7, 4, 4);
                        // The image is drawn 4 px higher than the clip, so this bar shows rows
                        // 4..7 of the fill image. The hp bar uses rows 0..3 and the energy bar rows
                        // 8..11.
                        gfx.drawImage(images[3], barX + 2, barY + 7 - 4, 0);
                        continue;
                    }
                    if(slotIndex < slotCount - 1)
                    {
                        gfx.setClip((barX + 2) + slotIndex * 4, barY + 7, 4, 4);
                        gfx.drawImage(images[3], (barX + 2) - 4 + slotIndex * 4, barY + 7 - 4, 0);
                        continue;
                    }
                    int clipWidth = Player.mp != Player.maxMp ? filledX % 4 : 4;
                    gfx.setClip((barX + 2) + slotIndex * 4, barY + 7, clipWidth, 4);
                    gfx.drawImage(images[3], (barX + 2) - 8 + slotIndex * 4, barY + 7 - 4, 0);
                }

                gfx.setClip(0, 0, ScreenSize.width, ScreenSize.height);
            }
            // The energy fill sits 20 px below the hp fill, inside the second bar frame, using
            // rows 8 to 11 of the fill image.
            if(Player.energy > 0)
            {
                int filledX = barWidthFor(Player.energy, Player.maxEnergy);
                int slotCount = Player.energy != Player.maxEnergy ? filledX / (80 / barUnit) + 1 : filledX / (80 / barUnit);
                for(int slotIndex = 0; slotIndex < slotCount; slotIndex++)
                {
                    if(slotIndex == 0 && slotCount > 1)
                    {
                        gfx.setClip(barX + 2, barY + 20, 4, 4);
                        gfx.drawImage(images[3], barX + 2, barY + 20 - 8, 0);
                        continue;
                    }
                    if(slotIndex < slotCount - 1)
                    {
                        gfx.setClip((barX + 2) + slotIndex * 4, barY + 20, 4, 4);
                        gfx.drawImage(images[3], (barX + 2) - 4 + slotIndex * 4, barY + 20 - 8, 0);
                        continue;
                    }
                    int clipWidth = Player.energy != Player.maxEnergy ? filledX % 4 : 4;
                    gfx.setClip((barX + 2) + slotIndex * 4, barY + 20, clipWidth, 4);
                    gfx.drawImage(images[3], (barX + 2) - 8 + slotIndex * 4, barY + 20 - 8, 0);
                }

                gfx.setClip(0, 0, ScreenSize.width, ScreenSize.height);
                if(Player.expTrail > 0)
                {
                    gfx.setColor(0xc84545);
                    // The decay and 4 px drawing match the hp trail, but in red and placed past
                    // the energy fill.
                    Player.expTrail -= Player.expTrail >> 1;
                    gfx.fillRect(barX + 2 + filledX, barY + 20, Player.expTrail / (80 / barUnit), 4);
                }
            }
        }
        // The corner pieces are drawn in every screen state except 2 and 3.
        if(GameController.screenState != 2 && GameController.screenState != 3)
        {
            int iconY = ScreenSize.height - 29;
            int iconWidth = 44;
            Drawing.drawTile(gfx, images[8], 0, 0, iconWidth, 25, 0, iconY);
            Drawing.drawTile(gfx, images[8], 1, 0, iconWidth, 25, ScreenSize.width - iconWidth, iconY);
            Drawing.drawTile(gfx, images[9], 0, 0, 29, 15, 7, ScreenSize.height - 22);
            Drawing.drawTile(gfx, images[9], 0, 1, 29, 15, ScreenSize.width - 35, ScreenSize.height - 22);
        }
    }

    /**
     * paintStatusPanel and the corner drawing depend on these index positions, so reordering the
     * loads changes what each panel part shows.
     */
    private void loadImages()
    {
        images = new Image[10];
        images[0] = Resources.loadImage("/ui/1.png");
        images[1] = Resources.loadImage("/ui/333.png");
        images[2] = Resources.loadImage("/ui/head_2.png");
        images[3] = Resources.loadImage("/ui/444.png");
        images[4] = Resources.loadImage("/ui/5.png");
        images[5] = Resources.loadImage("/ui/55.png");
        images[6] = Resources.loadImage("/ui/4.png");
        images[7] = Resources.loadImage("/ui/2.png");
        images[8] = Resources.loadImage("/ui/10.png");
        images[9] = Resources.loadImage("/ui/12.png");
        screenBackground = Resources.loadImage("/ui/screen10.png");
    }

    /**
     * Returns value scaled to barUnit * 4 pixels, truncated, with all multiplication done in long.
     * Example: 37 of 50 gives 80 * 37 / 50 = 59. A max of zero throws ArithmeticException.
     */
    private int barWidthFor(int value, int max)
    {
        return (int)(barUnit * 4 * 1000000L * value / (max * 1000000L));
    }
}
