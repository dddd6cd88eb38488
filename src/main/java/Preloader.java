import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;

/**
 * Loads the models that the game uses and no other class creates: the rocket and the fireball.
 */
public final class Preloader {
	/** Needed only while the models are textured. */
	private Image texture;

	public Preloader() {
		if (GameState.rocket == null) {
			reload();
		}
	}

	/** Lets go of what only loading needed. */
	public final void release() {
		this.texture = null;
	}

	public final void reload() {
		try {
			this.texture = Image.createImage("/Images/weapons.png");
			GameState.rocket = load("/Planes/7s_Rocket.m3g");
			GameState.fireball = load("/Planes/7s_Fireball.m3g");
		} catch (Exception e) {
			System.out.println("preloader " + e);
		}
	}

	private Model3D load(String path) throws java.io.IOException {
		Model3D model = new Model3D(path, 0);
		model.setTexture(new Image2D(Image2D.RGBA, this.texture));
		model.build();
		return model;
	}
}
