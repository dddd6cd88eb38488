import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: it makes the screen manager once, shows it and starts its loop.
 */
public final class GreatElude extends MIDlet {
	public static Display display;
	private ScreenManager manager;

	protected void startApp() {
		if (this.manager == null) {
			display = Display.getDisplay(this);
			this.manager = new ScreenManager();
			display.setCurrent(this.manager);
			new Thread(this.manager).start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		if (this.manager != null) {
			this.manager.running = false;
		}
	}

	/** Shakes the phone for as long as the effects level says; 0 means not at all. */
	public static void onPlayerHit() {
		if (display != null) {
			display.vibrate(GameCanvas.effectsLevel * 3);
		}
	}

	/** Lets the player feel the effects level just chosen. */
	public static void applySettings() {
		if (display != null) {
			display.vibrate(GameCanvas.effectsLevel);
		}
	}
}
