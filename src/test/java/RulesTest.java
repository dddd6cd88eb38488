/*
 * Checks single game rules apart from full play: how targets that pass the plane are counted off,
 * a pickup timer the plane misses, where a new high score and its name go, the camera projection,
 * and a missing tune or language. Some tests drive the game through Phone, others call the classes
 * directly with their statics set by hand.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RulesTest {
	@Test
	public void appearancesThatPassTheirTimeAreCountedOffAndTheLastStaysOut() throws Exception {
		GameState.twinMode = 0;
		Phone.play(1);
		Enemy[] targets = (Enemy[]) Phone.get(GameState.class, "targets");
		Enemy target = targets[4];
		// Target 4 placed at z 0.49 behind the plane is counted off and reused near table depth
		// zs[21]; after one frame the phase and targetsLeft both read 24.
		target.model.setPosition(-0.9F, 6.0F, 0.49F);
		Phone.frames(1, 40);
		assertEquals(24, GameState.phase);
		assertEquals(24, GameState.targetsLeft);
		assertEquals(Enemy.COL_WEAPON, target.status);
		assertEquals(LevelData.zs[21], target.model.getCoord(2), 0.1F);
		// Three more passes take it out of play and bring the phase to 21, while targetsLeft
		// reaches 21 only a few frames later.
		for (int i = 0; i < 3; i++) {
			target.model.setPosition(-0.9F, 6.0F, 0.49F);
			Phone.frames(1, 40);
		}
		assertEquals(Enemy.COL_NONE, target.status);
		assertEquals(21, GameState.phase);
		Phone.frames(5, 40);
		assertEquals(21, GameState.targetsLeft);
	}

	@Test
	public void aPickupThatPassesThePlaneIsMissed() throws Exception {
		// A stopped timer is set running by hand with the plane at x 0.9 and ticked at 40 ms; it
		// stops without finished set, meaning the pickup was missed.
		Timer timer = new Timer();
		timer.stop();
		timer.running = true;
		GameState.player.setPosition(0.9F, 6.0F, -0.1F);
		for (int i = 0; i < 200 && timer.running; i++) {
			GameCanvas.frameTime = 40;
			timer.tick();
			timer.check();
		}
		assertFalse(timer.running);
		assertFalse(timer.finished);
	}

	@Test
	public void aNameGoesInAtItsPlaceWithTheLettersTheFontHas() throws Exception {
		Phone.start();
		Settings.scores = new int[] { 400, 300, 200, 100 };
		MenuScreen menu = (MenuScreen) ScreenManager.screens[3];
		// A score of 250, between 300 and 200, goes in third, pushing 200 down and 100 off the
		// four-entry table. The seven characters of "Bo{b} 2" are stored as five values, so two
		// are dropped.
		menu.nameBox = new javax.microedition.lcdui.TextBox("", "Bo{b} 2", 10, 0);
		Enemy.score = 250;
		menu.commandAction(null, menu.nameBox);
		assertArrayEquals(new int[] { 400, 300, 250, 200 }, Settings.scores);
		assertArrayEquals(new short[] { 34, 78, 65, 0, 18 }, Settings.scoreNames[2]);
	}

	@Test
	public void theCameraProjectsItsViewAxisToTheScreenCentre() throws Exception {
		Phone.play(1);
		float[] m = Camera.matrix;
		// two units along the camera's -z axis, the third column of its rotation
		int[] centre = Resources.toScreen(m[3] - 2 * m[2], m[7] - 2 * m[6], m[11] - 2 * m[10]);
		assertArrayEquals(new int[] { 120, 160 }, centre);
		int[] plane = Resources.toScreen(0.0F, 6.0F, -0.1F);
		assertEquals(120, plane[0]);
		assertEquals(true, plane[1] > 200 && plane[1] < 320);
	}

	@Test
	public void aMissingTuneOrLanguageLeavesTheGameGoing() throws Exception {
		Phone.start();
		// A tune that isn't there is prepared, played and stopped without throwing, and language 9
		// leaves the width of text 85, the first title entry, unchanged.
		Sound silent = new Sound("/none.mid");
		silent.prepare();
		silent.play();
		Sound.stop();
		int width = GameCanvas.font.textWidth(85);
		GameCanvas.font.setLanguage(9);
		assertEquals(width, GameCanvas.font.textWidth(85));
	}
}
