/*
 * A map creature sprite built on AnimatedSprite. load reads its tile position, kind, move range,
 * variant and several id lists from a byte stream, then picks its collision box and animation
 * sequence. Each tick the scene calls either update, which chases the player when within eight
 * tiles and roams otherwise, or wander, which gives slower random movement plus the scripted
 * animations of kinds 11 to 14; both undo any step that findTile reports as blocked. paint draws
 * the sprite, the mission cue, the defeat burst and a health bar, and it also applies the frozen
 * hit that can defeat the monster. The scripted frames live in static PlayScene fields, so every
 * monster of a kind shows the same frame, and that frame advances only once each time the kind's
 * Advanced flag is cleared.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Monster extends AnimatedSprite {

    /** Used for movement range. */
    public int moveRange = 0;

    /**
     * Filled by load with decimal strings of signed bytes, as are eventNames, missionIds and
     * labelsD.
     */
    public String[] dialogIds = null;

    /** Combat stats, also shown as a health bar. */
    public TypeConfig combatStats = null;

    public String[] eventNames = null;
    public String[] missionIds = null;
    public String[] labelsD = null;
    public String[] labelsE = null;
    public String[] labelsF = null;

    public String labelText = null;

    /**
     * Per-instance steps through the shared pingPongFrames (kinds 11 and 12) or sequenceFrames
     * (kinds 13 and 14); each step wraps to 0 when it reaches the array's length.
     */
    public int kind11Step = 0;
    public int kind12Step = 0;
    public int kind13Step = 0;
    public int kind14Step = 0;

    /**
     * Read by load as an unsigned byte from 0 to 255. Kind 5 gets no bounds, kinds from 100 get
     * combatStats, kind 199 stands still in update, and kinds 200 to 205 get their own bounds and
     * health bar placement.
     */
    public int kind = 0;

    /** Used to decide the next movement interval */
    public int cooldown = 0;

    public int variant = 0;

    // delta x and y which will be added to the monster's position coordinates.
    public int dirX = 0;
    public int dirY = 0;
    /**
     * 0: up;
     * 1: down;
     * 2: left;
     * 3: right;
     */
    public int dirIndex = 1;

    public boolean seenPlayer = false;
    /**
     * Set while update finds the player within eight tiles; on the first tick after the player
     * leaves, the wander anchor prevX, prevY moves to the current spot and this flag is cleared.
     */
    public boolean playerNear = false;
    // directions found blocked on the last step
    public boolean turnedUp = false;
    public boolean turnedDown = false;
    public boolean turnedLeft = false;
    public boolean turnedRight = false;
    public boolean wasHit = false;
    public boolean lockedOn = false;
    public boolean defeated = false;

    public boolean canMove = true;

    public boolean escaping = false;
    public boolean invisible = false;
    /**
     * When set, paint draws only the sprite and the health bar, skipping the mission cue, the
     * frozen hit, the defeat burst and the flash timer.
     */
    public boolean hasExit = false;
    /** Whether the mission cue is shown. */
    public boolean showHint = false;

    /** Frame of the defeat animation */
    public int animFrame = 0;
    /**
     * -1 means idle. From 0, paint advances it once per call through 1 to 6, and on the seventh
     * call it returns to -1.
     */
    public int flashTimer = -1;

    /**
     * Loaded once when the class initialises and shared by every Monster; paint checks paoImage
     * for null before drawing the burst.
     */
    public static final Image paoImage = Resources.loadImage("/game/pao.png");
    public static final Image missionImage = Resources.loadImage("/game/mission.png");

    public Monster(FrameSet fs, Image i, int w, int h) {
        super(fs, i, w, h);
    }

    public final void update(Grid mapGrid, AnimatedSprite player) {
        // Kind 199 never moves here; it is held on the first frame of the downward chase sequence.
        if (kind == 199) {
            setSequence(AnimatedSprite.chaseFrames[1], 0);
            this.setFrame(0);
            return;
        }
        // The facing sequence restarts only when PlayScene.holdPose is clear and the current frame
        // index mod 4 is 3; the switch maps dirIndex to its chaseFrames entry.
        if (PlayScene.holdPose
                || frameIndices[frame] % 4 != 3) {
            // keep the current pose
        } else {
            // reset the pose
            switch (this.dirIndex) {
                case 0:
                    setSequence(AnimatedSprite.chaseFrames[0], 0);
                    setFrame(0);
                    break;
                case 3:
                    setSequence(AnimatedSprite.chaseFrames[3], 0);
                    setFrame(0);
                    break;
                case 2:
                    setSequence(AnimatedSprite.chaseFrames[2], 0);
                    setFrame(0);
                    break;
                case 1:
                    setSequence(AnimatedSprite.chaseFrames[1], 0);
                    setFrame(0);
                    break;
            }
        }

        // The player is nearby
        if (player.posX + Grid.originX + Grid.stepX * Grid.tileSize
                < this.posX + Grid.tileSize * 8
            && player.posX + Grid.originX + Grid.stepX * Grid.tileSize
                > this.posX - Grid.tileSize * 8
            && player.posY + Grid.originY + Grid.stepY * Grid.tileSize
                < this.posY + Grid.tileSize * 8
            && player.posY + Grid.originY + Grid.stepY * Grid.tileSize
                > this.posY - Grid.tileSize * 8) {
            // The test above turns the player's position into map coordinates by adding
            // Grid.originX/Y and stepX/Y whole tiles. It then requires that point to be strictly
            // within 8 tiles on both axes, so with tileSize 16 the player must be under 128 pixels
            // away each way.
            this.playerNear = true;
            // Direction priority is right, left, up, then down, and any direction marked blocked
            // last tick is skipped. Right needs the player more than 5 pixels right of posX, left
            // needs it less than 1 pixel right of posX, and up needs it more than 12 pixels above.
            // If every allowed test fails, dirX and dirY keep last tick's values.
            if (!this.turnedRight && player.posX
                + Grid.originX + Grid.stepX * Grid.tileSize
                    > this.posX + 5) {

                // The sequence restarts only on a change of facing or when sequenceIndex is above
                // 3; otherwise the running animation carries on.
                if (this.dirIndex != 3 || this.sequenceIndex > 3) {
                    this.dirIndex = 3;
                    setSequence(AnimatedSprite.chaseFrames[3], 0);
                    this.setFrame(0);
                }
                this.dirX = 4;
                this.dirY = 0;
            } else if (!this.turnedLeft  && player.posX
                + Grid.originX + Grid.stepX * Grid.tileSize
                    < this.posX + 1) {

                if (this.dirIndex != 2 || this.sequenceIndex > 3) {
                    this.dirIndex = 2;
                    setSequence(AnimatedSprite.chaseFrames[2], 0);
                    this.setFrame(0);
                }
                this.dirX = -4;
                this.dirY = 0;
            } else if (!this.turnedUp && player.posY
                + Grid.originY + Grid.stepY * Grid.tileSize
                    < this.posY - 12) {

                if (this.dirIndex != 0 || this.sequenceIndex > 3) {
                    this.dirIndex = 0;
                    setSequence(AnimatedSprite.chaseFrames[0], 0);
                    this.setFrame(0);
                }
                this.dirX = 0;
                this.dirY = -4;
            } else if (!this.turnedDown) {

                if (this.dirIndex != 1 || this.sequenceIndex > 3) {
                    this.dirIndex = 1;
                    setSequence(AnimatedSprite.chaseFrames[1], 0);
                    this.setFrame(0);
                }
                this.dirX = 0;
                this.dirY = 4;
            }
            // Every blocked flag is cleared before the step, so only the direction that fails this
            // tick stays marked for the next one.
            this.turnedUp    = false;
            this.turnedDown  = false;
            this.turnedLeft  = false;
            this.turnedRight = false;
            this.move(this.dirX, this.dirY);

            // A nonzero findTile result on the map tiles counts as a collision: the step is
            // undone, and its direction is marked so the next tick tries another.
            if (this.findTile(mapGrid.tiles,
                    Grid.tileSize, Grid.tileSize,
                    0, Grid.tileSize, 0) != 0) {

                this.move(-this.dirX, -this.dirY);
                switch (this.dirIndex) {
                    case 0: this.turnedUp    = true;  break;
                    case 1: this.turnedDown  = true;  break;
                    case 2: this.turnedLeft  = true;  break;
                    case 3: this.turnedRight = true;  break;
                }
            }
            // Chasing returns early, so cooldown and the wander anchor stay untouched while the
            // player is near.
            this.nextFrame();
            return;
        }

        if (this.playerNear) {
            // wander around the current position from now on
            this.prevX  = this.posX;
            this.prevY  = this.posY;
            this.playerNear = false;
        }
        if (this.cooldown == 0) {
            // A new random facing is drawn only when cooldown is 0. Steps here are 4 pixels, twice
            // the size of wander's steps.
            this.dirIndex = Resources.randomInt(0, 3);
            setSequence(
                    AnimatedSprite.chaseFrames[this.dirIndex], this.dirIndex);
            this.setFrame(0);

            switch (this.dirIndex) {
                case 0:
                    this.dirX = 0;
                    this.dirY = -4;
                    break;
                case 3:
                    this.dirX = 4;
                    this.dirY = 0;
                    break;
                case 2:
                    this.dirX = -4;
                    this.dirY = 0;
                    break;
                case 1:
                    this.dirX = 0;
                    this.dirY = 4;
                    break;
            }
        }

        this.move(this.dirX, this.dirY);
        if (this.findTile(mapGrid.tiles,
                Grid.tileSize, Grid.tileSize, 0, Grid.tileSize, 0) != 0) {
            this.move(-this.dirX, -this.dirY);
            // Setting cooldown to 16 makes the increment below pass the limit, so cooldown returns
            // to 0 on this same tick and a new direction is drawn on the next one.
            this.cooldown = 16;
        }
        this.nextFrame();

        // Cooldown also resets once the monster is at least moveRange tiles from its anchor on
        // both axes at once. Example: with moveRange 2, tileSize 16 and anchor 100, 100, a
        // position of 132, 132 resets it, while 132, 110 does not.
        if (++this.cooldown >= 16
            || (this.posX >= this.prevX + Grid.tileSize * this.moveRange
                || this.posX <= this.prevX - Grid.tileSize * this.moveRange)
            && (this.posY >= this.prevY + Grid.tileSize * this.moveRange
                || this.posY <= this.prevY - Grid.tileSize * this.moveRange)) {
            this.cooldown = 0;
        }
    }

    /**
     * Moves and animates the sprite.
     */
    public final void wander(Grid mapGrid) {
        // Steps here are 2 pixels a tick. A new random direction from directionFrames is picked
        // only when moveRange is above 0 and cooldown is 0. With moveRange 0, dirX and dirY stay
        // as they are, so the sprite moves only if something else set them.
        if (this.moveRange > 0) {
            if (this.cooldown == 0) {
                this.dirIndex = Resources.randomInt(0, 3);
                setSequence(
                        AnimatedSprite.directionFrames[this.dirIndex], this.dirIndex);
                switch (this.dirIndex) {
                    case 0:
                        this.dirX = 0;
                        this.dirY = -2;
                        break;
                    case 3:
                        this.dirX = 2;
                        this.dirY = 0;
                        break;
                    case 2:
                        this.dirX = -2;
                        this.dirY = 0;
                        break;
                    case 1:
                        this.dirX = 0;
                        this.dirY = 2;
                        break;
                }
            }
        }

        // Same collision undo as in update: the step is reverted and cooldown is set to 16, so the
        // test at the end resets it to 0.
        this.move(this.dirX, this.dirY);
        if (this.findTile(mapGrid.tiles,
                Grid.tileSize, Grid.tileSize, 0, Grid.tileSize, 0) != 0) {
            this.move(-this.dirX, -this.dirY);
            this.cooldown = 16;
        }

        // Kinds 1 and 7 get no frame change here. Kinds 11 to 14 play their scripted frames only
        // while PlayScene says so, and kinds 15 to 99 get nothing. All other kinds fall through to
        // the tick-based animation at the end.
        if (kind == 1 || kind == 7) {
            // these kinds are not animated here
        } else if (kind > 10 && kind < 100) {
            if (kind == 11) {
                // While Playing is set, the first monster of the kind to see Advanced false steps
                // its own counter, publishes the frame in PlayScene and sets Advanced; the others
                // only copy that frame. When the counter reaches pingPongFrames.length it wraps to
                // 0 and Playing is cleared, so element 0 is the last frame shown.
                if (PlayScene.kind11Playing) {
                    if (!PlayScene.kind11Advanced) {
                        if (++kind11Step == AnimatedSprite.pingPongFrames.length) {
                            PlayScene.kind11Playing = false;
                            kind11Step = 0;
                        }
                        PlayScene.kind11Frame = AnimatedSprite.pingPongFrames[kind11Step];
                        PlayScene.kind11Advanced = true;
                    }
                    this.setFrame(PlayScene.kind11Frame);
                }
            } else if (kind == 12) {
                if (PlayScene.kind12Playing) {
                    if (!PlayScene.kind12Advanced) {
                        if (++this.kind12Step
                                == AnimatedSprite.pingPongFrames.length) {
                            PlayScene.kind12Playing = false;
                            this.kind12Step = 0;
                        }
                        PlayScene.kind12Frame = AnimatedSprite.pingPongFrames[kind12Step];
                        PlayScene.kind12Advanced = true;
                    }
                    this.setFrame(PlayScene.kind12Frame);
                }
            } else if (kind == 13) {
                if (PlayScene.kind13Playing) {
                    if (!PlayScene.kind13Advanced) {
                        if (++kind13Step
                                == AnimatedSprite.sequenceFrames.length) {
                            PlayScene.kind13Playing = false;
                            this.kind13Step = 0;
                        }
                        // Kinds 13 and 14 publish the step number itself, not a value looked up in
                        // the array, and write it straight into frame without going through
                        // setFrame.
                        PlayScene.kind13Frame = this.kind13Step;
                        PlayScene.kind13Advanced = true;
                    }
                    this.frame = PlayScene.kind13Frame;
                    // kind13Playing is cleared where kind13Step wraps, as for kinds 11 and 12, since the
                    // index is 0 again by this test. The same holds for kind14Step and kind14Playing below.
                    if (this.kind13Step
                            == AnimatedSprite.sequenceFrames.length) {
                        PlayScene.kind13Playing = false;
                    }
                }
            } else if (this.kind == 14 && PlayScene.kind14Playing) {
                if (!PlayScene.kind14Advanced) {
                    if (++kind14Step
                            == AnimatedSprite.sequenceFrames.length) {
                        PlayScene.kind14Playing = false;
                        kind14Step = 0;
                    }
                    PlayScene.kind14Frame = kind14Step;
                    PlayScene.kind14Advanced = true;
                }
                this.frame = PlayScene.kind14Frame;
                if (kind14Step == AnimatedSprite.sequenceFrames.length) {
                    PlayScene.kind14Playing = false;
                }
            }
        } else if (this.moveRange == 0
                && PlayScene.globalTick % 3 == 0
                    ? this.image != null
                    : this.moveRange > 0) {
            // The condition above parses as (moveRange == 0 && globalTick % 3 == 0) ? image !=
            // null : moveRange > 0. So a still monster with an image advances on every third tick,
            // a moving one advances on every tick, and a negative range never advances here.
            this.nextFrame();
        }

        // Same reset rule as in update. With moveRange 0 the distance test is always true, so
        // cooldown is 0 after every call.
        if (++this.cooldown >= 16 ||
            (this.posX >= this.prevX + Grid.tileSize * this.moveRange ||
                this.posX <= this.prevX - Grid.tileSize * this.moveRange) &&
            (this.posY >= this.prevY + Grid.tileSize * this.moveRange ||
                this.posY <= this.prevY - Grid.tileSize * this.moveRange)) {
            this.cooldown = 0;
        }
    }

    public final void paint(Graphics g) {
        // A null Graphics is rejected before any state changes.
        if (g == null) {
            throw new NullPointerException();
        }
        // Nothing below, including the frozen hit, the defeat rewards and the flash timer, runs
        // unless visible is set and image is non-null.
        if (this.visible && this.image != null) {

            if (this.hasExit) {
                if (this.sequence != null) {
                    this.sequence.draw(g, this.posX, this.posY,
                            this.sequenceIndex, this.frame, this.image);
                } else {
                    // Without a sequence object, the current cell is cut from the sheet: the clip
                    // covers cellWidth by cellHeight with its top lifted height - tileSize above
                    // posY, and the sheet is shifted back by that cell's cellX and cellY.
                    g.setClip(this.posX,
                            this.posY + Grid.tileSize - this.height,
                            this.cellWidth, this.cellHeight);
                    g.drawImage(this.image,
                            this.posX - this.cellX[
                                    frameIndices[this.frame]],
                            this.posY + Grid.tileSize - this.height
                                    - this.cellY[
                                            frameIndices[this.frame]],
                            Graphics.TOP | Graphics.LEFT);
                }
            } else {
                // animFrame grows only during the defeat burst, so the body stops drawing once the
                // burst moves past its fourth frame.
                if (this.animFrame < 4) {
                    if (this.sequence != null) {
                        this.sequence.draw(g, this.posX, this.posY,
                                this.sequenceIndex, frame, this.image);
                    } else {
                        g.setClip(this.posX,
                                        this.posY + Grid.tileSize - this.height,
                                this.cellWidth, this.cellHeight);
                        g.drawImage(this.image,
                                this.posX - this.cellX[
                                        frameIndices[this.frame]],
                                this.posY + Grid.tileSize - this.height
                                        - this.cellY[
                                                frameIndices[this.frame]],
                                0);
                    }
                }
                // The cue bobs down by globalTick % 4, that is 0 to 3 pixels, and is hidden while
                // PlayScene.state is 1.
                if (PlayScene.state != 1
                        && this.showHint) {
                    Drawing.drawFrame(g, missionImage,
                            0,
                            6,
                            22,
                            this.posX + this.width / 2 - 3,
                            this.posY + Grid.tileSize - this.height - 20
                                    + PlayScene.globalTick % 4);
                }
                // The frozen hit is applied only when frozenTimer is exactly 15, so it happens at
                // most once per freeze. Type 199 takes 40 damage a hit; other types are defeated
                // at once and pay out combatStats.cooldown as points.
                if (PlayScene.state == 0
                        && this.combatStats != null
                        && PlayScene.frozen
                        && PlayScene.frozenTimer == 15) {
                    if (this.combatStats.typeId == 199) {
                        this.combatStats.health -= 40;
                        if (this.combatStats.health <= 0) {
                            this.defeated = true;
                        }
                    } else {
                        this.combatStats.health = 0;
                        this.defeated = true;
                        Player.addGold(this.combatStats.cooldown);
                        Player.addExperience(Player.experienceFor(
                            this.combatStats.speed, Player.rate, this.combatStats.size));
                        Player.score += this.combatStats.cooldown;
                    }
                }
                // defeat animation
                if (this.defeated && paoImage != null && this.kind < 200
                        && this.kind != 7) {
                    Drawing.drawFrame(g, paoImage,
                            this.animFrame % 4,
                            22,
                            22,
                            this.posX + 15,
                            this.posY + Grid.tileSize - this.height + 30);
                    if (PlayScene.globalTick % 3 == 0) {
                        this.animFrame++;
                    }
                }

                if (this.flashTimer >= 0) {
                    if (++this.flashTimer > 6) {
                        this.flashTimer = -1;
                    }
                }
            }

            int x;
            int y;
            int width;
            // Types 200/204, 201/203 and 202/205 each get a 100-pixel bar at their own offset;
            // every other type gets a 20-pixel bar, 30 pixels above posY, whose left edge is 10
            // pixels left of the sprite's midline.
            if (this.combatStats != null) {
                // A defeated monster's bar blinks: it is drawn only on odd globalTick values.
                if (!defeated || PlayScene.globalTick % 2 != 0) {
                    if (this.combatStats.typeId == 200
                            || this.combatStats.typeId == 204) {
                        x = this.posX - 50;
                        y = this.posY - (this.height >> 1) - 30;
                        width = 100;
                    } else if (this.combatStats.typeId == 201
                            || this.combatStats.typeId == 203) {
                        x = this.posX + 5;
                        y = this.posY - (this.height >> 1);
                        width = 100;
                    } else if (this.combatStats.typeId == 202
                            || this.combatStats.typeId == 205) {
                        x = this.posX - 3;
                        y = this.posY - (this.height >> 1) - 55;
                        width = 100;
                    } else {
                        x = this.posX + (this.width >> 1) - 10;
                        y = this.posY - 30;
                        width = 20;
                    }

                    // setClip replaces the clip left by the sprite draw, opening exactly the bar's
                    // box of width + 4 by 8 pixels.
                    g.setClip(x, y, width + 4, 8);
                    g.setColor(0x000000);
                    g.drawRect(x, y, width + 3, 6);
                    g.setColor(0xFFCD9B);
                    g.drawRect(x + 1, y + 1, width + 1, 4);
                    g.setColor(0xFF0000);
                    // The fill length is width * health / maxHealth, scaled by 10000 for integer
                    // maths. Example: width 20, maxHealth 80 and health 30 give 200000 / 80 =
                    // 2500, times 30 = 75000, then / 10000 = 7 pixels. maxHealth must be nonzero,
                    // and a negative health gives a negative width, which MIDP fills as nothing.
                    g.fillRect(x + 2, y + 2, width * 10000
                        / this.combatStats.maxHealth * this.combatStats.health / 10000, 3);

                }
            }
        }
    }

    /**
     * Takes one step along the current dirX and dirY and advances one frame, with no collision
     * check and no cooldown change.
     */
    public final void reset() {
        this.move(this.dirX, this.dirY);
        this.nextFrame();
    }

    /**
     * Loads data.
     */
    public final void load(DataInputStream dis) throws Exception {
        // Reads a fixed-order record of single bytes: tile x and y, kind, moveRange, variant, then
        // six count-prefixed lists and one final byte. A stream that ends early makes readByte
        // throw EOFException.
        int i;
        // Tile coordinates are signed bytes multiplied by tileSize, covering tiles -128 to 127.
        this.setPosition(
                dis.readByte() * Grid.tileSize,
                dis.readByte() * Grid.tileSize);
        // monster type
        this.kind = dis.readByte();
        // The kind is widened to 0 to 255, so a byte of -56 becomes 200; moveRange and variant
        // stay signed.
        if (this.kind < 0) {
            this.kind += 256;
        }
        this.moveRange = dis.readByte();
        this.variant = dis.readByte();

        // Kind 5 keeps whatever bounds it already has. The box differs by kind: for example, kind
        // 150 gets 10, 26, 15, 22, and any kind below 100 gets 3, 26, 22, 18.
        if (kind != 5) {
            int x, y, w, h;
            if (kind >= 100) {
                this.combatStats = new TypeConfig(this.kind);
                if (this.kind == 200 || this.kind == 204) {
                    x = -12; y = -24; w = 24; h = 60;
                } else if (this.kind == 201 ||  this.kind == 203) {
                    x = 36; y = -48; w = 48; h = 48;
                } else if (this.kind == 202 || this.kind == 205) {
                    x = 25; y = 0; w = 45; h = 35;
                } else {
                    x = 10; y = 26; w = 15; h = 22;
                }
            } else {
                x = 3; y = 26; w = 22; h = 18;
            }
            this.setBounds(x, y, w, h);
        }

        // The chain is tested in order, so a still body of kind 200 or more never reaches the
        // later branches. Within this group only 200/204 and 201/203 get a call here, a null
        // sequence with index 0 or 3.
        if (this.moveRange <= 0 && this.kind >= 200) {
            if (this.kind == 201 || this.kind == 203) {
                setSequence(null, 3);
            } else if (this.kind == 200 || this.kind == 204) {
                setSequence(null, 0);
            }
        } else if (this.kind > 10 && this.kind < 100) {
            if (this.kind == 11) {
                setSequence(AnimatedSprite.pingPongFrames, 1);
            } else if (this.kind == 12) {
                setSequence(AnimatedSprite.pingPongFrames, 1);
            } else if (this.kind <= 18) {
                setSequence(AnimatedSprite.sequenceFrames, 1);
            }
        } else if (this.kind == 7 || this.kind == 198) {
            setSequence(AnimatedSprite.defaultIndices, 1);
        } else if (this.kind >= 100) {
            setSequence(AnimatedSprite.chaseFrames[1], 1);
        } else if (this.moveRange > 0) {
            setSequence(AnimatedSprite.directionFrames[1], 1);
        }

        // Each list is a signed count byte followed by that many bytes; a negative count makes the
        // array allocation throw NegativeArraySizeException.
        int n = dis.readByte();
        this.dialogIds = new String[n];
        for (i = 0; i < n; i++) {
            this.dialogIds[i] = Integer.toString(dis.readByte());
        }

        n = dis.readByte();
        this.eventNames = new String[n];
        for (i = 0; i < n; i++) {
            this.eventNames[i] = Integer.toString(dis.readByte());
        }

        n = dis.readByte();
        this.missionIds = new String[n];
        for (i = 0; i < n; i++) {
            this.missionIds[i] = Integer.toString(dis.readByte());
        }

        n = dis.readByte();
        this.labelsD = new String[n];
        for (i = 0; i < n; i++) {
            this.labelsD[i] = Integer.toString(dis.readByte());
        }

        n = dis.readByte();
        // The labelsE and labelsF values, and labelText, are read as unsigned bytes from 0 to 255,
        // while dialogIds, eventNames, missionIds and labelsD stay signed.
        this.labelsE = new String[n];
        for (i = 0; i < n; i++) {
            int j = dis.readByte();
            if (j < 0) {
                j += 256;
            }
            this.labelsE[i] = Integer.toString(j);
        }

        n = dis.readByte();
        this.labelsF = new String[n];
        for (i = 0; i < n; i++) {
            int j = dis.readByte();
            if (j < 0) {
                j += 256;
            }
            this.labelsF[i] = Integer.toString(j);
        }
        int j = dis.readByte();
        if (j < 0) {
            j += 256;
        }
        this.labelText = Integer.toString(j);
    }
}
