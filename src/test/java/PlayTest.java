/*
 * Plays level 1 or 2 frame by frame on the headless phone and checks steering, speed, firing,
 * damage, fuel and the boss fight against exact values of the shared game statics. Most tests go
 * through alone, which takes targets 1 to 4 out of play and puts targets[0] in the plane's lane,
 * so a single enemy decides the outcome. Keys are held over many frames with keyPressed and
 * keyReleased, or tapped with Phone.key. Frames run at 40 ms unless a test needs longer steps, and
 * private fields such as fuelWidth are read and forced by reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {
	private static final int RED = 0xFF0000;

	private static Enemy[] targets() throws Exception {
		return (Enemy[]) Phone.get(GameState.class, "targets");
	}

	/** Level 1 with only targets[0] and the boss in play, targets[0] on the plane's lane at depth z. */
	private static Enemy alone(float z) throws Exception {
		GameState.twinMode = 0;
		GameState.autoAim = false;
		Phone.play(1);
		Enemy.score = 0;
		Enemy[] targets = targets();
		// Targets 1 to 4 go out of play, then targets[0] is placed at the plane's x, height 6 and
		// depth z.
		for (int i = 1; i < 5; i++) {
			targets[i].status = Enemy.COL_NONE;
		}
		targets[0].model.setPosition(GameState.player.getCoord(0), 6.0F, z);
		return targets[0];
	}

	/** Fires volley after volley until the target falls. */
	private static void fireAt(Enemy target) {
		// Fire is pressed only while no launch is running; the loop ends when the target's status
		// leaves COL_WEAPON, or after 4000 frames.
		for (int i = 0; i < 4000 && target.status == Enemy.COL_WEAPON; i++) {
			if (!GameState.launching) {
				Phone.key(-5);
			}
			Phone.frames(1, 40);
		}
	}

	private static int fuel() throws Exception {
		return ((Integer) Phone.get(ScreenManager.screens[2], "fuelWidth")).intValue();
	}

	@Test
	public void steersWithinTheRollLimitAndSpeedsUp() throws Exception {
		alone(-20.0F);
		float x = GameState.player.getCoord(0);
		// Holding -4 for 20 frames stops the roll at its limit of 13, and the plane ends 13 × 0.07
		// = 0.91 to the side of where it started.
		ScreenManager.app.keyPressed(-4);
		Phone.frames(20, 40);
		assertEquals(13, GameState.rollAngle);
		assertEquals(x + 13 * 0.07F, GameState.player.getCoord(0), 1e-4);
		ScreenManager.app.keyReleased(-4);
		// Holding '4' for 40 frames rolls through to the opposite limit, -13.
		ScreenManager.app.keyPressed('4');
		Phone.frames(40, 40);
		assertEquals(-13, GameState.rollAngle);
		ScreenManager.app.keyReleased('4');

		// Holding -1 for 30 frames brings z to about -0.5 and the scroll speed to 40 / 800 = 0.05
		// with 40 ms frames; one frame after release the speed is 40 / 1792 ≈ 0.0223.
		ScreenManager.app.keyPressed(-1);
		Phone.frames(30, 40);
		assertEquals(-0.5F, GameState.player.getCoord(2), 0.03F);
		assertEquals(40 / 800.0F, Landscape.scrollSpeed, 1e-6);
		ScreenManager.app.keyReleased(-1);
		Phone.frames(1, 40);
		assertEquals(40 / 1792.0F, Landscape.scrollSpeed, 1e-6);
	}

	@Test
	public void missilesWearATargetDownAndKillIt() throws Exception {
		Enemy target = alone(-2.5F);
		Phone.frames(1, 40);
		// The target shows red on row 306 at x = 22 + 20 × its world x; for example, world x 0
		// gives pixel 22.
		assertEquals(RED, Phone.pixel(22 + (int) (target.model.getCoord(0) * 20), 306));
		Phone.key(-5);
		Phone.frames(8, 40);
		// Eight frames after one fire, 6 of the 24 missiles have passed z -0.2, which is one
		// volley.
		int flying = 0;
		for (int i = 0; i < 24; i++) {
			if (GameState.missiles[i].getCoord(2) < -0.2F) {
				flying++;
			}
		}
		assertEquals(6, flying);
		fireAt(target);
		// The kill scores 200, counts one kill and lowers the phase to 24.
		assertEquals(Enemy.COL_DEAD, target.status);
		assertEquals(200, Enemy.score);
		assertEquals(1, GameState.kills);
		assertEquals(24, GameState.phase);
		// the next table position comes once the points have shown
		Phone.frames(60, 40);
		// Sixty 40 ms frames later the same Enemy object is back in play, within 2 of the depth
		// LevelData.zs[1].
		assertEquals(Enemy.COL_WEAPON, target.status);
		assertEquals(LevelData.zs[1], target.model.getCoord(2), 2.0F);
	}

	@Test
	public void withAutoAimTheTwinShotsHitToo() throws Exception {
		Enemy target = alone(-2.5F);
		GameState.twinMode = 1;
		GameState.autoAim = true;
		// in reach of the right-hand twin shots only: five hits wear durability 5 down, the sixth kills
		target.model.setPosition(GameState.player.getCoord(0) + 0.28F, 6.0F, -2.5F);
		Phone.key(-5);
		Phone.frames(30, 40);
		assertEquals(Enemy.COL_DEAD, target.status);
	}

	@Test
	public void shotsAndCollisionsCostHealth() throws Exception {
		Enemy target = alone(-3.0F);
		// Forty frames with the target at z -3 cost 0.6 health.
		Phone.frames(40, 40);
		assertEquals(100.0F - 0.6F, GameState.health, 1e-3);
		// Moving the target onto the plane costs 3 more in one frame, leaving 96.4 health, drawn
		// as a health bar 44 wide.
		target.model.setPosition(GameState.player.getCoord(0), 6.0F, GameState.player.getCoord(2));
		Phone.frames(1, 40);
		assertEquals(100.0F - 3.6F, GameState.health, 1e-3);
		assertEquals(44, ((Integer) Phone.get(GameState.class, "healthWidth")).intValue());

		// Taking 86.4 more leaves 10 health, and the icon at (67, height - 12) then blinks: over
		// 20 frames it is both the health red and some other colour.
		GameState.addHealth(-86.4F);
		boolean shown = false, hidden = false;
		for (int i = 0; i < 20; i++) {
			Phone.frames(1, 40);
			boolean red = Phone.pixel(67, GameCanvas.height - 12) == 0xC82828;
			shown |= red;
			hidden |= !red;
		}
		assertTrue(shown && hidden);
		assertNotNull(Phone.get(ScreenManager.screens[2], "debrisA"));
	}

	@Test
	public void fuelDrainsAndThePickupRefills() throws Exception {
		alone(-20.0F);
		// One 1000 ms frame drops the fuel bar to 45; forced to 37, the next 1000 ms frame takes
		// it to 36, and within 300 frames the pickup refills it to 46.
		Phone.frames(1, 1000);
		assertEquals(45, fuel());
		Phone.set(ScreenManager.screens[2], "fuelWidth", Integer.valueOf(37));
		Phone.frames(1, 1000);
		assertEquals(36, fuel());
		for (int i = 0; i < 300 && fuel() < 46; i++) {
			Phone.frames(1, 40);
		}
		assertEquals(46, fuel());
	}

	@Test
	public void theBossComesFightsFallsAndThePlaneFliesOff() throws Exception {
		// On level 2, with all six ordinary targets out of play, phase 1 and one target left, the
		// boss targets[6] arrives; 100 ms frames run until its z rises above -5.
		Phone.play(2);
		Enemy[] targets = targets();
		for (int i = 0; i < 6; i++) {
			targets[i].status = Enemy.COL_NONE;
		}
		Phone.frames(1, 40);
		GameState.phase = 1;
		GameState.targetsLeft = 1;
		Enemy boss = targets[6];
		for (int i = 0; i < 1000 && boss.model.getCoord(2) <= -5.0F; i++) {
			Phone.frames(1, 100);
		}
		Phone.frames(1, 40);
		// Once the boss has arrived, scrolling stops, and a red pixel lies 16 right of and 19
		// above its projected screen point.
		assertEquals(0.0F, Landscape.scrollSpeed, 0.0F);
		int[] at = Resources.toScreen(boss.model.getCoord(0), boss.model.getCoord(1), boss.model.getCoord(2));
		assertEquals(RED, Phone.pixel(at[0] + 16, at[1] - 19));

		float health = GameState.health;
		// Killing the boss sets phase 0 and costs the plane health; the level then ends in menu
		// mode 1 within 200 frames.
		fireAt(boss);
		assertEquals(Enemy.COL_DEAD, boss.status);
		assertEquals(0, GameState.phase);
		assertTrue(GameState.health < health);
		for (int i = 0; i < 200 && ScreenManager.currentScreen == 2; i++) {
			Phone.frames(1, 40);
		}
		assertEquals(3, ScreenManager.currentScreen);
		assertEquals(1, MenuScreen.mode);
	}

	@Test
	public void runningOutOfFuelEndsTheGame() throws Exception {
		alone(-20.0F);
		// With fuel at 0 the game is still on screen 2 after 30 frames, and by frame 80 it has
		// switched to menu mode 2 with the rocket cleared.
		Phone.set(ScreenManager.screens[2], "fuelWidth", Integer.valueOf(0));
		Phone.frames(30, 40);
		assertEquals(2, ScreenManager.currentScreen);
		Phone.frames(50, 40);
		assertEquals(3, ScreenManager.currentScreen);
		assertEquals(2, MenuScreen.mode);
		assertFalse(GameState.rocketReady);
	}
}
