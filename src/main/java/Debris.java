import java.util.Random;

/**
 * One puff of smoke behind the damaged plane: it drifts back and up from the plane, then starts
 * again at the plane.
 */
public final class Debris {
	private static final Random random = new Random();
	private final Model3D smoke = new TileSprite(16);
	/** Milliseconds left before the puff starts again. */
	private int life = 0;

	public final void render() {
		if (this.life <= 0) {
			this.smoke.setPosition(GameState.player.getCoord(0) + (random.nextFloat() - 0.5F) * 0.1F,
					GameState.player.getCoord(1), GameState.player.getCoord(2));
			this.smoke.setScale(0.05F, 0.05F, 0.05F);
			this.life = 300 + random.nextInt(600);
		}
		this.smoke.move(0.0F, 0.3F, 1.2F);
		this.smoke.scale(1.02F, 1.02F, 1.02F);
		this.life -= GameCanvas.frameTime;
		this.smoke.render();
	}
}
