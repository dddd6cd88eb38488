import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;

/**
 * The full-screen canvas and its loop: each frame the current screen updates, draws its 3D part
 * and its 2D part into the off-screen buffer, which is then shown. Keys are handed to the current
 * screen at the start of the next frame, on the loop's thread.
 */
public final class ScreenManager extends Canvas implements Runnable {
	/** 0 title menu, 1 level select, 2 the game, 3 the in-game menu. */
	public static GameCanvas[] screens = new GameCanvas[4];
	public static int currentScreen = 0;
	public static ScreenManager app;
	public volatile boolean running = true;
	private static final int FRAME_MS = 40;
	final Image buffer;
	/** Pending key events: the key code, then 1 for a press or 0 for a release. */
	private final Vector keys = new Vector();

	public ScreenManager() {
		setFullScreenMode(true);
		app = this;
		GameCanvas.width = getWidth();
		GameCanvas.height = getHeight();
		this.buffer = Image.createImage(GameCanvas.width, GameCanvas.height);
		GameCanvas.graphics = this.buffer.getGraphics();
		GameCanvas.gfx3d = Graphics3D.getInstance();
		GameCanvas.background = new Background();
		Resources.load();
		GameCanvas.font = new FontRenderer();
		GameCanvas.font.setLanguage(Settings.language);
		screens[0] = new MainMenuScreen();
		screens[3] = new MenuScreen();
		currentScreen = 0;
		Resources.music.play();
	}

	public void run() {
		while (this.running) {
			long start = System.currentTimeMillis();
			frame();
			refresh();
			long rest = FRAME_MS - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(Math.max(rest, 1));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** One frame of the current screen, after the keys that came since the last one. */
	public void frame() {
		while (!this.keys.isEmpty()) {
			int[] key = (int[]) this.keys.elementAt(0);
			this.keys.removeElementAt(0);
			if (key[1] == 1) {
				screens[currentScreen].onKeyPressed(key[0]);
			} else {
				screens[currentScreen].onKeyReleased(key[0]);
			}
		}
		// Each call looks the screen up again, since the one before may have switched it.
		screens[currentScreen].update();
		screens[currentScreen].render3D();
		screens[currentScreen].draw();
	}

	/** Shows the buffer as it is now. */
	public void refresh() {
		repaint();
		serviceRepaints();
	}

	protected void paint(Graphics g) {
		g.drawImage(this.buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	protected void keyPressed(int keyCode) {
		this.keys.addElement(new int[] { keyCode, 1 });
	}

	protected void keyReleased(int keyCode) {
		this.keys.addElement(new int[] { keyCode, 0 });
	}
}
