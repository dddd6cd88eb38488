import javax.microedition.lcdui.Image;

/**
 * The pictures and the tune shared by the screens, loaded at start, and the projections from the
 * scene to the screen and to the radar.
 */
public final class Resources {
	public static Image backgroundImage;
	public static Image leftSoftKeyImage;
	public static Image rightSoftKeyImage;
	public static Image panelLeftImage;
	public static Image panelMiddleImage;
	public static Image panelRightImage;
	public static Sound music;
	public static Preloader assets;
	/** Radar pixels per scene unit. */
	private static final int RADAR_SCALE_X = 20;
	private static final int RADAR_SCALE_Z = 5;

	public static void load() {
		try {
			backgroundImage = Image.createImage("/Images/background.png");
			leftSoftKeyImage = Image.createImage("/Images/leftsoft.png");
			rightSoftKeyImage = Image.createImage("/Images/rightsoft.png");
			panelLeftImage = Image.createImage("/Images/panel_left.png");
			panelMiddleImage = Image.createImage("/Images/panel_middle.png");
			panelRightImage = Image.createImage("/Images/panel_right.png");
		} catch (Exception e) {
			System.out.println("resources " + e);
		}
		music = new Sound("/music.mid");
		music.prepare();
		assets = new Preloader();
	}

	/** Projects a scene point through Camera to screen pixels. */
	public static int[] toScreen(float x, float y, float z) {
		float[] m = Camera.matrix;
		float dx = x - m[3], dy = y - m[7], dz = z - m[11];
		// The matrix maps camera space to the scene; its rotation transposed maps back.
		float cx = m[0] * dx + m[4] * dy + m[8] * dz;
		float cy = m[1] * dx + m[5] * dy + m[9] * dz;
		float cz = m[2] * dx + m[6] * dy + m[10] * dz;
		float f = (float) (1.0 / Math.tan(Math.toRadians(Camera.fovy) / 2)) / Math.max(-cz, 0.01F);
		float aspect = (float) GameCanvas.width / GameCanvas.height;
		return new int[] { (int) ((1 + cx * f / aspect) * GameCanvas.width / 2),
				(int) ((1 - cy * f) * GameCanvas.height / 2) };
	}

	/**
	 * The player on the radar: GameState draws it at x - width/2 + 20 and y + 40, so x maps to 20
	 * px each side of the radar's middle and z to 5 px a unit up from its bottom.
	 */
	public static int[] toRadar(float x, float y, float z) {
		return new int[] { (GameCanvas.width >> 1) + (int) (x * RADAR_SCALE_X),
				GameCanvas.height - 50 + (int) (z * RADAR_SCALE_Z) };
	}

	/** A target on the same radar; GameState adds height/2 - 30 (ground) or - 25 (air) to y. */
	public static int[] toTargetRadar(float x, float y, float z) {
		return new int[] { (GameCanvas.width >> 1) + (int) (x * RADAR_SCALE_X),
				(GameCanvas.height >> 1) + 20 + (int) (z * RADAR_SCALE_Z) };
	}
}
