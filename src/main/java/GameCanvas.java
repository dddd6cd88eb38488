import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;

/**
 * Base of the screens that ScreenManager runs, and the state they share: the off-screen buffer,
 * the font, the 3D target, the soft-key labels and the frame clock.
 */
public abstract class GameCanvas {
	public static Graphics graphics;
	public static int width;
	public static int height;
	public static FontRenderer font;
	public static Graphics3D gfx3d;
	public static Background background;
	/** True while a section or screen takes the keys rather than the title list. */
	public static boolean uiActive = false;
	/** Text rows of the soft-key labels; 69 means none. */
	public static int leftSoftKey = 69;
	public static int rightSoftKey = 69;
	/** Vibration strength, 0 to 100 in steps of 25. */
	public static int effectsLevel = 50;
	public static boolean repaintPending = false;
	public static boolean keyLocked = false;
	/** Milliseconds since the previous frame. */
	public static int frameTime;
	/** When the level's load ended; displayTime counts whole seconds from it. */
	public static long frameStart;
	public static long lastFrameTime;
	public static int displayTime;

	public abstract void reset();

	public abstract void update();

	public abstract void render3D();

	public abstract void draw();

	public abstract void onKeyPressed(int keyCode);

	public abstract void onKeyReleased(int keyCode);

	public static void beginFrame() {
		long now = System.currentTimeMillis();
		frameTime = (int) (now - lastFrameTime);
		lastFrameTime = now;
		displayTime = (int) ((now - frameStart) / 1000);
	}

	/**
	 * Draws the highlight bar behind rows of text that start at x and are w wide: the left cap
	 * before x, the middle repeated across w, the right cap after it.
	 */
	public static void drawPanel(Image left, Image middle, Image right, int y, int rows, int x, int w) {
		for (int row = 0; row < rows; row++, y += middle.getHeight()) {
			graphics.drawImage(left, x - left.getWidth(), y, 0);
			for (int i = 0; i < w; i += middle.getWidth()) {
				graphics.drawRegion(middle, 0, 0, Math.min(middle.getWidth(), w - i), middle.getHeight(), 0, x + i, y, 0);
			}
			graphics.drawImage(right, x + w, y, 0);
		}
	}
}
