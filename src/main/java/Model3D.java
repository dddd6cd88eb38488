import java.io.IOException;

import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Texture2D;

/**
 * A 3D object of the game over one M3G node: its place, size and turn, drawn into the 3D target.
 */
public class Model3D {
	protected Node node;
	/** Time in ms that renderAnimated animates the node to. */
	public int animTime = 0;
	private final float[] coords = new float[3];

	public Model3D() {
	}

	public Model3D(String path, int userID) throws IOException {
		load(path, userID);
	}

	/** Takes the part with this user ID from the file, or the whole file where it has none. */
	public final void load(String path, int userID) throws IOException {
		Object3D root = Loader.load(path)[0];
		Object3D part = root.find(userID);
		this.node = (Node) (part != null ? part : root);
	}

	public final void setTexture(Image2D image) {
		((Mesh) this.node).getAppearance(0).setTexture(0, new Texture2D(image));
	}

	/** Puts the loaded model in the first pose of its animation. */
	public final void build() {
		this.node.animate(0);
	}

	public final void setTranslation(float x, float y, float z) {
		this.node.setTranslation(x, y, z);
	}

	public final void setPosition(float x, float y, float z) {
		setTranslation(x, y, z);
	}

	public final float getTranslation(int axis) {
		this.node.getTranslation(this.coords);
		return this.coords[axis];
	}

	public final float getCoord(int axis) {
		return getTranslation(axis);
	}

	/** Moves by the figures as given, whatever the scale or turn. */
	public final void translate(float dx, float dy, float dz) {
		this.node.translate(dx, dy, dz);
	}

	/** Moves at a speed in units per second over the last frame. */
	public final void move(float vx, float vy, float vz) {
		float seconds = GameCanvas.frameTime / 1000.0F;
		translate(vx * seconds, vy * seconds, vz * seconds);
	}

	public final void scale(float sx, float sy, float sz) {
		this.node.scale(sx, sy, sz);
	}

	public final void setScale(float sx, float sy, float sz) {
		this.node.setScale(sx, sy, sz);
	}

	public final void rotate(float angle, float ax, float ay, float az) {
		this.node.postRotate(angle, ax, ay, az);
	}

	public final void resetTransform() {
		this.node.setTranslation(0.0F, 0.0F, 0.0F);
		this.node.setScale(1.0F, 1.0F, 1.0F);
		this.node.setOrientation(0.0F, 0.0F, 0.0F, 1.0F);
	}

	public final void render() {
		GameCanvas.gfx3d.render(this.node, null);
	}

	public final void renderAnimated() {
		this.node.animate(this.animTime);
		render();
	}
}
