/**
 * A target that flies at the plane's height at its own speed. It walks its range of the table
 * positions one appearance after another; kinds 1 to 3 and the boss shoot at the plane.
 */
public class LevelData extends Enemy {
	public static float[] xs;
	public static float[] zs;
	public static int[] kinds;
	/** Distance a frame, set by GameState every frame. */
	public static float frameSpeed;
	/** An appearance that gets this near has passed the plane. */
	private static final float PASSED_Z = 0.5F;
	/** Where a shot waits while it is not flying. */
	private static final float SHOT_OUT_Z = 1.0F;
	private static final float SHOT_SPEED = 3.0F;
	private static final int SHOT_INTERVAL = 1500;
	/** Targets farther than this do not shoot yet. */
	private static final float SHOT_RANGE_Z = -10.0F;

	private int current;
	private int last;
	private byte fullDurability;
	private boolean boss;
	/** Set once an ended appearance has been counted off. */
	private boolean counted;
	private int shotTimer;
	private int nextShot;

	public LevelData(int durability, int tile) {
		this.durability = (byte) durability;
		this.segments = new Model3D[] { new TileSprite(tile), new TileSprite(tile) };
		for (int i = 0; i < this.segments.length; i++) {
			this.segments[i].setScale(0.05F, 0.05F, 0.05F);
		}
	}

	protected float tableX(int i) {
		return xs[i];
	}

	protected float tableZ(int i) {
		return zs[i];
	}

	protected int tableKind(int i) {
		return kinds[i];
	}

	protected float height() {
		return 6.0F;
	}

	protected float speed() {
		return frameSpeed;
	}

	public final void spawn(byte tile, int points) {
		this.model = new TileSprite(tile);
		this.model.setScale(0.2F, 0.2F, 0.2F);
		this.points = points;
	}

	/** The level's tables are in: nothing moves until its first frame sets the speeds. */
	public final void reset() {
		frameSpeed = 0.0F;
		EnemyData.frameSpeed = 0.0F;
		hit = false;
	}

	public final void setState(byte first, byte last) {
		this.fullDurability = this.durability;
		this.boss = this.durability >= 100;
		this.last = last;
		for (int i = 0; i < this.segments.length; i++) {
			this.segments[i].setPosition(0.0F, 6.0F, SHOT_OUT_Z);
		}
		appear(first);
	}

	private void appear(int i) {
		this.current = i;
		this.kind = tableKind(i);
		this.durability = this.fullDurability;
		this.status = COL_WEAPON;
		this.counted = false;
		this.model.animTime = 0;
		this.model.setPosition(tableX(i), height(), tableZ(i));
	}

	/** Ends the appearance: the next position comes, or after the last one the target stays out. */
	private void next() {
		if (this.current < this.last) {
			appear(this.current + 1);
		} else {
			this.status = COL_NONE;
		}
	}

	public final void update() {
		if (this.status == COL_WEAPON) {
			// The boss stops where GameState stops the scroll and fights there.
			if (!this.boss || this.model.getCoord(2) < (GameState.level == 1 ? -4.0F : -5.0F)) {
				this.model.translate(0.0F, 0.0F, speed());
			}
			collidePlayer();
			if (this.status == COL_WEAPON && this.model.getCoord(2) > PASSED_Z) {
				GameState.phase--;
				GameState.targetsLeft--;
				next();
			}
		} else if (this.status == COL_DEAD) {
			if (!this.counted) {
				this.counted = true;
				GameState.targetsLeft--;
			}
			this.model.animTime += GameCanvas.frameTime;
			if (this.model.animTime >= 2000) {
				next();
			}
		}
		if ((this.kind >= 1 && this.kind <= 3) || this.boss) {
			shoot();
		}
	}

	private void shoot() {
		this.shotTimer -= GameCanvas.frameTime;
		Model3D shot = this.segments[this.nextShot];
		if (this.status == COL_WEAPON && this.shotTimer <= 0 && shot.getCoord(2) >= SHOT_OUT_Z
				&& this.model.getCoord(2) > SHOT_RANGE_Z) {
			shot.setPosition(this.model.getCoord(0), this.model.getCoord(1), this.model.getCoord(2));
			this.nextShot = (this.nextShot + 1) % this.segments.length;
			this.shotTimer = SHOT_INTERVAL;
		}
		for (int i = 0; i < this.segments.length; i++) {
			if (this.segments[i].getCoord(2) < SHOT_OUT_Z) {
				this.segments[i].move(0.0F, 0.0F, SHOT_SPEED);
				collideSegment(i);
			}
		}
	}

	public final void draw() {
		if (this.status == COL_WEAPON) {
			this.body.setPosition(this.model.getCoord(0), this.model.getCoord(1), this.model.getCoord(2));
			this.body.render();
			this.model.render();
		}
		for (int i = 0; i < this.segments.length; i++) {
			if (this.segments[i].getCoord(2) < SHOT_OUT_Z) {
				this.segments[i].render();
			}
		}
	}

	public final void release() {
		this.model = null;
		this.body = null;
		this.segments = null;
	}
}
