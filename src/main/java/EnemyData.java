/**
 * A target on the ground: it walks its range of the EnemyData positions and moves with the ground.
 */
public final class EnemyData extends LevelData {
	public static float[] xs;
	public static float[] zs;
	/** The ground's distance a frame, set by GameState every frame. */
	public static float frameSpeed;

	public EnemyData(int durability, int tile) {
		super(durability, tile);
	}

	protected float tableX(int i) {
		return xs[i];
	}

	protected float tableZ(int i) {
		return zs[i];
	}

	/** Ground targets do not shoot; only a boss among them does. */
	protected int tableKind(int i) {
		return 0;
	}

	protected float height() {
		return 5.2F;
	}

	protected float speed() {
		return frameSpeed;
	}
}
