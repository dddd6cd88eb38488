/*
 * Drives the game through Phone. The first test browses the level select with two levels unlocked,
 * tries a locked level and goes back to a new title screen. The second loads each of the five
 * levels and checks the game screen's starting state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelSelectTest {
	/**
	 * The colour expected at pixel (120, 40) once the title screen is drawn.
	 */
	private static final int TITLE_IMAGE = 0x1E3C6E;

	@Test
	public void browsesLocksAndReturnsToAFreshTitle() throws Exception {
		LevelSelectScreen.unlockedLevels = 2;
		Phone.open(0);
		assertEquals(1, ScreenManager.currentScreen);
		assertEquals(2, LevelSelectScreen.currentLevel);
		int[] name = Phone.snapshot();
		Phone.key(-4);
		// The test expects level 3 to be shown even though only two are unlocked, and expects the
		// pictures to change within 20 frames.
		assertEquals(3, LevelSelectScreen.currentLevel);
		Phone.frames(20, 40);
		assertFalse(java.util.Arrays.equals(name, Phone.snapshot()));
		Phone.key(-5);
		// Level 3 lies past unlockedLevels, so the test expects no launch to start.
		assertFalse(LevelSelectScreen.launching);
		Phone.key(-3);
		Phone.key(-3);
		Phone.key(-3);
		// Three presses from 3 end at 1, so going below the first level leaves it at 1.
		assertEquals(1, LevelSelectScreen.currentLevel);

		GameCanvas title = ScreenManager.screens[0];
		Phone.key(-6);
		Phone.frames(1, 40);
		assertEquals(0, ScreenManager.currentScreen);
		// Must be a new screen object, not the one the test started with.
		assertNotSame(title, ScreenManager.screens[0]);
		assertEquals(TITLE_IMAGE, Phone.pixel(120, 40));
	}

	@Test
	public void eachLevelLoadsIntoTheGameScreen() throws Exception {
		// Expected GameState.phase at the start of each level, from level 1 to level 5.
		int[] appearances = { 25, 26, 30, 35, 26 };
		for (int level = 1; level <= 5; level++) {
			Phone.play(level);
			assertEquals("level " + level, 2, ScreenManager.currentScreen);
			assertEquals(level, GameState.level);
			assertEquals(level, Landscape.levelType);
			assertEquals(appearances[level - 1], GameState.phase);
			assertEquals(100.0F, GameState.health, 0.0F);
			Enemy[] targets = (Enemy[]) Phone.get(GameState.class, "targets");
			// Level 1 is checked for six targets; the other levels for seven.
			for (int i = 0; i < (level == 1 ? 6 : 7); i++) {
				assertNotNull("level " + level + " target " + i, targets[i].model);
				assertEquals(Enemy.COL_WEAPON, targets[i].status);
			}
			Model3D[] tiles = (Model3D[]) Phone.get(Phone.get(GameState.class, "landscape"), "tiles");
			// Level 3 is checked for six landscape tiles; the other levels for three.
			for (int i = 0; i < (level == 3 ? 6 : 3); i++) {
				assertNotNull("level " + level + " tile " + i, tiles[i].node);
			}
			// Five frames of 40 ms must keep the game screen running.
			Phone.frames(5, 40);
			assertEquals(2, ScreenManager.currentScreen);
		}
	}
}
