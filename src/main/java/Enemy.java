/*
 * Base Enemy controller class
 *
 */
public abstract class Enemy {

    // Collision status values
    public static final byte COL_NONE = 0;
    /**
     * Only an enemy whose status is COL_WEAPON can be struck in checkMissileHit. Every kill path
     * sets COL_DEAD, and nothing in this class sets COL_WEAPON itself.
     */
    public static final byte COL_WEAPON = 1;
    public static final byte COL_DEAD = 2;

    // Score tracking
    public static int score;

    // Sprite body model
    public Model3D body = new TileSprite(13);

    public static byte mode = 0;

    // Temporary variables for distance checks
    private float dx, dz, distSq;

    // Collision and gameplay state flags
    public static boolean hit = false;
    /** Positional references **/
    public Model3D model;
    /**
     * Indexed by collideSegment. A segment that touches the player is moved to (0, 6, 2), a height
     * above 5.5, so isInRange no longer adds the 1.5 z offset when that segment is tested again.
     */
    public Model3D[] segments;

    /** Configuration **/
    public int kind;
    /**
     * Awarded on every kill path: added to the shared static score and written into
     * GameState.killPoints, which is overwritten rather than summed, so it holds the latest kill's
     * value.
     */
    public int points;
    // Collision status
    public byte status = COL_NONE;

    /**
     * A byte. The rocket and fireball hits subtract 10, so it can go below zero: 5 becomes -5.
     * Every defeat test here treats any value at or below zero as spent.
     */
    public byte durability;

    /**
     * Set on any missile contact and on rocket or fireball damage that does not kill; nothing in
     * this class resets it.
     */
    public boolean hurt = false;

    // Default size for generic sprites
    {
        // Instance initializer: it runs for every subclass instance before that subclass's
        // constructor body, so a subclass that rescales body there overrides this 0.15 default.
        body.setScale(0.15f, 0.15f, 0.15f);
    }

    /**
     * Returns true on any contact with missile i, not only on a kill. A hit needs status
     * COL_WEAPON and isWithinReach at radius 0.3, whose range is 0.12 below height 5.5, 0.24 above
     * it in phase 1 and 0.09 otherwise. Live durability drops by one per hit, so durability 2
     * takes three hits: 2 to 1, 1 to 0, and the third kills. A kill lowers GameState.phase by one,
     * counts the kill and adds points to score.
     */
    public final boolean checkMissileHit(int i) {
        boolean success = false;
        if (status == COL_WEAPON) {
            if (isWithinReach(model, GameState.missiles[i], 0.3f)) {
                success = true;
                hurt = true;
                if (durability > 0) {
                    durability--;
                    if (GameState.phase == 1) {
                        GameState.bossHealth = durability;
                    }
                } else if (durability <= 0) {
                    GameState.phase--;
                    GameState.kills++;
                    status = COL_DEAD;
                    GameState.killPoints = points;
                    score += points;
                }

            }
        }

        return success;
    }

    public final boolean collideSegment(int i) {
        // The result is stored in the static hit flag shared by all enemies. Radius 0.17 gives a
        // range of 0.0459, about 0.214 apart, and the segment is m1, so its height picks the z
        // offset.
        hit = isInRange(segments[i], GameState.player, 0.17f);
        if (hit) {
            GameState.addHealth(-0.6f);
            GreatElude.onPlayerHit();
            // Level 5 applies the 0.6 loss a second time, for 1.2 per contact.
            if (GameState.level == 5) {
                GameState.addHealth(-0.6f);
            }
            segments[i].setTranslation(0f, 6f, 2f);
            return true;
        }
        return false;

    }

    /**
     * Detects collision with the rocket
     */
    public final boolean collideRocket() {

        // Any contact clears rocketActive, whether or not the enemy dies. Outside phase 1 one
        // contact kills. In phase 1 each contact takes 10 durability: 25 goes to 15, then 5, then
        // -5, and only the fourth contact kills. It returns true only on a kill.
        if (isWithinReach(model, GameState.rocket, 0.2f)) {
            GameState.rocketActive = false;
            if (GameState.phase != 1) {
                status = Enemy.COL_DEAD;
                GameState.phase--;
                GameState.kills++;
                GameState.killPoints = points;
                score += points;
                return true;
            } else {

                if (durability > 0) {
                    // The compound assignment narrows back to byte without a cast, which is how
                    // durability passes below zero.
                    durability -= 10;
                    hurt = true;
                    GameState.bossHealth = durability;
                } else if (durability <= 0) {
                    GameState.phase--;
                    GameState.kills++;
                    status = Enemy.COL_DEAD;
                    GameState.killPoints = points;
                    score += points;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Detects collision with the fireball
     */
    public final boolean collideFireball() {

        // Same rules as collideRocket, but against the fireball. It clears fireballActive, and it
        // chooses between instant kill and durability damage by GameState.targetsLeft rather than
        // by phase.
        if (isWithinReach(model, GameState.fireball, 0.2f)) {
            GameState.fireballActive = false;
            if (GameState.targetsLeft != 1) {
                status = Enemy.COL_DEAD;
                GameState.phase--;
                GameState.kills++;
                GameState.killPoints = points;
                score += points;
                return true;
            } else {

                if (durability > 0) {
                    durability -= 10;
                    hurt = true;
                    // bossHealth gets the byte value after the subtraction, so it can hold a
                    // negative number before the killing contact.
                    GameState.bossHealth = durability;
                } else if (durability <= 0) {
                    GameState.phase--;
                    GameState.kills++;
                    status = Enemy.COL_DEAD;
                    GameState.killPoints = points;
                    score += points;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Handles the player running into this enemy
     */
    public final void collidePlayer() {

        // The player is m1 here, so the player's height decides whether the 1.5 z offset applies;
        // radius 0.28 gives a range of 0.1064, about 0.326 apart. Either branch costs 3 health. In
        // phase 1 contact only lowers durability by one and never kills, even at or below zero,
        // and hurt is left unchanged. In other phases the enemy dies, scores and lowers phase.
        if (isInRange(GameState.player, model, 0.28f)) {

            if (GameState.phase == 1) {
                durability--;
                GameState.addHealth(-3f);
            } else {
                status = Enemy.COL_DEAD;
                GameState.addHealth(-3f);
                GameState.killPoints = points;
                score += points;
                GameState.phase--;
                GameState.kills++;
            }
        }
    }

    /**
     * Determines whether m2 is within reach of m1 (with tolerance)
     */
    public final boolean isInRange(Model3D m1, Model3D m2, float radius) {

        // Compares positions on the x and z axes only; y just picks the offset. When m1 sits below
        // 5.5, dz gains 1.5, so the closest match is m2 1.5 units further along +z than m1. Writes
        // the shared dx, dz and distSq fields as a side effect.
        dx = (m1.getTranslation(0) - m2.getTranslation(0));
        if (m1.getTranslation(1) < 5.5f) {
            dz = (m1.getTranslation(2) - m2.getTranslation(2) + 1.5f);
        } else {
            dz = (m1.getTranslation(2) - m2.getTranslation(2));
        }
        distSq = (dx * dx) + (dz * dz);

        // The range is compared with a squared distance, so radius 0.2 gives 0.2 × 0.3 = 0.06 and
        // accepts points up to about 0.245 apart, a bit beyond the radius.
        float range = radius * (radius + 0.1f);

        if (range >= distSq) {
            return true;
        }
        return false;
    }

    /**
     * As a side effect this sets GameState.aimLow: true when m1 is below height 5.5, false
     * otherwise. Below 5.5, dz gains 1.5 only when m1 z is under -2.5. On level 3 with m1 x over
     * 0.4, dx also loses 0.3.
     */
    public final boolean isWithinReach(Model3D m1, Model3D m2, float radius) {

        // Below height 5.5 every branch uses the range r × (r + 0.1). Above it, phase 1 uses r ×
        // (r + 0.5) and other phases use r × r. For the rocket's 0.2 these are 0.06, 0.14 and
        // 0.04, roughly 0.245, 0.374 and 0.2 units apart.
        dx = (m1.getTranslation(0) - m2.getTranslation(0));
        dz = (m1.getTranslation(2) - m2.getTranslation(2));

        float range = 0f;

        if (m1.getTranslation(1) < 5.5f) {
            // The two level 3 branches differ only in x. With m1 x over 0.4 and z under -2.5, dx
            // drops 0.3, so the closest match is m2 0.3 units toward -x from m1. With z at or
            // above -2.5, dx keeps its plain value.
            if (GameState.level == 3) {
                if (m1.getTranslation(0) > 0.4f) {
                    GameState.aimLow = true;
                    if (m1.getTranslation(2) < -2.5f) {
                        dx = (m1.getTranslation(0) - m2.getTranslation(0) - 0.3f);
                        dz = (m1.getTranslation(2) - m2.getTranslation(2) + 1.5f);
                    } else {
                        dz = (m1.getTranslation(2) - m2.getTranslation(2));
                    }
                    distSq = (dx * dx) + (dz * dz);

                    range = radius * (radius + 0.1f);
                } else {
                    GameState.aimLow = true;
                    if (m1.getTranslation(2) < -2.5f) {
                        dz = (m1.getTranslation(2) - m2.getTranslation(2) + 1.5f);
                    } else {
                        dz = (m1.getTranslation(2) - m2.getTranslation(2));
                    }
                    distSq = (dx * dx) + (dz * dz);

                    range = radius * (radius + 0.1f);
                }
            } else {
                GameState.aimLow = true;
                if (m1.getTranslation(2) < -2.5f) {
                    dz = (m1.getTranslation(2) - m2.getTranslation(2) + 1.5f);
                } else {
                    dz = (m1.getTranslation(2) - m2.getTranslation(2));
                }
                distSq = (dx * dx) + (dz * dz);

                range = radius * (radius + 0.1f);
            }
        } else {

            // Wider range while phase is 1
            if (GameState.phase == 1) {
                GameState.aimLow = false;
                dz = (m1.getTranslation(2) - m2.getTranslation(2));
                distSq = (dx * dx) + (dz * dz);
                range = radius * (radius + 0.5f);
            } else {
                GameState.aimLow = false;
                // dz still holds the plain difference computed at the top of the method, so no
                // offset applies here.
                distSq = (dx * dx) + (dz * dz);
                range = radius * radius;
            }
        }

        if (range >= distSq) {
            return true;
        } else {
            return false;
        }
    }

    /** Abstract methods implemented by subclasses **/
    public abstract void spawn(byte tile, int points);

    public abstract void reset();

    public abstract void update();

    public abstract void setState(byte first, byte last);

    public abstract void draw();

    public abstract void release();

    /**
     * Each call builds fresh arrays and points LevelData at them. Levels 2 to 4 also fill
     * EnemyData. Levels 1 and 5 leave EnemyData as it was, and any other level changes nothing.
     */
    public static void loadLevel(int level) {

        switch (level) {
            case 1: {
                float[] xs = {-0.3f, 0.15f, -0.25f, 0.25f, 0.0f, 0.25f, -0.3f, -0.3f, 0.25f, -0.15f, -0.1f, 0.1f, 0.3f, 0.3f, -0.3f, 0, 0, 0, 0.3f, 0.3f, 0, 0, 0, 0, 0};
                float[] zs = {-3.0f, -12.5f, -13.0f, -18.2f, -18.5f, -6.0f, -13.5f, -17.5f, -19.8f, -19.2f, -9f, -15.7f, -15.8f, -18.5f, -20.3f, -12.7f, -15.7f, -17.0f, -17.5f, -24.5f, -22.0f, -17.5f, -15.0f, -15.0f, -10.0f};
                int[] kinds = {1, 5, 3, 1, 6, 2, 1, 6, 6, 3, 6, 3, 1, 5, 1, 3, 6, 2, 7, 2, 1, 6, 3, 5, 8};
                LevelData.xs = xs;
                LevelData.zs = zs;
                LevelData.kinds = kinds;
            }
            break;
            case 2: {
                float[] xs = {-0.3f, 0.15f, -0.15f, -0.25f, 0.0f, 0.15f, 0.1f, 0.1f, -0.2f, 0f};
                float[] zs = {-50.0f, -5.0f, -4.0f, -60.0f, -5.0f, -6.0f, -75.0f, -4.0f, -7.0f};
                int[] kinds = {6, 1, 2, 3, 2, 1, 1, 3, 6};
                LevelData.xs = xs;
                LevelData.zs = zs;
                LevelData.kinds = kinds;

                // Reassigning the local xs and zs does not touch LevelData, which still refers to
                // the arrays assigned above; only EnemyData gets these new ones.
                xs = new float[]{0.4f, -0.4f, -0.3f, 0, 0.4f, 0.3f, -0.3f, 0.3f, 0.3f, 0.2f, -0.4f, -0.4f, 0.2f, -0.2f, 0.4f, 0.5f, 0.0f};
                zs = new float[]{-5f, -3.5f, -3f, -5f, 2.5f, -5.5f, -5.5f, -14f, -2f, -0.7f, -3.5f, -5f, -6f, -7.2f, -12.5f, -10.6f, -300f};
                EnemyData.xs = xs;
                EnemyData.zs = zs;

            }
            break;
            case 3: {
                float[] xs = {0.5f, 0f, -0.5f};
                float[] zs = {-12.0f, -80f, -38f};
                int[] kinds = {0, 2, 0};
                LevelData.xs = xs;
                LevelData.zs = zs;
                LevelData.kinds = kinds;

                xs = new float[]{-0.7f, -0.6f, -0.7f, -0.6f, -0.8f, -0.6f, -0.8f, -0.6f, -0.5f,
                    -0.5f, -0.4f, -0.5f, 1.0f, 0.8f, 0.9f, 0.6f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f, 0.6f, 0.5f, 0.8f, 0.6f, 0.8f, 0.6f};

                zs = new float[]{-25f, 0f, -34f, -33f, -10f, -34f, -2f, -35f, -20f, -39,
                    -14f, -10f, -7f, -12f, -8f, -32.5f, -6f, -8.0f, -3f, -9f, -0.5f, -0.5f, -41, -32f, -24, -17, -270f};

                EnemyData.xs = xs;
                EnemyData.zs = zs;

            }
            break;
            case 4: {
                float[] xs = {0f, 0f, 0f, 0f};
                float[] zs = {-25.0f, -15f, -15f, -6f};
                int[] kinds = new int[]{5, 1, 2, 6};
                LevelData.kinds = kinds;
                LevelData.xs = xs;
                LevelData.zs = zs;

                xs = new float[]{0.2f, 0.5f, -0.25f, -0.4f, -0.55f, 0.5f, 0.3f, -0.5f,
                    0.4f, -0.4f, -0.3f, 0.3f, 0.4f, 0.2f, 0.4f, 0.2f, 0.2f, -0.4f, -0.3f, 0.2f, -0.1f, 0.3f, 0.0f,
                    -0.2f, -0.4f, 0.3f, 0.2f, 0.5f, -0.2f, 0.3f, -0.3f};

                zs = new float[]{-5.6f, -5.5f, -10.0f, -26f, -18f, -14.5f, -5.2f, -8f,
                    -9.2f, -13.0f, -20.1f, -12f, -19f, -13f, -26.5f, -15f, -16.0f, -16.0f, -1f, -26f, -15.7f, -5.5f,
                    -9f, -21f, -33.5f, -13.5f, -15f, -2f, -4f, -2f, -285f};

                EnemyData.xs = xs;
                EnemyData.zs = zs;

            }
            break;

            case 5: {
                float[] xs = {0f, 0f, 0.2f, 0.5f, 0.4f, -0.4f, 0.2f, 0f, -0.2f, -0.2f, 0.3f, -0.3f, 0f, -0.1f, 0.3f, 0f, -0.1f, 0f, 0f, -0.4f, 0.3f, -0.1f, 0f, 0.2f, -0.2f, 0f};
                float[] zs = {-3.5f, -15.5f, -23.2f, -7f, -16.6f, -23.0f, -21f, -19f,
                    -10f, -16.0f, -23.0f, -20f, -18.5f, -12.9f, -18f, -25f, -22.0f, -19.7f, -15.3f, -19f, -24f, -23f,
                    -18.2f, -21f, -22.5f, -10f};

                int[] kinds = {5, 2, 1, 2, 1, 5, 2, 4, 3, 6, 5, 3, 6, 2, 7, 2, 2, 1, 6, 3, 4, 1, 1, 5, 1, 8};

                LevelData.xs = xs;
                LevelData.zs = zs;
                LevelData.kinds = kinds;
            }
            break;
        }
    }
}
