/**
 * The fuel pickup. GameState arms it by setting running; it then comes at the plane from ahead,
 * and touching it sets finished.
 */
public final class Timer {
	public boolean running = false;
	public boolean finished = false;
	private final Model3D pickup = new TileSprite(15);

	public Timer() {
		this.pickup.setScale(0.2F, 0.2F, 0.2F);
	}

	/** Places the pickup ahead of the plane. */
	public final void start() {
		this.pickup.setPosition(0.0F, 6.0F, -8.0F);
	}

	/** Disarms the pickup and puts it back ahead. */
	public final void stop() {
		this.running = false;
		start();
	}

	/** Brings the pickup toward the plane; one that passes it is missed. */
	public final void tick() {
		if (this.running) {
			this.pickup.move(0.0F, 0.0F, 1.5F);
			if (this.pickup.getCoord(2) > 0.5F) {
				stop();
			}
		}
	}

	public final void check() {
		if (this.running) {
			float dx = this.pickup.getCoord(0) - GameState.player.getCoord(0);
			float dz = this.pickup.getCoord(2) - GameState.player.getCoord(2);
			if (dx * dx + dz * dz < 0.3F * 0.3F) {
				this.finished = true;
				stop();
			}
		}
	}

	public final void draw() {
		if (this.running) {
			this.pickup.render();
		}
	}
}
