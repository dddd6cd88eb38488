/*
 * Runs a title list of six entries and the page behind each one: level start,
 * sound/effects/language settings, a two-page scrolling text page, a score table, a centred text
 * list, and a page whose select key commits the language. While GameCanvas.uiActive is false, draw
 * shows the title through drawTitleMenu and the up and down keys move menuSelection. A select key
 * sets uiActive and clears showTitle and awaitingInput; draw then renders the page for
 * menuSelection until a back key restores the title. Choosing entry 0 makes draw itself build and
 * reset a LevelSelectScreen, free this screen's images and switch ScreenManager to screen 1.
 * Settings changes write straight into Sound, GameCanvas.effectsLevel and Settings.language.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;

public final class MainMenuScreen extends GameCanvas {
	private Image titleImage;
	private Image helpNextImage = null;
	/**
	 * Decides whether draw calls drawTitleMenu.
	 */
	private boolean showTitle = true;
	/**
	 * True while the title is shown; the next select key then opens a page, and up and down move
	 * menuSelection.
	 */
	private boolean awaitingInput = true;

	/**
	 * Holds the value last returned by drawParagraph on help page 1; while it is true, the down
	 * key does not scroll.
	 */
	private boolean scrollLocked = false;
	/**
	 * Title entry from 0 to 5; the up and down keys wrap within that range.
	 */
	private int menuSelection = 0;
	/**
	 * Text ids for the title entries; the title loop and highlight read only indices 0 to 5.
	 */
	private int[] menuTextIds = new int[] { 85, 86, 87, 88, 89, 90, 80, 33, 53 };

	/**
	 * Highlighted settings row: 0 volume, 1 effects, 2 language.
	 */
	private int subSelection = 0;
	/**
	 * Index into languageNames that wraps across its six rows; it is copied into Settings.language
	 * whenever it changes or is confirmed.
	 */
	public static int selectedLanguage;
	/**
	 * Top of the help scrollbar thumb in pixels; it starts at a quarter of the screen height and
	 * moves by a fixed step per scroll.
	 */
	private float scrollPos = GameCanvas.height >> 2;
	/**
	 * Height of help paragraph 39 from paragraphHeight, refreshed on each draw of help page 1.
	 */
	private float maxScroll = 0.0F;
	/**
	 * Number of down steps scrolled, passed to drawParagraph as its offset.
	 */
	private int scrollSteps = 0;

	private Image[] iconImages;
	/**
	 * Help page shown, 1 or 2; the select key toggles it.
	 */
	private int helpPage = 1;
	/**
	 * Glyph index rows for the font's drawChars methods, one row per language, each drawn with its
	 * own length.
	 */
	public short[][] languageNames = { { 37, 77, 70, 75, 72, 82, 71 },
			{ 46, 68, 67, 68, 81, 75, 64, 77, 67, 82 },
			{ 38, 81, 64, 77, 124, 64, 72, 82 },
			{ 36, 68, 84, 83, 82, 66, 71 },
			{ 41, 83, 64, 75, 72, 64, 77, 78, 0 },
			{ 37, 82, 79, 64, 133, 78, 75 } };

	public MainMenuScreen() {
		selectedLanguage = Settings.language;
		try {
			// The player model is loaded only when the shared GameState.player is still null; its
			// texture is a PNG wrapped as an RGBA Image2D, and build() follows setTexture.
			if (GameState.player == null) {
				GameState.player = new Model3D("/Planes/7s_Sonic.m3g", 0);

				Image2D texture = new Image2D(Image2D.RGBA,
						Image.createImage("/Images/sonic_texture_128.png"));
				GameState.player.setTexture(texture);
				GameState.player.build();
			}

			this.titleImage = Image.createImage("/Images/7s_Title.png");
			this.helpNextImage = Image.createImage("/Images/helpnext.png");

			this.iconImages = new Image[5];
			this.iconImages[0] = Image.createImage("/Images/healthImg.png");
			this.iconImages[1] = Image.createImage("/Images/fuelImg.png");
			this.iconImages[2] = Image.createImage("/Images/bulletImg.png");
			this.iconImages[3] = Image.createImage("/Images/missileImg.png");
			this.iconImages[4] = Image.createImage("/Images/starImg.png");
		} catch (Exception e) {
			// A load failure is only printed, so some images may stay null.
			System.out.println("menuScr...." + e);
		}
		// Value 69 hides both soft key images in draw.
		GameCanvas.leftSoftKey = 69;
		GameCanvas.rightSoftKey = 69;
	}

	public final void reset() {
		// Only hides the soft keys; selection and page state are kept.
		GameCanvas.leftSoftKey = 69;
		GameCanvas.rightSoftKey = 69;
	}

	public final void update() {
	}

	public final void render3D() {
		// Clears the 3D target to the background colour; the early return still passes through
		// finally, so releaseTarget runs on every path after bindTarget.
		try {
			GameCanvas.gfx3d.bindTarget(GameCanvas.graphics);
			GameCanvas.gfx3d.clear(GameCanvas.background);
			if (!GameCanvas.uiActive)
				return;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("menu screen" + e);
		} finally {
			GameCanvas.gfx3d.releaseTarget();
		}
	}

	public final void draw() {
		GameCanvas.graphics.drawImage(Resources.backgroundImage, 0, 0, 0);
		GameCanvas.graphics.setColor(0x6495ED);

		// Page content is drawn only while uiActive is set; otherwise only the title list follows.
		if (GameCanvas.uiActive) {
			// Entry 0 has no page of its own. On the first frame after it is opened, draw restores
			// awaitingInput and showTitle, creates LevelSelectScreen if needed, resets it, frees
			// this screen's images and switches to screen 1.
			if (this.menuSelection == 0) {
				this.awaitingInput = true;
				this.showTitle = true;
				if (ScreenManager.screens[1] == null) {
					ScreenManager.screens[1] = new LevelSelectScreen();
				}
				LevelSelectScreen.currentLevel = 1;
				ScreenManager.screens[1].reset();

				releaseResources();
				System.gc();
				ScreenManager.currentScreen = 1;
				GameCanvas.leftSoftKey = 69;
			} else if (this.menuSelection == 1) {
				GameCanvas.drawPanel(Resources.panelLeftImage, Resources.panelMiddleImage, Resources.panelRightImage, 20, 1, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(86) >> 1), GameCanvas.font.textWidth(86));
				GameCanvas.font.drawHighlightedText(86, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(86) >> 1), 20);
				GameCanvas.graphics.setColor(24, 116, 205);

				// The bars are Sound.volume and effectsLevel pixels wide inside 100 px outlines,
				// so a value of 75 fills three quarters; all four rects share x = 3 * width / 4 -
				// 55.
				GameCanvas.graphics.fillRect(3 * (GameCanvas.width >> 2) - 40 - 15,
						(GameCanvas.height >> 1) - 50, Sound.volume, 15);

				GameCanvas.graphics.fillRect(3 * (GameCanvas.width >> 2) - 40 - 15,
						(GameCanvas.height >> 1) - 10, GameCanvas.effectsLevel, 15);
				GameCanvas.graphics.setColor(250, 250, 210);

				GameCanvas.graphics.drawRect(3 * (GameCanvas.width >> 2) - 40 - 15,
						(GameCanvas.height >> 1) - 50, 100, 15);

				GameCanvas.graphics.drawRect(3 * (GameCanvas.width >> 2) - 40 - 15,
						(GameCanvas.height >> 1) - 10, 100, 15);

				// Two triangles at the bottom centre point outward, 25 px either side of the
				// middle.
				GameCanvas.graphics.fillTriangle((GameCanvas.width >> 1) - 25, GameCanvas.height - 10,
						(GameCanvas.width >> 1) - 25 + 10, GameCanvas.height - 20, (GameCanvas.width >> 1)
								- 25 + 10, GameCanvas.height);

				GameCanvas.graphics.fillTriangle((GameCanvas.width >> 1) + 25, GameCanvas.height - 10,
						(GameCanvas.width >> 1) + 25 - 10, GameCanvas.height - 20, (GameCanvas.width >> 1)
								+ 25 - 10, GameCanvas.height);
				// Each row is highlighted when subSelection matches it; rows are 40 px apart
				// starting at height / 2 - 55.
				if (this.subSelection == 0) {
					GameCanvas.font.drawHighlightedText(23, (GameCanvas.width >> 2)
							- (GameCanvas.font.textWidth(23) >> 1) + 10,
							(GameCanvas.height >> 1) - 55);
				} else {
					GameCanvas.font.drawText(23, (GameCanvas.width >> 2)
							- (GameCanvas.font.textWidth(23) >> 1) + 10,
							(GameCanvas.height >> 1) - 55);
				}

				if (this.subSelection == 1) {
					GameCanvas.font.drawHighlightedText(24, (GameCanvas.width >> 2)
							- (GameCanvas.font.textWidth(24) >> 1) + 10,
							(GameCanvas.height >> 1) - 15);
				} else {
					GameCanvas.font.drawText(24, (GameCanvas.width >> 2)
							- (GameCanvas.font.textWidth(24) >> 1) + 10,
							(GameCanvas.height >> 1) - 15);
				}

				if (this.subSelection == 2) {
					GameCanvas.font.drawHighlightedText(80, (GameCanvas.width >> 2)
							- (GameCanvas.font.textWidth(80) >> 1) + 10,
							(GameCanvas.height >> 1) + 25);

					// The language name is centred on 3 * width / 4 - 10, using
					// FontRenderer.measureGlyphs over the full row.
					GameCanvas.font.drawHighlightedChars(this.languageNames[selectedLanguage], 3 * (GameCanvas.width >> 2)
							- (FontRenderer.measureGlyphs(this.languageNames[selectedLanguage],
									this.languageNames[selectedLanguage].length) >> 1)
							- 10, (GameCanvas.height >> 1) + 25,
							this.languageNames[selectedLanguage].length);
				} else {
					GameCanvas.font.drawText(80, (GameCanvas.width >> 2)
							- (GameCanvas.font.textWidth(80) >> 1) + 10,
							(GameCanvas.height >> 1) + 25);

					GameCanvas.font.drawChars(this.languageNames[selectedLanguage], 3 * (GameCanvas.width >> 2)
							- (FontRenderer.measureGlyphs(this.languageNames[selectedLanguage],
									this.languageNames[selectedLanguage].length) >> 1)
							- 10, (GameCanvas.height >> 1) + 25,
							this.languageNames[selectedLanguage].length);
				}
			} else if (this.menuSelection == 2) {
				GameCanvas.drawPanel(Resources.panelLeftImage, Resources.panelMiddleImage, Resources.panelRightImage, 20, 1,
						(GameCanvas.width >> 1) - (GameCanvas.font.textWidth(87) >> 1),
						GameCanvas.font.textWidth(87));
				GameCanvas.font.drawHighlightedText(87, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(87) >> 1), 20);

				// helpNextImage sits in the bottom-right corner, 1 px above the bottom edge.
				GameCanvas.graphics
						.drawImage(this.helpNextImage, GameCanvas.width
								- this.helpNextImage.getWidth(), GameCanvas.height
								- this.helpNextImage.getHeight() - 1, 0);

				if (this.helpPage == 1) {
					// Draws text 39 from x 20 and y height / 4 in a box 3 * height / 4 - 10 tall,
					// skipping scrollSteps steps; the result decides whether down can scroll
					// further.
					this.scrollLocked = GameCanvas.font.drawParagraph(39, 20,
							GameCanvas.height >> 2, GameCanvas.height - (GameCanvas.height >> 2) - 10,
							this.scrollSteps);
					this.maxScroll = GameCanvas.font.paragraphHeight(39, 20);

					// Thumb height is (maxScroll - height / 2) / 20, so maxScroll 560 at height
					// 320 gives 20 px; the track starts at height / 4 - 2 and is height / 2 + 6
					// tall.
					if ((this.menuSelection == 2) && (GameCanvas.uiActive)) {
						GameCanvas.graphics.setColor(190, 230, 70);
						GameCanvas.graphics.drawRoundRect(GameCanvas.width - 20,
								(GameCanvas.height >> 1) - (GameCanvas.height >> 2) - 2, 12,
								(GameCanvas.height >> 1) + 6, 10, 10);
						GameCanvas.graphics.setColor(230, 210, 160);
						GameCanvas.graphics.fillRect(GameCanvas.width - 18, (int) this.scrollPos,
								9,
								(int) ((this.maxScroll - (GameCanvas.height >> 1)) / 20.0F));
					}
				} else if (this.helpPage == 2) {
					// Five icons with text ids 98 to 102; every row is spaced by iconImages[0]'s
					// height plus 5 px, whichever icon it holds.
					for (int i = 0; i < 5; i++) {
						GameCanvas.graphics.drawImage(
								this.iconImages[i],
								(GameCanvas.width >> 2)
										- 10
										- (this.iconImages[i].getWidth() >> 1),
								(GameCanvas.height >> 2)
										- (this.iconImages[0].getHeight() >> 2)
										+ i
										* (this.iconImages[0].getHeight() + 5),
								0);

						GameCanvas.font.drawText(98 + i, (GameCanvas.width >> 2)
								+ 2 * this.iconImages[0].getWidth(),
								(GameCanvas.height >> 2)
										- (this.iconImages[0].getHeight() >> 1)
										+ i
										* (this.iconImages[0].getHeight() + 5)
										+ 5);
					}
				}
			} else if (this.menuSelection == 3) {
				drawScores();
			} else if (this.menuSelection == 4) {
				GameCanvas.drawPanel(Resources.panelLeftImage, Resources.panelMiddleImage, Resources.panelRightImage, 20, 1,
						(GameCanvas.width >> 1) - (GameCanvas.font.textWidth(89) >> 1),
						GameCanvas.font.textWidth(89));
				GameCanvas.font.drawHighlightedText(89, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(89) >> 1), 20);

				// Eight text lines, ids 40 and 91 to 97, stepping 20 px down from height / 8 + 20.
				GameCanvas.font.drawText(40, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(40) >> 1), (GameCanvas.height >> 3) + 20);
				GameCanvas.font.drawText(91, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(91) >> 1), (GameCanvas.height >> 3) + 40);
				GameCanvas.font.drawText(92, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(92) >> 1), (GameCanvas.height >> 3) + 60);
				GameCanvas.font.drawText(93, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(93) >> 1), (GameCanvas.height >> 3) + 80);
				GameCanvas.font.drawText(94, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(94) >> 1), (GameCanvas.height >> 3) + 100);
				GameCanvas.font.drawText(95, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(95) >> 1), (GameCanvas.height >> 3) + 120);
				GameCanvas.font.drawText(96, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(96) >> 1), (GameCanvas.height >> 3) + 140);
				GameCanvas.font.drawText(97, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(97) >> 1), (GameCanvas.height >> 3) + 160);
			} else if (this.menuSelection == 5) {
				GameCanvas.drawPanel(Resources.panelLeftImage, Resources.panelMiddleImage, Resources.panelRightImage, GameCanvas.height >> 2, 1,
						(GameCanvas.width >> 1) - (GameCanvas.font.textWidth(90) >> 1),
						GameCanvas.font.textWidth(90));
				GameCanvas.font.drawHighlightedText(90, (GameCanvas.width >> 1)
						- (GameCanvas.font.textWidth(90) >> 1), GameCanvas.height >> 2);
				// text wider than the screen is scrolled instead of centred
				if (GameCanvas.font.textWidth(65) > GameCanvas.width) {
					// When the text does not fit, it starts scrolling at x 20.
					GameCanvas.font.drawScrollingText(65, 20, GameCanvas.height >> 1);
				} else {
					GameCanvas.font.drawText(65, (GameCanvas.width >> 1)
							- (GameCanvas.font.textWidth(65) >> 1), GameCanvas.height >> 1);
				}
				// Ids 36 and 37 differ from 69, so both soft key images are drawn below.
				GameCanvas.rightSoftKey = 36;
				GameCanvas.leftSoftKey = 37;
			}
		}
		// drawTitleMenu draws nothing unless uiActive is false.
		if (this.showTitle)
			drawTitleMenu();
		if (GameCanvas.uiActive) {
			// 69 marks a hidden soft key.
			if (GameCanvas.rightSoftKey != 69)
				GameCanvas.graphics.drawImage(Resources.rightSoftKeyImage, GameCanvas.width - 45, GameCanvas.height - 24, Graphics.LEFT | Graphics.TOP);
			if (GameCanvas.leftSoftKey != 69)
				GameCanvas.graphics.drawImage(Resources.leftSoftKeyImage, 0, GameCanvas.height - 24, Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * Draws the title picture and six entries 28 px apart from height / 2 - 65, with a panel
	 * behind the selected one; at height 320 entry 2 sits at y 151. subSelection is zeroed on
	 * every title frame, so the settings page always opens on its first row.
	 */
	private void drawTitleMenu() {
		if (!GameCanvas.uiActive) {
			GameCanvas.graphics.drawImage(this.titleImage,
					(GameCanvas.width >> 1) - (this.titleImage.getWidth() >> 1), 0, 0);

			GameCanvas.graphics.drawImage(Resources.rightSoftKeyImage, GameCanvas.width - 44, GameCanvas.height - 23, Graphics.LEFT | Graphics.TOP);

			this.subSelection = 0;
			GameCanvas.drawPanel(Resources.panelLeftImage, Resources.panelMiddleImage, Resources.panelRightImage, this.menuSelection * 28
					+ (GameCanvas.height >> 1) - 65, 1, (GameCanvas.width >> 1)
					- (GameCanvas.font.textWidth(this.menuTextIds[this.menuSelection]) >> 1),
					GameCanvas.font.textWidth(this.menuTextIds[this.menuSelection]));
			for (int i = 0; i < 6; i++)
				if (i == this.menuSelection) {
					GameCanvas.font.drawHighlightedText(this.menuTextIds[this.menuSelection],
							(GameCanvas.width >> 1)
									- (GameCanvas.font
											.textWidth(this.menuTextIds[this.menuSelection]) >> 1),
							(GameCanvas.height >> 1) - 65 + i * 28);
				} else
					GameCanvas.font.drawText(this.menuTextIds[i], (GameCanvas.width >> 1)
							- (GameCanvas.font.textWidth(this.menuTextIds[i]) >> 1),
							(GameCanvas.height >> 1) - 65 + i * 28);
		}
	}

	/**
	 * Keys are device codes or digit characters: -5, -7, -22 and '5' select; -6 and -21 go back;
	 * -1/'2' move up and -2/'8' move down; -3/'4' lower and -4/'6' raise a setting.
	 */
	public final void onKeyPressed(int keyCode) {
		switch (keyCode) {
		case -22:
		case -7:
		case -5:
		case '5':
			// On page 5 a select commits selectedLanguage, applies it to the font, returns to the
			// title and calls ScreenManager.app.refresh(); the break skips the general handling
			// below.
			if ((this.menuSelection == 5) && (GameCanvas.uiActive)) {
				Settings.language = selectedLanguage;

				GameCanvas.font.setLanguage(Settings.language);
				GameCanvas.uiActive = false;
				this.showTitle = true;
				this.awaitingInput = true;
				GameCanvas.leftSoftKey = 69;
				GameCanvas.rightSoftKey = 69;

				ScreenManager.app.refresh();
				break;
			}

			if (!GameCanvas.uiActive) {
				if (this.menuSelection == 1) {
					this.subSelection = 0;
				}
				if (this.menuSelection == 2) {
					this.subSelection = 0;
				}

			}

			// On the help page a select flips between pages 1 and 2.
			if ((this.menuSelection == 2) && (GameCanvas.uiActive)) {
				if (this.helpPage == 2)
					this.helpPage = 1;
				else {
					this.helpPage += 1;
				}
			}
			// From the title a select opens the page for menuSelection; only pages 1 to 4 get left
			// soft key 35 here.
			if (this.awaitingInput) {
				this.awaitingInput = false;
				this.showTitle = false;
				GameCanvas.uiActive = true;
				if ((this.menuSelection > 0) && (this.menuSelection < 5)) {
					GameCanvas.leftSoftKey = 35;
				}
			}
			break;
		case -21:
		case -6:
			// Returns to the title from any open page.
			if ((this.menuSelection <= 5) && (GameCanvas.uiActive)) {
				this.showTitle = true;
				GameCanvas.uiActive = false;
				this.awaitingInput = true;
				GameCanvas.leftSoftKey = 69;
				GameCanvas.rightSoftKey = 69;
			}
			// This also runs on the title while entry 2 is selected; it puts help back on page 1
			// with scrollPos at height / 2 - height / 4.
			if (this.menuSelection == 2) {
				this.scrollSteps = 0;
				this.scrollPos = ((GameCanvas.height >> 1) - (GameCanvas.height >> 2));
				this.helpPage = 1;
			}
			break;
		case -4:
		case '6':
			if ((this.menuSelection == 1) && (GameCanvas.uiActive)) {
				if (this.subSelection == 0) {
					// Volume rises by 25 up to 100. If sound was off it is enabled and the music
					// prepared, then the music plays so the change is heard.
					if (Sound.volume < 100) {
						Sound.volume += 25;
					}

					if (!Sound.enabled) {
						Sound.enabled = true;
						Resources.music.prepare();
					}

					Resources.music.play();
				}
				// effectsLevel rises by 25 up to 100, and GreatElude.applySettings() picks up the
				// new level.
				if ((this.subSelection == 1)
						&& (GameCanvas.effectsLevel < 100)) {
					GameCanvas.effectsLevel += 25;
					GreatElude.applySettings();
				}

				if (this.subSelection == 2) {
					// Wraps from the last language to 0, applies it to the font and reloads assets
					// at once, then returns without the break.
					selectedLanguage = (selectedLanguage == this.languageNames.length - 1 ? 0
							: selectedLanguage + 1);
					Settings.language = selectedLanguage;

					GameCanvas.font.setLanguage(selectedLanguage);
					Resources.assets.reload();
					GameCanvas.uiActive = true;
					return;
				}
			}
			break;
		case -3:
		case '4':
			if ((this.menuSelection == 1) && (GameCanvas.uiActive)) {
				if (this.subSelection == 0) {
					// At volume 0 sound is disabled and stopped; any other level plays the music
					// again.
					if (Sound.volume > 0) {
						Sound.volume -= 25;
					}

					if (Sound.volume == 0) {
						Sound.enabled = false;
						Sound.stop();
					} else {
						Resources.music.play();
					}
				}
				if ((this.subSelection == 1)
						&& (GameCanvas.effectsLevel > 0)) {
					GameCanvas.effectsLevel -= 25;
					GreatElude.applySettings();
				}

				if (this.subSelection == 2) {
					// Wraps from language 0 to the last one.
					selectedLanguage = (selectedLanguage == 0 ? this.languageNames.length - 1
							: selectedLanguage - 1);
					Settings.language = selectedLanguage;

					GameCanvas.font.setLanguage(selectedLanguage);
					Resources.assets.reload();
					GameCanvas.uiActive = true;
					return;
				}
			}
			break;
		case -2:
		case '8':
			// On the title the selection moves down, wrapping from 5 to 0.
			if (this.awaitingInput) {
				if (this.menuSelection == 5)
					this.menuSelection = 0;
				else {
					this.menuSelection += 1;
				}
			}

			// Also runs on the title, where drawTitleMenu zeroes subSelection again on the next
			// frame; on the settings page the row wraps from 2 to 0.
			if (this.menuSelection == 1) {
				if (this.subSelection == 2)
					this.subSelection = 0;
				else {
					this.subSelection += 1;
				}

			} else if ((!this.awaitingInput) && (this.menuSelection == 2)
					&& (this.helpPage == 1) && (!this.scrollLocked)) {
				// Each down step adds (height / 2) * 20 / (maxScroll - height / 2) - 1 to
				// scrollPos; at height 320 and maxScroll 560 that is 3200 / 400 - 1 = 7 px.
				this.scrollSteps += 1;
				this.scrollPos += (GameCanvas.height >> 1) * 20
						/ (this.maxScroll - (GameCanvas.height >> 1)) - 1.0F;
			}

			break;
		case -1:
		case '2':
			// On the title the selection moves up, wrapping from 0 to 5.
			if (this.awaitingInput) {
				if (this.menuSelection == 0)
					this.menuSelection = 5;
				else {
					this.menuSelection -= 1;
				}
			}
			if (this.menuSelection == 1) {
				if (this.subSelection == 0)
					this.subSelection = 2;
				else {
					this.subSelection -= 1;
				}
			} else if ((!this.awaitingInput) && (this.menuSelection == 2)
					&& (this.helpPage == 1)) {
				// An up step clears scrollLocked when there is a step to undo, so a later down
				// step can scroll again; the thumb moves back by the same amount down added.
				if ((this.scrollLocked) && (this.scrollSteps > 0)) {
					this.scrollLocked = false;
				}
				if ((!this.scrollLocked)
						&& (this.scrollSteps > 0)) {
					this.scrollSteps -= 1;
					this.scrollPos -= (GameCanvas.height >> 1) * 20
							/ (this.maxScroll - (GameCanvas.height >> 1)) - 1.0F;
				}
			}

			break;
		}
	}

	/**
	 * Four name and score rows at 10, 14, 18 and 22 thirty-seconds of the height (y 100, 140, 180
	 * and 220 at height 320). Names start at width / 2 minus textWidth(28), and scores at width /
	 * 2 + 60.
	 */
	private static void drawScores() {
		GameCanvas.drawPanel(Resources.panelLeftImage, Resources.panelMiddleImage, Resources.panelRightImage, (GameCanvas.height >> 2) - 30, 1,
				(GameCanvas.width >> 1) - (GameCanvas.font.textWidth(88) >> 1),
				GameCanvas.font.textWidth(88));
		GameCanvas.font.drawHighlightedText(88, (GameCanvas.width >> 1) - (GameCanvas.font.textWidth(88) >> 1),
				(GameCanvas.height >> 2) - 30);

		GameCanvas.font.drawChars(Settings.scoreNames[0], (GameCanvas.width >> 1) - GameCanvas.font.textWidth(28),
				10 * (GameCanvas.height >> 5), Settings.scoreNames[0].length);

		GameCanvas.font.drawChars(Settings.scoreNames[1], (GameCanvas.width >> 1) - GameCanvas.font.textWidth(28),
				14 * (GameCanvas.height >> 5), Settings.scoreNames[1].length);

		GameCanvas.font.drawChars(Settings.scoreNames[2], (GameCanvas.width >> 1) - GameCanvas.font.textWidth(28),
				18 * (GameCanvas.height >> 5), Settings.scoreNames[2].length);

		GameCanvas.font.drawChars(Settings.scoreNames[3], (GameCanvas.width >> 1) - GameCanvas.font.textWidth(28),
				22 * (GameCanvas.height >> 5), Settings.scoreNames[3].length);

		GameCanvas.font.drawNumber(Settings.scores[0], (GameCanvas.width >> 1) + 60, 10 * (GameCanvas.height >> 5));
		GameCanvas.font.drawNumber(Settings.scores[1], (GameCanvas.width >> 1) + 60, 14 * (GameCanvas.height >> 5));
		GameCanvas.font.drawNumber(Settings.scores[2], (GameCanvas.width >> 1) + 60, 18 * (GameCanvas.height >> 5));
		GameCanvas.font.drawNumber(Settings.scores[3], (GameCanvas.width >> 1) + 60, 22 * (GameCanvas.height >> 5));
	}

	public final void releaseResources() {
		// Drops the title, help arrow and icon images so the garbage collector may reclaim them;
		// draw calls System.gc() right after this when starting a level.
		this.titleImage = null;
		this.helpNextImage = null;
		this.iconImages[0] = null;
		this.iconImages[1] = null;
		this.iconImages[2] = null;
		this.iconImages[3] = null;
		this.iconImages[4] = null;
	}

	public final void onKeyReleased(int keyCode) {
	}
}
