import javax.microedition.m3g.Transform;

/**
 * The one scene camera and its 4x4 world matrix, row-major as M3G's Transform: elements 3, 7 and
 * 11 hold the position, the upper-left 3x3 the rotation.
 */
public final class Camera {
	public static int transitionDelay = 0;
	public static final float[] matrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
	/** Vertical field of view in degrees, as last set. */
	public static float fovy = 60.0F;
	private static final javax.microedition.m3g.Camera camera = new javax.microedition.m3g.Camera();
	private static final Transform transform = new Transform();

	public static void setPerspective(float fovy, float near, float far) {
		Camera.fovy = fovy;
		camera.setPerspective(fovy, (float) GameCanvas.width / GameCanvas.height, near, far);
	}

	public static void setPosition(float x, float y, float z) {
		matrix[3] = x;
		matrix[7] = y;
		matrix[11] = z;
	}

	public static void setElement(int i, float value) {
		matrix[i] = value;
	}

	public static void setTransformElement(int i, float value) {
		setElement(i, value);
	}

	public static void addElement(int i, float delta) {
		matrix[i] += delta;
	}

	/** Hands the camera and its matrix to the 3D target. */
	public static void apply() {
		transform.set(matrix);
		GameCanvas.gfx3d.setCamera(camera, transform);
	}

	public static void applyTransform() {
		apply();
	}

	public static void reset() {
		for (int i = 0; i < 16; i++) {
			matrix[i] = i % 5 == 0 ? 1 : 0;
		}
	}
}
