/*
 * Checks the title menu and its sections through the drawn 240x320 buffer: six entries 28 pixels
 * apart from y 95, a highlight that wraps, option bars, language cycling, help scrolling and
 * pages, About, and the language screen. Text is detected by counting bright pixels in a band of
 * rows. The highlight is detected by the panel colour just left of an entry's centred text. Each
 * test starts from a fresh title through Phone.title or Phone.open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TitleMenuTest {
	private static final int PANEL = 0x2C5AA0;
	private static final int HEALTH_ICON = 0xC82828;

	/** The highlight bar's left cap beside title entry i. */
	private static boolean highlighted(int i) {
		// Entry i is centred on x 120, so its text starts at 120 minus half its width, and the cap
		// is 3 pixels further left, 10 rows into y 95 + 28i. For example, a text 40 wide gives x
		// 97.
		int x = 120 - (GameCanvas.font.textWidth(85 + i) >> 1) - 3;
		return Phone.pixel(x, 95 + i * 28 + 10) == PANEL;
	}

	@Test
	public void titleShowsSixEntriesAndTheHighlightWraps() throws Exception {
		Phone.title();
		for (int i = 0; i < 6; i++) {
			assertTrue("entry " + i, Phone.ink(95 + i * 28, 20) > 20);
		}
		assertTrue(highlighted(0));
		// Up from entry 0 wraps to 5, and two presses down from 5 wrap through 0 to 1.
		Phone.key(-1);
		assertTrue(highlighted(5));
		assertFalse(highlighted(0));
		Phone.key(-2);
		Phone.key(-2);
		assertTrue(highlighted(1));
	}

	@Test
	public void fireOpensTheSectionAndLeftSoftReturns() throws Exception {
		Phone.open(3);
		assertTrue(GameCanvas.uiActive);
		// Scores: four names with their scores, one row each
		for (int row = 0; row < 4; row++) {
			// Score rows start at y 100 and are 40 apart.
			assertTrue("score row " + row, Phone.ink((10 + 4 * row) * 10, 20) > 20);
		}
		Phone.key(-6);
		assertFalse(GameCanvas.uiActive);
		assertTrue(highlighted(3));
	}

	@Test
	public void optionsMoveTheBarsAndCycleTheLanguages() throws Exception {
		Phone.open(1);
		// Volume moves in steps of 25 within 0 to 100: two rights from 75 stop at 100, four lefts
		// reach 0 and turn sound off, and one right gives 25 and turns it back on.
		Sound.volume = 75;
		Phone.key(-4);
		Phone.key(-4);
		assertEquals(100, Sound.volume);
		for (int i = 0; i < 4; i++) {
			Phone.key(-3);
		}
		assertEquals(0, Sound.volume);
		assertFalse(Sound.enabled);
		Phone.key(-4);
		assertEquals(25, Sound.volume);
		assertTrue(Sound.enabled);

		Phone.key(-2);
		// Effects move in steps of 25 too: 50 to 75, then two lefts to 25.
		GameCanvas.effectsLevel = 50;
		Phone.key(-4);
		assertEquals(75, GameCanvas.effectsLevel);
		Phone.key(-3);
		Phone.key(-3);
		assertEquals(25, GameCanvas.effectsLevel);

		Phone.key(-2);
		// Right moves the language from 0 to 1 and redraws, changing the width of the Play text;
		// two lefts from 1 wrap to 5, and right from 5 wraps to 0.
		int play = GameCanvas.font.textWidth(85);
		int[] before = Phone.snapshot();
		Phone.key(-4);
		assertEquals(1, Settings.language);
		assertNotEquals(play, GameCanvas.font.textWidth(85));
		assertFalse(Arrays.equals(before, Phone.snapshot()));
		Phone.key(-3);
		Phone.key(-3);
		assertEquals(5, Settings.language);
		Phone.key(-4);
		assertEquals(0, Settings.language);
	}

	@Test
	public void helpScrollsToItsEndAndTurnsPages() throws Exception {
		Phone.open(2);
		// Pressing down until the screen stops changing reaches the end of help, which must take
		// more than 5 and fewer than 100 steps; up then moves it back.
		int steps = 0;
		int[] shown = Phone.snapshot();
		while (true) {
			Phone.key(-2);
			int[] now = Phone.snapshot();
			if (Arrays.equals(shown, now)) {
				break;
			}
			shown = now;
			assertTrue("help never stops scrolling", ++steps < 100);
		}
		assertTrue(steps > 5);
		Phone.key(-1);
		assertFalse(Arrays.equals(shown, Phone.snapshot()));

		// Fire turns to a page of five captions 25 apart with the health icon at (45, 80), and the
		// next fire turns to a page without it.
		Phone.key(-5);
		for (int i = 0; i < 5; i++) {
			assertTrue("caption " + i, Phone.ink(80 - 10 + i * 25 + 5, 20) > 20);
		}
		assertEquals(HEALTH_ICON, Phone.pixel(45, 80));
		Phone.key(-5);
		assertNotEquals(HEALTH_ICON, Phone.pixel(45, 80));
	}

	@Test
	public void aboutShowsEightLines() throws Exception {
		Phone.open(4);
		for (int line = 1; line <= 8; line++) {
			assertTrue("line " + line, Phone.ink(40 + 20 * line, 20) > 20);
		}
	}

	@Test
	public void languageScreenYesKeepsTheLanguageAndReturns() throws Exception {
		Phone.open(5);
		assertTrue(Phone.ink(160, 20) > 20);
		// The language screen sets the soft keys to 36 and 37; the right soft key keeps language 0
		// and returns with entry 5 highlighted, from which down wraps to 0.
		assertEquals(36, GameCanvas.rightSoftKey);
		assertEquals(37, GameCanvas.leftSoftKey);
		Phone.key(-7);
		assertFalse(GameCanvas.uiActive);
		assertEquals(0, Settings.language);
		assertTrue(highlighted(5));
		Phone.key(-2);
		assertTrue(highlighted(0));
	}
}
