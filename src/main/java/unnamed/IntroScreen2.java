/*
 * Draws the loading screen shown while GameCanvas.nextScreen initialises, then makes that screen
 * current. Each tick advances progress and the logo animation. At progress 7 the previous screen
 * is released, and progress is then held while nextScreen.init() is retried every tick. Once init
 * succeeds, progress runs on to 11 and the hand-off happens. GameState.state chooses between the
 * logo with its progress bar and white text pages.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 简介 开屏画面
 */
public final class IntroScreen2 extends BaseScreen {
	
	private boolean transitionStarted = false;
	/**
	 * Set when nextScreen.init() returns true and cleared by the hand-off branch; init() does not
	 * reset it.
	 */
	private boolean loadFinished = false;

	public int progress = 0;
	
	private int tick = 0;
	private int blinkTimer = 0;
	private int frameIndex = 0;
	/**
	 * Logo frame numbers; frameIndex advances on odd ticks only, so each entry stays up for two
	 * ticks before wrapping after index 3.
	 */
	private int[] frameSequence = {
			1, 0, 2, 0
	};
	
	public IntroScreen2(GameCanvas canvas) {
		this.canvas = canvas;
	}
	
	public final boolean init() {
		this.progress = 0;
		this.tick = 0;
		this.frameIndex = 0;
		this.blinkTimer = 4;
		this.transitionStarted = false;
		return true;
	}

	public final void release() {
	}

	public final void onKey(int key) {
	}
	public final void onKeyRelease(int key) {
	}
	
	public final void onPointerPressed(int x, int y) {
	}
	
	public final void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
		switch (GameState.state) {
		case 0:
			if(GameResources.loadingImage != null && GameResources.logoImage != null){
				Drawing.drawFrame(g, GameResources.logoImage, frameSequence[frameIndex], 3, 28, 48, ScreenSize.width - 75, ScreenSize.height - 80);
				/*进度条*/
				g.setClip(ScreenSize.width - 105, ScreenSize.height - 26, 100, 21);
				// The clip is a 100x21 box, so drawing the image 21 px higher shows only its upper
				// strip as the empty bar.
				g.drawImage(GameResources.loadingImage, ScreenSize.width - 105, ScreenSize.height - 26 - 21, Graphics.TOP | Graphics.LEFT);
				/*进度条*/
				g.setClip(ScreenSize.width - 105, ScreenSize.height - 26, 10 * progress, 21);
				g.drawImage(GameResources.loadingImage, ScreenSize.width - 105, ScreenSize.height - 26, Graphics.TOP | Graphics.LEFT);
				g.setClip(0,0,240,320);
			}
			break;
		case 1:
			g.setFont(Resources.font);
			g.setColor(0xffffff);
			Resources.drawText(g, "在消灭了黑珍珠后，结束了萨尔门神殿和伊苏王国之旅的亚特鲁又开始了新的冒险。",10,ScreenSize.textY,ScreenSize.width - 20,Resources.font.getHeight());
			break;
		case 2:
			g.setFont(Resources.font);
			g.setColor(0xffffff);
			Resources.drawText(g, "",10,ScreenSize.textY,ScreenSize.width - 20,Resources.font.getHeight());
			break;
		}
		
		

	}
	
	public final void tick() {
		this.progress++;
		this.tick++;

		if((this.tick % 2) == 1) {
			frameIndex++;
			frameIndex = frameIndex > 3 ? 0 : frameIndex;
		}

		blinkTimer--;
		blinkTimer = blinkTimer < 0 ? 3 : blinkTimer;

		if(this.progress == 7 && !this.transitionStarted) {
			this.transitionStarted = true;
			// 释放上一个画面
			if(GameCanvas.previousScreen != null) {
				GameCanvas.previousScreen.release();
				GameCanvas.previousScreen = null;
			}
		}else if(this.transitionStarted && !this.loadFinished
				&& GameCanvas.nextScreen != null && GameCanvas.nextScreen.init()) {
			// On the tick that init succeeds, progress is 8, so the hand-off comes three ticks
			// later, when progress reaches 11.
			this.loadFinished = true;
		}else if(this.transitionStarted && !this.loadFinished) {
			// Undoes this tick's increment, so progress stays at 7 until init succeeds.
			this.progress--;
		}else if(this.transitionStarted && this.loadFinished && this.progress > 10) {
			this.loadFinished = false;
			GameCanvas.currentScreen = GameCanvas.nextScreen;
			GameCanvas.nextScreen = null;
			if(GameState.state != 0) {
				GameState.state = 0;
			}
		}
	}
}
