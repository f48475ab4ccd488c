/*
 * Plays the opening scene after loading its images across several init calls. It shows a still
 * image and a drifting one between black letterbox bars, with a story text below that turns one
 * page every 30 frames. GameState.introActive switches a striped overlay on and off, and timer
 * counts 11 down to 0 to open it and 0 up to 11 to close it. The scene ends with
 * canvas.setScreen(4), either when the closing overlay finishes or when the skip key or skip tap
 * arrives.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏介绍屏幕，显示游戏开始时的动画和剧情
 */
public final class IntroScreen extends BaseScreen {
    public Image[] images = null;
    public Image background = null;
    public int barHeight = 0;              // 动画条高度

    /**
     * Passed to the overlay drawing as its frame argument, so every step of the count changes the
     * overlay.
     */
    private int timer = 11;                // 动画计时器
    private int phase = 0;                 // 当前动画阶段
    private int scrollY = 0;               // 文本Y坐标
    private Vector textLines = null;       // 文本行列表
    private String poem = "微风轻轻的吹过亚特鲁的红发，如此的安逸，如此的宁静。"; // 剧情文本
    private int pageCount = 1;             // 文本总页数
    private int page = 0;            // 当前显示的页号
    private int textWidth = 0;                  // 文本换行宽度
    private int linesPerPage = 3;                    // 每页显示的行数
    private int offsetX = 0;             // 动画X偏移量
    private int offsetY = 0;             // 动画Y偏移量
    public int frame = 0;                  // 动画帧计数器

    public IntroScreen(GameCanvas gameCanvas) {
        canvas = gameCanvas;
    }

    /**
     * 加载游戏介绍的步骤
     * @return 如果加载完成返回true，否则返回false
     */
    public final boolean init() {
        // Counting from step 0, the eighth call returns true. Step 3 must follow the background
        // load, and it needs the screen size for the bars and the text width.
        switch (step) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                background = Resources.loadImage("/game/touming.png");
                break;
            case 3:
                loadBackground();
                break;
            case 4:
                loadImages();
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                return true;  // 加载完成
        }

        step++;
        return false;  // 加载未完成
    }

    /**
     * 初始化介绍场景的状态并排版文本
     */
    private void loadBackground() {
        GameState.introActive = true;
        // Leaves a 120-pixel band in the middle; for example, a 320-pixel-high screen gets two
        // bars of 100 pixels.
        barHeight = (ScreenSize.height - 120) / 2;
        // Places the text just inside the bottom bar; on a 320-pixel screen it starts at 220 plus
        // the line spacing.
        scrollY = ScreenSize.height - barHeight + Resources.lineSpacing;
        layoutText();
        
        frame = 0;  
        timer = 11;  
        // Selects the animated scene in paint and tick, and starts it with the overlay closing in
        // from 11.
        phase = 15;  
    }

    /**
     * 绘制过渡遮罩
     * @param g 图形上下文对象
     */
    private void paintClouds(Graphics g) {
        for (int i = 0; i < 12; i++) {
            // Twelve 240 by 32 strips stacked from the top cover 384 pixels of height.
            Drawing.drawFrame(g, background, timer, 240, 32, 0, i * 32);
        }
    }

    /**
     * 布置文本
     */
    private final void layoutText() {
        pageCount = 1;
        page = 0;
        textWidth = ScreenSize.width - 10;
        textLines = null;
        System.gc();
        textLines = new Vector();
        Resources.wrapText(textLines, poem, textWidth, 0);
        // page steps through the pageCount pages of linesPerPage lines each.
        pageCount = Resources.pageCount(textLines.size(), linesPerPage);
    }

    /**
     * 加载游戏介绍图像
     */
    private void loadImages() {
        images = new Image[2];
        images[0] = Resources.loadImage("/game/boy.png");
        images[1] = Resources.loadImage("/game/yun.png");
    }

    /**
     * 绘制游戏介绍
     * @param g 图形上下文对象
     */
    public final void paint(Graphics g) {
        switch (phase) {
            case 10:
                g.setColor(-1);
                Resources.drawText(g, poem, 0, 0, 240, Resources.font.getHeight());
                break;
            case 15:
                // The bars are painted after both images, so any part of the drifting image
                // outside the middle band is hidden; the text is then drawn on top of the bottom
                // bar.
                g.drawImage(images[1], offsetX, 100 + offsetY, 0);
                g.drawImage(images[0], 39, 100, 0);
                paintBars(g);
                Resources.drawLines(g, textLines, 5, scrollY, linesPerPage, page, 0, -1);
                break;
        }

        if (GameState.introActive) {
            paintClouds(g);
        }

        // Blinks the skip label: it is shown on 8 of every 10 frames, in the bottom right corner
        // that onPointerPressed reacts to.
        if (frame % 10 > 1 && !GameState.introActive) {
            g.setColor(12290048);
            g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
            g.drawString("跳过", ScreenSize.width, ScreenSize.height, Graphics.BOTTOM | Graphics.RIGHT);
        }

    }

    /**
     * 游戏介绍逻辑更新
     */
    public final void tick() {
        switch (phase) {
            case 10:
                // Counts the overlay down once and then leaves it off.
                if (--timer <= 0) {
                    timer = 0;
                    GameState.introActive = false;
                }
                break;
            case 15:
                // The overlay opens over the first frames: timer reaches 0 after 11 ticks, and
                // frame is then restarted so paging and drifting count from the open scene.
                if (frame < 12) {
                    if (GameState.introActive && --timer <= 0) {
                        timer = 0;
                        GameState.introActive = false;
                        frame = 0;
                    }
                } else if (GameState.introActive && ++timer >= 11) {
                    timer = 11;
                    GameState.introActive = false;
                    canvas.setScreen(4);
                }

                // A page is turned on frames 29, 59, 89 and so on. Passing the last page starts
                // the closing overlay.
                if (frame % 30 == 29) {
                    page++;
                    if (page >= pageCount) {
                        GameState.introActive = true;
                    }
                }

                if (!GameState.introActive) {
                    // Each tick moves the image up one pixel and left by 2 on odd frames or 1 on
                    // even frames, so after 92 ticks it is at (-138, -92).
                    if (frame % 2 == 1) {
                        offsetX -= 2;
                        offsetY--;
                    } else if (frame % 2 == 0) {
                        offsetX--;
                        offsetY--;
                    }
                }

                // With the pace above, offsetY reaches -92 first, so after about 92 moving ticks
                // the drift stops and the scene starts to close.
                if (offsetX <= -142 || offsetY <= -92) {
                    GameState.introActive = true;
                }
        }

        if (++frame > 100000) {
            frame = 0;
        }

    }

    /**
     * 处理按键事件
     * @param keyCode 按键码
     */
    public final void onKey(int keyCode) {
        // Skipping switches screens at once and clears the overlay flag, so the next screen does
        // not start with introActive set.
        if (Input.mapKey(keyCode) == -7) {
            canvas.setScreen(4);
            GameState.introActive = false;
        }

    }

    /**
     * 处理按键释放事件
     * @param keyCode 按键码
     */
    public final void onKeyRelease(int keyCode) {
    }

    /**
     * 处理指针按下事件
     * @param x 指针X坐标
     * @param y 指针Y坐标
     */
    public final void onPointerPressed(int x, int y) {
        if (Resources.inRect(x, y, ScreenSize.width - 44, ScreenSize.height - 25, ScreenSize.width, ScreenSize.height)) {
            onKey(-7);
        }

    }

    /**
     * 绘制动画条
     * @param g 图形上下文对象
     */
    private final void paintBars(Graphics g) {
        // 设置动画条颜色（黑色）
        g.setColor(0);
        g.fillRect(0, 0, ScreenSize.width, barHeight);
        g.fillRect(0, ScreenSize.height - barHeight, ScreenSize.width, barHeight);
    }

    /**
     * 释放资源
     */
    public final void release() {
        if (images != null) {
            for (int i = 0; i < images.length; i++) {
                if (images[i] != null) {
                    images[i] = null;
                }
            }
            images = null;
        }

        background = null;
        poem = null;
        System.gc();
    }
}
