/*
 * Shows a horizontally scrolling strip of five level pictures, lets the player pick one with the
 * left and right keys, and launches the chosen level behind a loading animation. onKeyPressed
 * changes currentLevel and sets a scroll direction; update slides scrollOffset toward that level,
 * and draw paints the strip, lock overlays and arrows from the offset. Selecting an unlocked level
 * moves phase to 1 and sets the static launching flag. draw then shows the spinner, and update
 * keeps preparing GameState until launchOffset reaches the screen width and the spinner is full,
 * then switches ScreenManager to screen 2. reset must run before use: it aligns the strip, places
 * the player model and camera, and sets uiActive so update does not return to the main menu.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelSelectScreen extends GameCanvas {
	/**
	 * Level number from 1 to 5, shared statically with MainMenuScreen and copied into
	 * GameState.level when a level is chosen.
	 */
	public static int currentLevel = 1;
	/**
	 * 0 shows the level strip and 1 the loading screen; onKeyPressed wraps it back to 0 when it
	 * would reach 2.
	 */
	private int phase = 0;
	private boolean scrollingLeft = false;
	private boolean scrollingRight = false;
	/**
	 * Each picture is drawn one screen width further right than the one before, plus this shift.
	 */
	private int scrollOffset = 0;
	/**
	 * Grows by 10 per update while launching; the switch to the game waits until it reaches the
	 * screen width.
	 */
	public static int launchOffset = 5;
	public static boolean launching = false;
	private Image[] levelImages;
	private Image loadingImage;
	/**
	 * Spinner dots drawn so far; each loading frame adds one, up to spinnerLimit / dotSize, which
	 * is 240 / 8 = 30.
	 */
	private int loadingDots;
	private int spinnerRadius;
	private int dotSize;
	private float spinnerLimit = 0.0F;
	private double spinnerAngle = 0.0D;
	/**
	 * Trailing glyphs after the loading label; the count runs 0, 1, 2, 3, 4 and is cleared on
	 * reaching 5.
	 */
	private byte dotCount;
	public int animTick = 0;

	/**
	 * Levels 1 to unlockedLevels can be started; higher ones are drawn under the lock image and
	 * ignore the select key.
	 */
	public static int unlockedLevels = 1;
	private Image lockImage;

	public LevelSelectScreen() {
		try {
			// A failed load is swallowed, so later entries can stay null.
			this.levelImages = new Image[5];
			this.levelImages[0] = Image.createImage("/Images/level1.png");
			this.levelImages[1] = Image.createImage("/Images/level2.png");
			this.levelImages[2] = Image.createImage("/Images/level3.png");
			this.levelImages[3] = Image.createImage("/Images/level4.png");
			this.levelImages[4] = Image.createImage("/Images/level5.png");

			this.loadingImage = Image.createImage("/Images/planeloading.png");
			this.lockImage = Image.createImage("/Images/7s_Lock.png");
		} catch (Exception ex) {
		}

		new Preloader();
		Resources.assets.release();
	}

	/**
	 * Configures the shared Camera in a fixed order: perspective, then position, then four
	 * transform elements, with applyTransform committing them last.
	 */
	private static void setupCamera() {
		Camera.setPerspective(57.0F, 0.1F, 60.0F);

		Camera.setPosition(0.0F, 7.0F, 1.55F);

		Camera.setTransformElement(5, 0.967F);
		Camera.setTransformElement(6, 0.257F);
		Camera.setTransformElement(9, -0.257F);
		Camera.setTransformElement(10, 0.967F);

		Camera.applyTransform();
	}

	public final void render3D() {
	}

	public final void draw() {
		switch (this.phase) {
		case 0:
			GameCanvas.graphics.drawImage(Resources.backgroundImage, 0, 0, 0);
			GameCanvas.graphics.drawImage(Resources.rightSoftKeyImage, GameCanvas.width - 45, GameCanvas.height - 24, Graphics.LEFT | Graphics.TOP);
			GameCanvas.graphics.drawImage(Resources.leftSoftKeyImage, 0, GameCanvas.height - 24, Graphics.LEFT | Graphics.TOP);
			// Computed as (3 * height) >> 5 because * binds tighter than >>; at height 320 this
			// gives 30.
			int selectionLabelY = 3 * GameCanvas.height >> 5;
			// Text id 15 + currentLevel, so level 1 shows text 16 and level 5 shows text 20,
			// centred horizontally.
			GameCanvas.font.drawText(15 + currentLevel, (GameCanvas.width >> 1) - (GameCanvas.font
					.textWidth(15 + currentLevel) >> 1), selectionLabelY);
			for (int i = 0; i < 5; i++) {
				GameCanvas.graphics.drawImage(this.levelImages[i],
						(GameCanvas.width >> 1) - (this.levelImages[i].getWidth() >> 1)
								+ i * GameCanvas.width + scrollOffset, (GameCanvas.height >> 1)
								- (this.levelImages[i].getHeight() >> 1), 0);
			}

			GameCanvas.graphics.setColor(0x00FFBA);
			// locked levels get the lock overlay
			for (int i = 0; i < 5 - unlockedLevels; i++) {
				// i counts locked levels, and strip slot i + unlockedLevels gets the lock; with
				// unlockedLevels 2, slots 2, 3 and 4 (levels 3 to 5) are covered.
				GameCanvas.graphics.drawImage(this.lockImage,
						(GameCanvas.width >> 1)
								- (this.lockImage.getWidth() >> 1)
								+ (i + unlockedLevels) * GameCanvas.width + scrollOffset,
						(GameCanvas.height >> 1) - (this.lockImage.getHeight() >> 1), 0);
			}

			// An arrow appears only when there is a neighbouring level in that direction.
			if (currentLevel > 1) {
				GameCanvas.graphics.fillTriangle(5, GameCanvas.height >> 1, 20,
						(GameCanvas.height >> 1) - 15, 20, (GameCanvas.height >> 1) + 15);
			}
			if (currentLevel < 5) {
				GameCanvas.graphics.fillTriangle(GameCanvas.width - 5, GameCanvas.height >> 1,
						GameCanvas.width - 20, (GameCanvas.height >> 1) - 15, GameCanvas.width - 20,
						(GameCanvas.height >> 1) + 15);
			}
			break;
		case 1:
			// Nothing is drawn while Camera.transitionDelay is positive; reset sets it to 0.
			if (Camera.transitionDelay <= 0 && launching) {
				GameCanvas.graphics.setColor(0);
				GameCanvas.graphics.fillRect(0, 0, GameCanvas.width, GameCanvas.height);

				this.drawSpinner();
				GameCanvas.graphics.drawImage(this.loadingImage,
						(GameCanvas.width >> 1) - (this.loadingImage.getWidth() >> 1),
						(GameCanvas.height >> 1) - (this.loadingImage.getHeight() >> 1),
						0);
				int loadingTextY = (GameCanvas.height >> 1) + this.spinnerRadius
						+ this.dotSize + 20;
				GameCanvas.font.drawText(21, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(21) >> 1), loadingTextY);
				// Each extra glyph sits 10 px further right, starting 10 px past the end of the
				// label.
				for (byte dot = 0; dot < this.dotCount; dot = (byte) (dot + 1)) {
					GameCanvas.font.drawText((byte) 14, (GameCanvas.width >> 1)
							+ (GameCanvas.font.textWidth(21) >> 1) + 10 + dot * 10,
							loadingTextY);
				}

				// Because the count is stepped and then cleared at 5, no frame shows five glyphs.
				if (this.dotCount < 5) {
					this.dotCount = (byte) (this.dotCount + 1);
				}
				if (this.dotCount == 5) {
					this.dotCount = 0;
				}
			}
			break;
		case 2:
			break;
		}
		this.animTick += 1;
		GameCanvas.repaintPending = false;
	}

	public final void update() {
		// The back key in phase 0 clears uiActive, and the next update then replaces this screen
		// with a fresh MainMenuScreen.
		if (!GameCanvas.uiActive) {
			ScreenManager.screens[0] = new MainMenuScreen();
			ScreenManager.screens[0].reset();
			ScreenManager.currentScreen = 0;
		}
		// The target offset for level n is -(n-1)*width, e.g. -480 for level 3 at width 240.
		// Scrolling moves 20 px per update and stops at the target.
		int targetOffset = -((currentLevel - 1) * GameCanvas.width);
		// The flags are cleared first, so scrolling stops once the target is met or passed, and
		// Math.max/min clamp the 20 px step so it never overshoots; going from 0 to -480 takes 24
		// updates.
		if (this.scrollOffset <= targetOffset) {
			this.scrollingRight = false;
		}
		if (this.scrollOffset >= targetOffset) {
			this.scrollingLeft = false;
		}
		if (this.scrollingRight) {
			this.scrollOffset = Math.max(this.scrollOffset - 20, targetOffset);
		}
		if (this.scrollingLeft) {
			this.scrollOffset = Math.min(this.scrollOffset + 20, targetOffset);
		}

		if (launching) {
			launchOffset += 10;
			// GameState is created on first launch and kept in slot 2.
			if (ScreenManager.screens[2] == null) {
				ScreenManager.screens[2] = new GameState();
			}

			// switch to the game once the spinner has filled up
			if ((launchOffset >= GameCanvas.width)
					&& (this.loadingDots == this.spinnerLimit
							/ this.dotSize)) {
				launching = false;
				((GameState) ScreenManager.screens[2]).prepareScene();
				// phase goes back to 0 so the strip shows if this screen is used again.
				this.phase = 0;
				Resources.music.play();
				ScreenManager.currentScreen = 2;
			}

			// While launchOffset is still below the width, the game state is reset and its scene
			// prepared again on every update.
			if (launchOffset < GameCanvas.width) {
				ScreenManager.screens[2].reset();
				((GameState) ScreenManager.screens[2]).prepareScene();
			}
		}
	}

	/**
	 * Uses fixed geometry (radius 40, dot size 8, limit 240), adds at most one dot per call, and
	 * draws the dots on a circle of radius 55 around the screen centre.
	 */
	private void drawSpinner() {
		this.spinnerRadius = 40;
		this.dotSize = 8;

		this.spinnerLimit = 6 * this.spinnerRadius;
		if (this.loadingDots < this.spinnerLimit / this.dotSize) {
			this.loadingDots += 1;
		}
		for (int i = 0; i < this.loadingDots; i++) {
			// The degree step is dotSize * 180 / (radius * 3) = 1440 / 120 = 12 in integer
			// division, so dot i sits at 12 * i degrees, scaled by about pi/180 into radians;
			// thirty dots cover the full circle.
			this.spinnerAngle = ((i * (this.dotSize * 180 / (this.spinnerRadius * 3)) % 360) * 0.01745999976992607D);

			GameCanvas.graphics.setColor(0xA1EF);
			// Subtracting about 1.5 radians puts dot 0 just right of the top of the circle, since
			// cos(-1.5) is near 0 and sin(-1.5) near -1; the -dotSize/2 terms centre each arc box
			// on its point.
			GameCanvas.graphics.fillArc(
					(int) ((GameCanvas.width >> 1)
							- (this.dotSize >> 1)
							+ (this.spinnerRadius + 15) * Math
									.cos(this.spinnerAngle - 1.5000001192092896D)),
					(int) ((GameCanvas.height >> 1)
							- (this.dotSize >> 1)
							+ (this.spinnerRadius + 15) * Math
									.sin(this.spinnerAngle - 1.5000001192092896D)),
					this.dotSize, this.dotSize, 0, 360);
		}

		// Blocks the drawing thread for 100 ms on every loading frame.
		try {
			Thread.sleep(100L);
		} catch (Exception ex) {
		}
	}

	public final void onKeyReleased(int keyCode) {
	}

	public final void onKeyPressed(int keyCode) {
		switch (keyCode) {
		// Select keys are ignored while launching or on a locked level. From phase 0 they stop
		// sound and move to phase 1, which starts the launch, and GameState.level receives the
		// chosen level.
		case -22:
		case -7:
		case -5:
		case '5':
			if (launching)
				break;
			if (currentLevel <= unlockedLevels) {
				if (this.phase == 0) {
					Sound.stop();
				}
				this.phase += 1;
				if (this.phase == 1) {
					launching = true;
				}

				if (this.phase >= 2) {
					this.phase = 0;
				}

				GameCanvas.leftSoftKey = 22;
				GameState.level = currentLevel;
			}
			break;
		// Acts only in phase 0; clearing uiActive makes the next update return to the main menu.
		case -21:
		case -6:
			if (this.phase == 0) {
				keyLocked = false;
				GameCanvas.uiActive = false;
			}
			break;
		// Moves to the next level, at most 5, and sets scrollingRight, which update turns into a
		// falling scrollOffset.
		case -4:
		case '6':
			if (launching)
				break;
			if (currentLevel < 5) {
				currentLevel += 1;
				this.scrollingRight = true;
			}
			break;
		// Moves to the previous level, at least 1, and sets scrollingLeft so update raises
		// scrollOffset toward it.
		case -3:
		case '4':
			if (launching)
				break;
			if (currentLevel > 1) {
				currentLevel -= 1;
				this.scrollingLeft = true;
			}
			break;
		}
	}

	/**
	 * Starts at the highest unlocked level with the strip already aligned, so no scroll plays on
	 * entry.
	 */
	public final void reset() {
		try {
			this.loadingDots = 0;
			this.phase = 0;

			currentLevel = unlockedLevels;
			this.scrollOffset = -((currentLevel - 1) * GameCanvas.width);
		} catch (Exception ex) {
			System.out.println("loading image null");
		}

		// The shared player model is reset first, then moved, then shrunk to 0.3.
		GameState.player.resetTransform();

		GameState.player.translate(0.0F, -2.5F, 0.0F);
		GameState.player.scale(0.3F, 0.3F, 0.3F);

		launching = false;

		setupCamera();

		// A zero delay lets draw show the loading screen as soon as launching is set, and a true
		// uiActive stops update from switching back to the main menu.
		Camera.transitionDelay = 0;
		GameCanvas.uiActive = true;
		GameCanvas.rightSoftKey = 69;
	}

	public final void releaseResources() {
	}
}
