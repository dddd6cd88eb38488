import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts the game in a headless MicroEmulator phone of 240x320, as the emulator starts it, then
 * stops its loop so that a test runs the frames itself.
 */
public final class Phone {
	private static boolean started = false;

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		EmulatorContext context = new EmulatorContext() {
			private final DisplayComponent displayComponent = new NoUiDisplayComponent();
			private final InputMethod inputMethod = new J2SEInputMethod();
			private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			private final FontManager fontManager = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return displayComponent;
			}

			public InputMethod getDeviceInputMethod() {
				return inputMethod;
			}

			public DeviceDisplay getDeviceDisplay() {
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager() {
				return fontManager;
			}

			public InputStream getResourceAsStream(String name) {
				return Phone.class.getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				return false;
			}
		};
		Common common = new Common(context);
		List params = new ArrayList();
		String[] args = { "--appclassloader", "system", "--resizableDevice", "240", "320", "GreatElude" };
		for (int i = 0; i < args.length; i++) {
			params.add(args[i]);
		}
		common.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
				J2SEDevice.class);
		common.initMIDlet(true);
		for (int i = 0; i < 100 && ScreenManager.app == null; i++) {
			Thread.sleep(50);
		}
		ScreenManager.app.running = false;
		Thread.sleep(200);
	}

	/** Runs n frames of ms milliseconds each. */
	public static void frames(int n, int ms) {
		for (int i = 0; i < n; i++) {
			GameCanvas.lastFrameTime = System.currentTimeMillis() - ms;
			ScreenManager.app.frame();
		}
	}

	/** Presses and releases a key, each handed on at the next frame. */
	public static void key(int code) {
		ScreenManager.app.keyPressed(code);
		ScreenManager.app.keyReleased(code);
		frames(1, 40);
	}

	public static int pixel(int x, int y) {
		int[] rgb = new int[1];
		ScreenManager.app.buffer.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	/** A fresh title menu, through the paused game's menu. */
	public static void title() throws Exception {
		start();
		MenuScreen.mode = 0;
		ScreenManager.currentScreen = 3;
		key(-6);
	}

	/** Opens the title entry at the given row, counting down from Play. */
	public static void open(int row) throws Exception {
		title();
		for (int i = 0; i < row; i++) {
			key(-2);
		}
		key(-5);
	}

	/** Launches a level from the level select and runs frames until the game screen is on. */
	public static void play(int level) throws Exception {
		open(0);
		frames(1, 40);
		LevelSelectScreen.unlockedLevels = Math.max(LevelSelectScreen.unlockedLevels, level);
		ScreenManager.screens[1].reset();
		LevelSelectScreen.currentLevel = level;
		key(-5);
		for (int i = 0; i < 200 && ScreenManager.currentScreen != 2; i++) {
			frames(1, 40);
		}
	}

	public static Object get(Object owner, String name) throws Exception {
		Field field = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner instanceof Class ? null : owner);
	}

	public static void set(Object owner, String name, Object value) throws Exception {
		Field field = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner instanceof Class ? null : owner, value);
	}

	/** How many bright pixels, as text draws them, lie in the band of rows y to y + h. */
	public static int ink(int y, int h) {
		int count = 0;
		for (int row = y; row < y + h; row++) {
			for (int x = 0; x < GameCanvas.width; x++) {
				int c = pixel(x, row);
				if ((c >> 16) > 200 && (c >> 8 & 0xFF) > 200) {
					count++;
				}
			}
		}
		return count;
	}

	public static int[] snapshot() {
		int[] rgb = new int[GameCanvas.width * GameCanvas.height];
		ScreenManager.app.buffer.getRGB(rgb, 0, GameCanvas.width, 0, 0, GameCanvas.width, GameCanvas.height);
		return rgb;
	}
}
