/*
 * Drives the in-game menu through pause, level complete and game over by key presses on the
 * headless phone. Each test starts a level with Phone.play, forces game state through public
 * statics or reflection, runs frames until the screen changes, then checks the shared statics and
 * pixels of the drawn buffer. Static fields keep their values from one test to the next, so
 * several tests set the fields they rely on before playing.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {
	private static final int ROCKETS_ICON = 0x78A0DC;

	/**
	 * Reads the private static targets array by reflection; element 0 is the enemy whose depth the
	 * pause test watches.
	 */
	private static Enemy target() throws Exception {
		return ((Enemy[]) Phone.get(GameState.class, "targets"))[0];
	}

	/** Runs frames until the game screen gives way to the in-game menu. */
	private static void untilMenu() {
		// The 300-frame cap makes a game that never ends fail at the assert instead of hanging;
		// the loop stops as soon as the screen leaves 2, the game screen.
		for (int i = 0; i < 300 && ScreenManager.currentScreen == 2; i++) {
			Phone.frames(1, 40);
		}
		assertEquals(3, ScreenManager.currentScreen);
	}

	@Test
	public void pauseResumesWhereTheGameWasOrGoesToTheTitle() throws Exception {
		Phone.play(1);
		// Key -7 opens the menu in mode 0, and ten frames later the target's z must be exactly
		// unchanged, so the paused menu holds the world still.
		Phone.key(-7);
		assertEquals(3, ScreenManager.currentScreen);
		assertEquals(0, MenuScreen.mode);
		float z = target().model.getCoord(2);
		Phone.frames(10, 40);
		assertEquals(z, target().model.getCoord(2), 0.0F);
		// Fire resumes the game, and one frame on screen 2 moves the target further along z.
		Phone.key(-5);
		assertEquals(2, ScreenManager.currentScreen);
		Phone.frames(1, 40);
		assertTrue(target().model.getCoord(2) > z);
		// Pausing again and pressing -6 leaves for the title, screen 0, with the UI overlay off.
		Phone.key(-7);
		Phone.key(-6);
		assertEquals(0, ScreenManager.currentScreen);
		assertFalse(GameCanvas.uiActive);
	}

	@Test
	public void levelCompletePaysStarsUnlocksAndSells() throws Exception {
		// With levels reached and unlocked at 1, 25 kills and phase 0, the next frames end the
		// level.
		LevelSelectScreen.unlockedLevels = 1;
		GameState.furthestLevel = 1;
		Phone.play(1);
		MenuScreen.stars = 0;
		GameState.kills = 25;
		GameState.phase = 0;
		untilMenu();
		assertEquals(1, MenuScreen.mode);
		// Stars, the unlock and the furthest level are paid on the first frame in the menu, not
		// when it opens; 25 kills give 25 stars here.
		Phone.frames(1, 40);
		assertEquals(25, MenuScreen.stars);
		assertEquals(2, LevelSelectScreen.unlockedLevels);
		assertEquals(2, GameState.furthestLevel);

		// Each fire buys the highlighted item and each -2 moves down one row: rockets, fireball,
		// twin shot. The three buys together take 16 stars, from 25 down to 9, and after the
		// fourth fire auto-aim stays off with the stars still at 9.
		Phone.key(-5);
		assertTrue(GameState.rocketReady);
		assertEquals(2, GameState.rocketCount);
		Phone.key(-2);
		Phone.key(-5);
		assertTrue(GameState.fireballReady);
		Phone.key(-2);
		Phone.key(-5);
		assertEquals(1, GameState.twinMode);
		assertEquals(9, MenuScreen.stars);
		Phone.key(-2);
		Phone.key(-5);
		assertFalse(GameState.autoAim);
		assertEquals(9, MenuScreen.stars);

		// Key -7 goes to level select with level 2 chosen and launchOffset at 5.
		Phone.key(-7);
		assertEquals(1, ScreenManager.currentScreen);
		assertEquals(2, LevelSelectScreen.currentLevel);
		assertEquals(5, LevelSelectScreen.launchOffset);
		Phone.key(-5);
		for (int i = 0; i < 200 && ScreenManager.currentScreen != 2; i++) {
			Phone.frames(1, 40);
		}
		assertEquals(2, GameState.level);
		assertTrue(GameState.rocketReady);
		// The bought rocket shows in the HUD as its icon colour 55 pixels in from the right edge.
		assertEquals(ROCKETS_ICON, Phone.pixel(GameCanvas.width - 55, 26));
		Phone.key('*');
		assertTrue(GameState.rocketActive);
		Phone.key('#');
		assertTrue(GameState.fireballActive);
		Phone.key(-5);
		Phone.frames(3, 40);
		// Three frames after fire, missiles 6 and 18 lie 0.16 apart in x, and missile 18 has a
		// smaller z than the plane.
		assertEquals(0.16F, GameState.missiles[18].getCoord(0) - GameState.missiles[6].getCoord(0), 1e-4);
		assertTrue(GameState.missiles[18].getCoord(2) < GameState.player.getCoord(2));
	}

	@Test
	public void gameOverEntersAHighScoreAndRetries() throws Exception {
		Phone.play(1);
		// A score 1000 above the best, with fuel forced to 0 by reflection, ends the game with a
		// new top score.
		int best = Settings.scores[0];
		Enemy.score = best + 1000;
		Phone.set(ScreenManager.screens[2], "fuelWidth", Integer.valueOf(0));
		untilMenu();
		assertEquals(2, MenuScreen.mode);
		Phone.frames(1, 40);
		MenuScreen menu = (MenuScreen) ScreenManager.screens[3];
		assertNotNull(menu.nameBox);
		menu.nameBox.setString("Zed");
		// Calling commandAction with the name box as its source commits the entered name.
		menu.commandAction(null, menu.nameBox);
		// The new score takes first place and the old best moves to second; the name is stored as
		// the three values shown.
		assertEquals(best + 1000, Settings.scores[0]);
		assertEquals(best, Settings.scores[1]);
		assertArrayEquals(new short[] { 58, 68, 67 }, Settings.scoreNames[0]);

		// Key -7 returns to level select and resets the score to 0; after fire the launch is still
		// on screen 1 three frames later.
		Phone.key(-7);
		assertEquals(1, ScreenManager.currentScreen);
		assertEquals(0, Enemy.score);
		Phone.key(-5);
		Phone.frames(3, 40);
		assertEquals(1, ScreenManager.currentScreen);
		for (int i = 0; i < 200 && ScreenManager.currentScreen != 2; i++) {
			Phone.frames(1, 40);
		}
		// The retried level starts at phase 25 with health 100.
		assertEquals(25, GameState.phase);
		assertEquals(100.0F, GameState.health, 0.0F);
	}

	@Test
	public void replayingALowerLevelClearsWhatWasBought() throws Exception {
		// Starting level 1 after having reached level 3 clears the purchases: rockets off with a
		// count of 0, twin mode back to 1 and the furthest level back to 1.
		GameState.furthestLevel = 3;
		GameState.rocketReady = true;
		GameState.rocketCount = 3;
		GameState.twinMode = 2;
		Phone.play(1);
		assertFalse(GameState.rocketReady);
		assertEquals(0, GameState.rocketCount);
		assertEquals(1, GameState.twinMode);
		assertEquals(1, GameState.furthestLevel);
	}
}
