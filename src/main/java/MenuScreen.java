/*
 * Shows the in-game menu in one of three modes and handles its keys. The first update after a
 * switch here runs reset, because open is false; resume and close clear it again, so each visit
 * opens afresh. A finished level turns its kills into stars that the shop spends. After a lost
 * game, a score above the lowest in the table brings up a text box, and commandAction puts the
 * name and score into Settings. The soft keys leave for the game, the level select or a new title
 * screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The in-game menu: paused, level complete with its shop, or game over. GameState sets the mode,
 * the heading row and the soft-key labels, then switches here.
 */
public final class MenuScreen extends GameCanvas implements CommandListener {
	/** 0 paused, 1 level complete, 2 game over. */
	public static int mode = 0;
	/** Text row of the heading. */
	public static int selection = 0;
	/**
	 * Stars from kills, added at each finished level and spent in the shop; being static, they
	 * carry over from level to level.
	 */
	public static int stars = 0;
	/** Text rows of the score, kill and star lines and of the shop's four goods. */
	private static final int SCORE_ROW = 1;
	private static final int KILLS_ROW = 2;
	private static final int STARS_ROW = 3;
	private static final int[] SHOP_ROWS = { 4, 5, 6, 7 };
	private static final int[] PRICES = { 3, 3, 10, 10 };
	/**
	 * Tells update whether reset has already run for this visit.
	 */
	private boolean open = false;
	private int shopItem = 0;
	/**
	 * Only set while a high-score name is being typed.
	 */
	TextBox nameBox;
	private final Command okCommand = new Command("OK", Command.OK, 1);

	/** Opens the menu in its mode: a finished level pays its stars, a lost game enters the score. */
	public final void reset() {
		this.open = true;
		this.shopItem = 0;
		// Example: finishing level 2 with 7 kills adds 7 stars, sets furthestLevel to 3 and raises
		// unlockedLevels to 3 if it was 2 or less; finishing level 5 unlocks nothing more.
		if (mode == 1) {
			stars += GameState.kills;
			GameState.furthestLevel = GameState.level + 1;
			if (LevelSelectScreen.unlockedLevels <= GameState.level && GameState.level < 5) {
				LevelSelectScreen.unlockedLevels = GameState.level + 1;
			}
		} else if (mode == 2) {
			// scores[3] is the lowest of the four, so only a score that beats it asks for a name;
			// 1500 does against 1000, but 1000 does not.
			if (Enemy.score > Settings.scores[3]) {
				this.nameBox = new TextBox(String.valueOf(Enemy.score), "", 10, TextField.ANY);
				this.nameBox.addCommand(this.okCommand);
				this.nameBox.setCommandListener(this);
				if (GreatElude.display != null) {
					GreatElude.display.setCurrent(this.nameBox);
				}
			}
		}
	}

	/** The name is typed: the score takes its place in the table. */
	public final void commandAction(Command command, Displayable displayable) {
		String name = this.nameBox.getString();
		short[] glyphs = new short[name.length()];
		int length = 0;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// Characters from space to underscore become glyphs 0 to 63 ('A' gives 33), and
			// lowercase letters become 64 to 89; anything else is dropped, so length can be
			// shorter than the name.
			if (c >= ' ' && c <= '_') {
				glyphs[length++] = (short) (c - ' ');
			} else if (c >= 'a' && c <= 'z') {
				glyphs[length++] = (short) (c - 'a' + 64);
			}
		}
		// Walks up from the bottom, moving each lower entry down a place. Example: 2500 against
		// 4000, 3000, 2000, 1000 moves 2000 into place 3 and stops at place 2, giving 4000, 3000,
		// 2500, 2000. A tie stays below the older score.
		int place = 3;
		while (place > 0 && Enemy.score > Settings.scores[place - 1]) {
			Settings.scores[place] = Settings.scores[place - 1];
			Settings.scoreNames[place] = Settings.scoreNames[place - 1];
			place--;
		}
		Settings.scores[place] = Enemy.score;
		// Only the kept glyphs are copied, so the stored name holds no unused slots.
		Settings.scoreNames[place] = new short[length];
		System.arraycopy(glyphs, 0, Settings.scoreNames[place], 0, length);
		this.nameBox = null;
		if (GreatElude.display != null) {
			// Puts the game's canvas back in place of the text box.
			GreatElude.display.setCurrent(ScreenManager.app);
		}
	}

	public final void update() {
		if (!this.open) {
			reset();
		}
	}

	public final void render3D() {
	}

	public final void draw() {
		graphics.drawImage(Resources.backgroundImage, 0, 0, 0);
		// Centres the heading: half the screen width less half the text width.
		drawPanel(Resources.panelLeftImage, Resources.panelMiddleImage, Resources.panelRightImage, 30, 1,
				(width >> 1) - (font.textWidth(selection) >> 1), font.textWidth(selection));
		font.drawHighlightedText(selection, (width >> 1) - (font.textWidth(selection) >> 1), 30);
		drawLine(SCORE_ROW, Enemy.score, 80);
		if (mode == 1) {
			drawLine(KILLS_ROW, GameState.kills, 105);
			drawLine(STARS_ROW, stars, 130);
			for (int i = 0; i < SHOP_ROWS.length; i++) {
				// Goods rows start at y 170 and are 26 pixels apart.
				int y = 170 + i * 26;
				if (i == this.shopItem) {
					drawPanel(Resources.panelLeftImage, Resources.panelMiddleImage, Resources.panelRightImage, y, 1, 20,
							font.textWidth(SHOP_ROWS[i]));
					font.drawHighlightedText(SHOP_ROWS[i], 20, y);
				} else {
					font.drawText(SHOP_ROWS[i], 20, y);
				}
				font.drawNumber(PRICES[i], width - 20, y);
			}
		}
		if (leftSoftKey != 69) {
			graphics.drawImage(Resources.leftSoftKeyImage, 0, height - 24, 20);
			font.drawText(leftSoftKey, 3, height - 22);
		}
		if (rightSoftKey != 69) {
			graphics.drawImage(Resources.rightSoftKeyImage, width - 45, height - 24, 20);
			font.drawText(rightSoftKey, width - 3 - font.textWidth(rightSoftKey), height - 22);
		}
	}

	private static void drawLine(int row, int value, int y) {
		font.drawText(row, 20, y);
		font.drawNumber(value, width - 20, y);
	}

	public final void onKeyPressed(int keyCode) {
		switch (keyCode) {
		// In game over, this key does nothing.
		case -5:
		case '5':
			if (mode == 0) {
				resume();
			} else if (mode == 1) {
				buy();
			}
			break;
		case -7:
		case -22:
			if (mode == 0) {
				resume();
			} else {
				toLevelSelect();
			}
			break;
		case -6:
		case -21:
			toTitle();
			break;
		case -1:
		case '2':
			// Moving up from the first goods wraps to the last, and moving down from the last
			// wraps to the first.
			this.shopItem = this.shopItem == 0 ? SHOP_ROWS.length - 1 : this.shopItem - 1;
			break;
		case -2:
		case '8':
			this.shopItem = this.shopItem == SHOP_ROWS.length - 1 ? 0 : this.shopItem + 1;
			break;
		}
	}

	/** Spends stars on the highlighted goods; nothing happens without enough of them. */
	private void buy() {
		if (stars < PRICES[this.shopItem]) {
			return;
		}
		switch (this.shopItem) {
		case 0:
			GameState.rocketReady = true;
			// The count is raised to at least 1 before adding, so buying from 0 gives 2 and buying
			// from 3 gives 4.
			GameState.rocketCount = Math.max(GameState.rocketCount, 1) + 1;
			break;
		case 1:
			GameState.fireballReady = true;
			GameState.fireballCount = Math.max(GameState.fireballCount, 1) + 1;
			break;
		case 2:
			// Twin mode and auto-aim can only be bought once; returning here keeps the stars.
			if (GameState.twinMode != 0) {
				return;
			}
			GameState.twinMode = 1;
			break;
		case 3:
			if (GameState.autoAim) {
				return;
			}
			GameState.autoAim = true;
			break;
		}
		stars -= PRICES[this.shopItem];
	}

	private void resume() {
		this.open = false;
		// Without this, the first frame back would count the whole pause in frameTime and jump
		// everything that moves by time.
		lastFrameTime = System.currentTimeMillis();
		Resources.music.play();
		ScreenManager.currentScreen = 2;
	}

	/** Leaves the game: the next launch runs every loading step, and after a lost game at score 0. */
	private void close() {
		this.open = false;
		LevelSelectScreen.launchOffset = 5;
		if (mode == 2) {
			Enemy.score = 0;
		}
		Resources.music.play();
	}

	private void toLevelSelect() {
		close();
		// The level select is reset before it takes over, so it starts from its initial state.
		ScreenManager.screens[1].reset();
		ScreenManager.currentScreen = 1;
	}

	private void toTitle() {
		close();
		uiActive = false;
		// A new title screen replaces the old one, and with uiActive false its title list takes
		// the keys.
		ScreenManager.screens[0] = new MainMenuScreen();
		ScreenManager.screens[0].reset();
		ScreenManager.currentScreen = 0;
	}

	public final void onKeyReleased(int keyCode) {
	}
}
