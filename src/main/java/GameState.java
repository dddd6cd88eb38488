/*
 * Runs one level of a 3D shooter: the player model flies over scrolling landscape tiles and fires
 * missiles, a rocket and a fireball at up to seven targets while fuel and health run down. reset
 * and prepareScene run in stages keyed by LevelSelectScreen.launchOffset. They build the landscape
 * and targets for the current level, then restore counters, the camera and the player transform.
 * update advances the logic for the current phase, render3D draws the scene through gfx3d, and
 * draw paints the 2D HUD over it. Key handlers only set static flags such as turningLeft, boosting
 * and launching, which updatePlayer and launchMissile act on in later frames. Most state is static
 * and shared with other classes, and both losing the player and finishing the exit approach hand
 * control to screen 3 with a menu mode chosen here.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameState extends GameCanvas {

    /**
     * boundA and boundB are assigned per level at stage 125 of prepareScene. This class never
     * reads them.
     */
    public static byte boundA = 0;
    /**
     * Holds 24 missile slots, all created in the constructor. Slots 0–11 hold single or left-hand
     * shots. Slot i + 12 holds the right-hand twin of slot i. firstMissile and missileCount mark
     * the window of slots 0–11 that are in flight.
     */
    public static final Model3D[] missiles = new TileSprite[24];
    /**
     * Slots 0–4 are ordinary targets on every level. Slot 5 is the boss on level 1 and an ordinary
     * target elsewhere. Slot 6 is the boss on levels 2–5 and is left untouched on level 1.
     */
    private final static Enemy[] targets = new Enemy[7];
    /**
     * The held-key flags are set by onKeyPressed, cleared by onKeyReleased or a menu key, and read
     * each frame by updatePlayer.
     */
    public static boolean boosting = false;
    public static boolean turningLeft = false;
    public static boolean turningRight = false;
    public static boolean launching = false;
    public static boolean autoAim = false;
    /**
     * player, rocket and fireball are never assigned in this class, so they must be set before the
     * first stage past the screen width or the first frame.
     */
    public static Model3D player;
    public static Model3D rocket;
    public static Model3D fireball;
    public static int level = 1;
    /**
     * This class only decrements and clears rocketCount and fireballCount, and it never sets
     * rocketReady to true. updateTarget can set fireballReady back to true after a kill.
     */
    public static boolean fireballReady = false;
    public static boolean rocketActive = false;
    public static boolean rocketReady = false;
    /**
     * Set in render3D when the player is lost and consumed once at stage 125 of prepareScene.
     */
    public static boolean levelReset = false;
    /**
     * When true, launchMissile fires a single shot even if twinMode is nonzero.
     */
    public static boolean singleFire = false;
    /**
     * This class assigns phase only at stage 125 and reads it in update and draw.
     */
    public static int phase = 0;
    /**
     * Counts steering steps. updatePlayer keeps it within −13..13, and each step moves the player
     * 0.07 in x and camera element 3 by 0.03.
     */
    public static int rollAngle = 0;
    /**
     * Compared with 1 in updateTarget to re-enable the rocket and fireball when one target
     * remains.
     */
    public static int targetsLeft = 0;
    public static int kills = 0;
    public static byte boundB = 0;
    /**
     * Zero means single shots. Any other value fires pairs from slot i and i + 12. Replaying an
     * earlier level collapses a positive value to 1 and anything else to 0.
     */
    public static int twinMode = 0;
    public static int rocketCount = 0;
    public static int fireballCount = 0;
    public static int killPoints = 0;
    /**
     * Capped at 100 by addHealth, which has no lower limit. render3D switches player animation at
     * the 20/21 and 1.2 thresholds.
     */
    public static float health = 100.0F;
    /**
     * Shared fuel-pickup timer. It is armed from update at fuel widths 36 and 15 and drawn in
     * render3D.
     */
    private static Timer fuelPickup;
    /**
     * Built at stage 45 of reset, then laid out at stage 95 of prepareScene, so those stages must
     * run before the first frame.
     */
    private static Landscape landscape;
    //Particle Effects
    private Debris debrisA;
    private Debris debrisB;
    private Debris debrisC;
    /**
     * The constructor loads these images in order inside one try. An exception on one image leaves
     * that image and every later one in the list null.
     */
    private Image pauseImage = null;
    private Image starImage = null;
    private Image scoreImage = null;
    private Image rocketsIcon;
    private Image fireballIcon;
    private Image radarImage;
    private Image fuelImage = null;
    private Image fuelLineImage = null;
    private Image healthImage = null;
    private Image healthLineImage = null;
    /**
     * Index of the oldest missile still in flight. updateMissiles walks from here up to
     * missileCount − 1.
     */
    private int firstMissile = 6;
    /**
     * Index of the next slot to fire from. It only ever rises to launchLimit, which is 6 or 12.
     */
    private int missileCount = 0;
    /**
     * Yaw step in degrees for the exit approach. updateApproach cycles it 3, 2, 1, 0, 3, …
     */
    private int wobble = 5;
    private int animTimer = 0;
    /**
     * Screen coordinates returned by Resources. The last targetPos from draw's explosion pass also
     * anchors the boss health bar.
     */
    public int[] hudPos;
    public int[] targetPos;
    /**
     * Result of findTarget when the fireball is fired. −1 means the fireball flies straight ahead.
     */
    private int targetIndex = 0;
    public static boolean fireballActive = false;
    /**
     * End slot for the current volley, set in onKeyPressed to 12 when missileCount is 6 and to 6
     * when it is 12.
     */
    private int launchLimit;
    /**
     * Refilled to 60000 or 35000 ms and counted down by frame time in update. This class never
     * reads it.
     */
    private int timeLeft = 60000;
    /**
     * Health bar width in pixels, 0–46, where 46 means 100 health.
     */
    private static int healthWidth = 0;
    /**
     * Fuel bar width in pixels, 0–46. It loses one pixel per 1000 ms of fuelTimer, so a full bar
     * lasts about 46 seconds.
     */
    private int fuelWidth = 46;
    private int fuelTimer = 1000;
    /**
     * Records which landscape tile showed in the last normal-phase frame: 1 for tile 0 and 2 for
     * any other tile. The boss-phase placement reads it.
     */
    private int tileBeforeBoss = 0;
    public static int furthestLevel = 1;
    public static boolean aimLow = false;
    public static byte bossHealth = 0;
    /**
     * Lets the boss be positioned only once per boss phase. prepareScene sets it again for levels
     * above 1.
     */
    private boolean bossPending = true;
    /**
     * True when the pickup was armed at width 36, which refills fuel to 46. False when it was
     * armed at 15, which refills to 35.
     */
    private boolean firstRefill;
    /**
     * Gate for the '#' key. It is false while a fireball flies and restored when the flight ends.
     */
    private boolean canFire = true;
    /**
     * Gate for the '*' key. updateMissiles holds it false while a rocket flies, so only one rocket
     * is ever in the air.
     */
    private boolean canLaunch = true;

    public GameState() {
        fuelPickup = new Timer();
        try {
            pauseImage = Image.createImage("/Images/Pause.png");
            scoreImage = Image.createImage("/Images/Score.png");
            starImage = Image.createImage("/Images/Star.png");
            rocketsIcon = Image.createImage("/Images/Rockets.png");
            fireballIcon = Image.createImage("/Images/Fire-boll.png");
            radarImage = Image.createImage("/Images/Radar.png");
            fuelImage = Image.createImage("/Images/Fuel.png");
            fuelLineImage = Image.createImage("/Images/Fuel-line.png");
            healthImage = Image.createImage("/Images/Health.png");
            healthLineImage = Image.createImage("/Images/Health-line.png");

        } catch (Exception ex) {
            System.out.println("Missile power img");
        }
        // Fills all 24 slots, from index 23 down to 0, with 14 passed to each TileSprite.
        int index = 24;
        while (--index >= 0) {
            missiles[index] = new TileSprite(14);
        }
    }

    //****************************** Level Setup/reset ******************************//
    public final void reset() {
        switch (LevelSelectScreen.launchOffset) {
            case 35:
                // furthestLevel starts at 1, so this block runs only after other code has set it
                // to 0. It then also clears every power-up.
                if (furthestLevel == 0) {
                    furthestLevel = 1;
                    rocketActive = false;
                    fireballActive = false;
                    canFire = true;
                    rocketCount = 0;
                    fireballCount = 0;
                    rocketReady = false;
                    fireballReady = false;
                }
                break;
            case 45:
                landscape = new Landscape();
                break;
            case 65:
                //Create target objects
                switch (level) {
                    case 1:
                        targets[0] = new LevelData(5, 1);
                        targets[1] = new LevelData(5, 0);
                        targets[2] = new LevelData(7, 12);
                        targets[3] = new LevelData(7, 7);
                        targets[4] = new LevelData(6, 6);
                        targets[5] = new LevelData(6, 11);
                        break;
                    case 2:
                        targets[0] = new LevelData(6, 1);
                        targets[1] = new LevelData(6, 7);
                        targets[2] = new LevelData(10, 12);
                        targets[3] = new EnemyData(5, 6);
                        targets[4] = new EnemyData(5, 7);
                        targets[5] = new EnemyData(5, 11);
                        targets[6] = new EnemyData(5, 0);
                        break;
                    case 3:
                        targets[0] = new EnemyData(5, 7);
                        targets[1] = new EnemyData(5, 0);
                        targets[2] = new EnemyData(5, 6);
                        targets[4] = new EnemyData(1, 11);
                        targets[3] = new EnemyData(5, 12);
                        targets[5] = new LevelData(1, 7);
                        targets[6] = new EnemyData(5, 12);
                        break;
                    case 4:
                        targets[0] = new LevelData(2, 7);
                        targets[1] = new EnemyData(5, 7);
                        targets[2] = new EnemyData(5, 7);
                        targets[3] = new EnemyData(5, 12);
                        targets[4] = new EnemyData(5, 0);
                        targets[5] = new EnemyData(5, 12);
                        targets[6] = new EnemyData(5, 1);
                        break;
                    case 5:
                        targets[0] = new LevelData(5, 0);
                        targets[1] = new LevelData(5, 6);
                        targets[2] = new LevelData(6, 7);
                        targets[3] = new LevelData(2, 12);
                        targets[4] = new LevelData(5, 6);
                        targets[5] = new LevelData(3, 12);
                        targets[6] = new LevelData(6, 11);
                        break;
                }
                break;
            case 85:
                // Stage 85 calls methods on the objects created at stage 65 for the same level, so
                // stage 65 must have run first.
                switch (level) {
                    case 1:
                        targets[0].spawn((byte) 0, 200);
                        targets[1].spawn((byte) 0, 200);
                        targets[2].spawn((byte) 1, 300);
                        targets[3].spawn((byte) 1, 300);
                        targets[4].spawn((byte) 2, 300);
                        targets[5].spawn((byte) 7, 1000);
                        // background is the clear colour of this level in render3D.
                        background.setColor(0x00b5ba00);
                        break;
                    case 2:
                        targets[0].spawn((byte) 2, 300);
                        targets[1].spawn((byte) 2, 300);
                        targets[2].spawn((byte) 3, 400);
                        targets[3].spawn((byte) 0, 200);
                        targets[4].spawn((byte) 1, 200);
                        targets[5].spawn((byte) 2, 300);
                        targets[6].spawn((byte) 11, 1000);
                        background.setColor(0x00b07741);
                        break;
                    case 3:
                        targets[0].spawn((byte) 4, 300);
                        targets[1].spawn((byte) 5, 200);
                        targets[2].spawn((byte) 3, 200);
                        targets[3].spawn((byte) 6, 200);
                        targets[4].spawn((byte) 7, 400);
                        targets[5].spawn((byte) 4, 500);
                        targets[6].spawn((byte) 13, 1500);
                        background.setColor(0x003B8EB6);
                        break;
                    case 4:
                        targets[0].spawn((byte) 5, 500);
                        targets[1].spawn((byte) 8, 200);
                        targets[2].spawn((byte) 2, 300);
                        targets[3].spawn((byte) 0, 200);
                        targets[4].spawn((byte) 9, 400);
                        targets[5].spawn((byte) 10, 400);
                        targets[6].spawn((byte) 12, 1000);
                        background.setColor(0x00f1faff);
                        break;
                    case 5:
                        targets[0].spawn((byte) 2, 300);
                        targets[1].spawn((byte) 0, 200);
                        targets[2].spawn((byte) 3, 400);
                        targets[3].spawn((byte) 5, 500);
                        targets[4].spawn((byte) 4, 400);
                        targets[5].spawn((byte) 6, 400);
                        targets[6].spawn((byte) 7, 1000);
                        background.setColor(0x00515702);
                        break;
                }
                // Asks the application to refresh once the targets are spawned and the colour is
                // set.
                ScreenManager.app.refresh();
                break;
        }
    }

    /**
     * Staged like reset. At 95 it refills boss health, fuel, timers and missile slots. At 125
     * it applies per-level counters and target ranges. Once launchOffset passes the screen width,
     * it also resets the camera and the player.
     */
    public final void prepareScene() {
        switch (LevelSelectScreen.launchOffset) {
            // Stage 95 is the per-attempt refill: boss durability and bossHealth go back to 100,
            // and fuel, health, timers, tiles and missile slots are restored.
            case 95:
                switch (level) {
                    case 1:
                        targets[5].durability = 100;
                        bossHealth = 100;
                        break;
                    default:
                        // This branch already excludes level 1, so the level > 1 test only skips
                        // levels of 0 or below. bossPending is re-armed here so update can place
                        // the boss again.
                        if (level > 1) {
                            bossPending = true;
                            targets[6].durability = 100;
                            bossHealth = 100;
                        }
                        break;
                }
                rollAngle = 0;
                fuelWidth = 46;
                timeLeft = 60000;
                fuelTimer = 1000;
                fuelPickup.start();
                fuelPickup.stop();
                Enemy.loadLevel(level);
                targets[0].reset();
                health = 100.0F;
                healthWidth = 46;
                Landscape.resetTileIndex();
                // Both indices start at 6 so the in-flight window is empty. The first launch press
                // sees missileCount 6 and sets launchLimit to 12, which makes slots 6–11 the first
                // volley.
                firstMissile = 6;
                missileCount = 6;
                landscape.layoutTiles();
                // Parks all 24 missiles, twin slots included, at (0, 6, 0) before the next run.
                int index = 24;
                while (--index >= 0) {
                    missiles[index].setPosition(0.0F, 6.0F, 0.0F);
                }
                if (rocket != null) {
                    rocket.setPosition(0.0F, 0.0F, 0.0F);
                }
                // Clears held steering and boost so keys held over from the previous attempt do
                // not act at the start.
                turningRight = false;
                turningLeft = false;
                boosting = false;
                // Replaying a level below the furthest one reached clears every power-up. It keeps
                // twin mode at 1 only if it was positive, then lowers furthestLevel to this level.
                // For example, twinMode 2 becomes 1.
                if (level < furthestLevel) {
                    canLaunch = true;
                    rocketActive = false;
                    fireballActive = false;
                    canFire = true;
                    rocketCount = 0;
                    fireballCount = 0;
                    rocketReady = false;
                    fireballReady = false;
                    if (twinMode > 0) {
                        twinMode = 1;
                    } else {
                        twinMode = 0;
                    }
                    furthestLevel = level;
                }
                break;
            case 125:
                // levelReset is set when the player is lost in render3D. This undoes boss
                // transforms on levels 1 and 5, and clears every power-up including twin mode and
                // autoAim.
                if (levelReset) {
                    if (level == 1) {
                        targets[5].model.resetTransform();
                        targets[5].model.scale(0.06F, 0.06F, 0.06F);
                    } else if (level == 5) {
                        targets[6].model.resetTransform();
                        targets[6].model.scale(0.06F, 0.06F, 0.06F);
                    }
                    canLaunch = true;
                    rocketActive = false;
                    fireballActive = false;
                    canFire = true;
                    rocketCount = 0;
                    fireballCount = 0;
                    rocketReady = false;
                    fireballReady = false;
                    twinMode = 0;
                    autoAim = false;
                    fuelPickup.stop();
                    levelReset = false;
                }
                // phase and targetsLeft start at the same per-level value (25, 26, 30, 35 or 26).
                // update treats phase > 1 as the normal run, 1 as the boss fight and 0 as the exit
                // approach.
                switch (level) {
                    case 1:
                        phase = 25;
                        targetsLeft = 25;
                        kills = 0;
                        targets[0].setState((byte) 0, (byte) 4);
                        targets[1].setState((byte) 5, (byte) 9);
                        targets[2].setState((byte) 10, (byte) 14);
                        targets[3].setState((byte) 15, (byte) 19);
                        targets[4].setState((byte) 20, (byte) 23);
                        targets[5].setState((byte) 24, (byte) 24);
                        boundA = 15;
                        boundB = 9;
                        break;
                    case 2:
                        phase = 26;
                        targetsLeft = 26;
                        kills = 0;
                        targets[0].setState((byte) 0, (byte) 2);
                        targets[1].setState((byte) 3, (byte) 5);
                        targets[2].setState((byte) 6, (byte) 8);
                        targets[3].setState((byte) 0, (byte) 6);
                        targets[4].setState((byte) 7, (byte) 13);
                        targets[5].setState((byte) 14, (byte) 15);
                        targets[6].setState((byte) 16, (byte) 16);
                        boundA = 16;
                        boundB = 10;
                        break;
                    case 3:
                        phase = 30;
                        targetsLeft = 30;
                        kills = 0;
                        targets[0].setState((byte) 0, (byte) 3);
                        targets[1].setState((byte) 4, (byte) 7);
                        targets[2].setState((byte) 8, (byte) 11);
                        targets[3].setState((byte) 12, (byte) 21);
                        targets[4].setState((byte) 22, (byte) 25);
                        targets[5].setState((byte) 0, (byte) 2);
                        targets[6].setState((byte) 26, (byte) 26);
                        boundA = 10;
                        boundB = 19;
                        break;
                    case 4:
                        phase = 35;
                        targetsLeft = 35;
                        kills = 0;
                        targets[0].setState((byte) 0, (byte) 3);
                        targets[1].setState((byte) 0, (byte) 6);
                        targets[2].setState((byte) 7, (byte) 12);
                        targets[3].setState((byte) 13, (byte) 18);
                        targets[4].setState((byte) 19, (byte) 23);
                        targets[5].setState((byte) 24, (byte) 29);
                        targets[6].setState((byte) 30, (byte) 30);
                        boundA = 10;
                        boundB = 24;
                        break;
                    case 5:
                        phase = 26;
                        targetsLeft = 26;
                        kills = 0;
                        targets[0].setState((byte) 0, (byte) 2);
                        targets[1].setState((byte) 3, (byte) 7);
                        targets[2].setState((byte) 8, (byte) 12);
                        targets[3].setState((byte) 13, (byte) 17);
                        targets[4].setState((byte) 18, (byte) 21);
                        targets[5].setState((byte) 22, (byte) 24);
                        targets[6].setState((byte) 25, (byte) 25);
                        boundA = 18;
                        boundB = 23;
                        break;
                }
                break;
        }
        // Runs on every call once launchOffset exceeds width, not just once. The far clip plane is
        // 20 on level 5 and 10 elsewhere.
        if (LevelSelectScreen.launchOffset > width) {
            if (level == 5) {
                Camera.reset();
                Camera.setPerspective(63.0F, 0.1F, 20.0F);
            } else {
                Camera.reset();
                Camera.setPerspective(63.0F, 0.1F, 10.0F);
            }
            // Elements 3, 7 and 11 take the position, and element 3 is shifted with the player's x
            // in updatePlayer. 0.707 is the sine and cosine of 45°, so elements 5, 6, 9 and 10
            // form a 45° tilt about x.
            Camera.setElement(3, 0.0F);
            Camera.setElement(7, 7.3F);
            Camera.setElement(11, 0.6F);
            Camera.setElement(5, 0.707F);
            Camera.setElement(6, 0.707F);
            Camera.setElement(9, -0.707F);
            Camera.setElement(10, 0.707F);
            Camera.apply();
            // Both frame timestamps restart from now, together with the camera reset.
            frameStart = System.currentTimeMillis();
            lastFrameTime = frameStart;
            // The transform is rebuilt from identity each time, so repeated calls past the width
            // do not stack the scale or the 35° tilt.
            player.resetTransform();
            player.scale(0.059F, 0.09F, 0.059F);
            player.setPosition(0.0F, 6.0F, -0.1F);
            player.rotate(35.0F, -1.0F, 0.0F, 0.0F);
            // A value above 1000 is left over from the death animation. Dropping it back to 100
            // restarts the normal loop, which render3D keeps between 100 and 400.
            if (player.animTime > 1000) {
                player.animTime = 100;
            }
        }
        // Dropping the debris makes updateDebris build fresh objects the next time the player is
        // damaged.
        if (debrisA != null) {
            debrisA = null;
            debrisB = null;
            debrisC = null;
        }
    }

    /**
     * Per-frame logic. The order is fuel and pickup bookkeeping, then speeds, then steering and
     * launch, then targets and collisions for the current phase.
     */
    public final void update() {
        beginFrame();
        timeLeft -= frameTime;
        fuelTimer -= frameTime;
        animTimer += frameTime;
        // animTimer cycles 0–600 ms. draw shows low bars only for 0 < animTimer ≤ 300, so they
        // blink at about half duty.
        if (animTimer > 600) {
            animTimer = 0;
        }
        // Fuel drains only while phase > 0, so it holds during the exit approach. With fuelWidth
        // 46 and 1000 ms per pixel, an unbroken run empties it in about 46 s.
        if (fuelTimer <= 0 && fuelWidth > 0 && phase > 0) {
            fuelWidth--;
            fuelTimer = 1000;
        }
        // The fuel pickup arms once when fuel reaches 36 and again at 15. firstRefill records
        // which of the two armed it, and that decides the refill below.
        if (fuelWidth == 36 && !fuelPickup.running) {
            fuelPickup.running = true;
            firstRefill = true;
        } else if (fuelWidth == 15 && !fuelPickup.running) {
            fuelPickup.running = true;
            firstRefill = false;
        }
        // The timer's finished flag is read and cleared just below, so each completion refills
        // once.
        fuelPickup.tick();
        if (fuelPickup.finished) {
            fuelPickup.finished = false;
            // The first pickup, armed at width 36, gives a full 60000 ms and 46 pixels. The
            // second, armed at 15, gives 35000 ms and 35 pixels.
            if (firstRefill) {
                timeLeft = 60000;
                fuelWidth = 46;
            } else {
                timeLeft = 35000;
                fuelWidth = 35;
            }
            if (fuelWidth >= 40) {
                fuelWidth = 46;
            }
        }
        // Speeds are per millisecond of frame time. For a 56 ms frame, the normal value is 56/1792
        // = 0.03125. With boosting it is 56/800 = 0.07, so both scroll speed and LevelData speed
        // grow by a factor of 2.24 in that mode.
        LevelData.frameSpeed = frameTime / 1792.0F;
        if (boosting) {
            Landscape.scrollSpeed = frameTime / 800.0F;
            LevelData.frameSpeed = frameTime / 800.0F;
        } else {
            Landscape.scrollSpeed = frameTime / 1792.0F;
        }
        // EnemyData always moves at the scroll speed. LevelData gets the boosted speed too, but it
        // is computed separately from the same frame time.
        EnemyData.frameSpeed = Landscape.scrollSpeed;
        updatePlayer();
        // In the normal run, only slots 0–4 are updated on level 1, because slot 5 is its boss and
        // waits for phase 1. On later levels slot 5 joins them.
        if (phase > 1) {
            landscape.scrollTiles();
            targets[0].update();
            targets[1].update();
            targets[2].update();
            targets[3].update();
            targets[4].update();
            // Only targets whose status is Enemy.COL_WEAPON are hit-tested. Dead or inactive ones
            // are still updated but skip the missile, rocket and fireball checks.
            if (targets[0].status == Enemy.COL_WEAPON) {
                updateTarget(0);
            }
            if (targets[1].status == Enemy.COL_WEAPON) {
                updateTarget(1);
            }
            if (targets[2].status == Enemy.COL_WEAPON) {
                updateTarget(2);
            }
            if (targets[3].status == Enemy.COL_WEAPON) {
                updateTarget(3);
            }
            if (targets[4].status == Enemy.COL_WEAPON) {
                updateTarget(4);
            }
            if (level > 1) {
                targets[5].update();
                if (targets[5].status == Enemy.COL_WEAPON) {
                    updateTarget(5);
                }
            }
            fuelPickup.check();
            // This is re-evaluated every normal-phase frame, so the value left over is from the
            // last frame before phase drops to 1.
            if (Landscape.tileIndex == 0) {
                tileBeforeBoss = 1;
            } else {
                tileBeforeBoss = 2;
            }
        } else if (phase == 1) {//Boss phase
            // In the boss phase, slots 0–4 keep updating but are no longer hit-tested.
            for (int index = 0; index < 5; index++) {
                targets[index].update();
            }
            if (level > 1) {
                targets[5].update();
                // Level 5's boss is not repositioned here. On levels 2 and 4 it goes to z −31 if
                // tile 1 came after tile 0, or to z −26 if tile 0 came after another tile. Level 3
                // always uses (0.7, 5.35, −24).
                if (level != 5) {
                    switch (tileBeforeBoss) {
                        case 1:
                            // The boss is placed once, on the first frame the landscape shows the
                            // other tile from the one recorded in tileBeforeBoss.
                            if (Landscape.tileIndex == 1 && bossPending) {
                                if (level == 3) {
                                    targets[6].model.setPosition(0.7F, 5.35F, -24.0F);
                                    bossPending = false;
                                } else {
                                    targets[6].model.setPosition(0.0F, 5.2F, -31.0F);
                                    bossPending = false;
                                }
                            }
                            break;
                        case 2:
                            if (Landscape.tileIndex == 0 && bossPending) {
                                if (level == 3) {
                                    targets[6].model.setPosition(0.7F, 5.35F, -24.0F);
                                    bossPending = false;
                                } else {
                                    targets[6].model.setPosition(0.0F, 5.2F, -26.0F);
                                    bossPending = false;
                                }
                            }
                            break;
                    }
                }
                targets[6].update();
                if (targets[6].status == Enemy.COL_WEAPON) {
                    updateTarget(6);
                }
                // Once the boss is nearer than z −5 (−4 for level 1's slot-5 boss), the scroll
                // speed is zeroed for the scrollTiles call at the end of this branch. Targets have
                // already been updated with this frame's speed.
                if (targets[6].model.getCoord(2) > -5.0F) {
                    Landscape.scrollSpeed = 0.0F;
                }
            } else {
                targets[5].update();
                if (targets[5].status == Enemy.COL_WEAPON) {
                    updateTarget(5);
                }
                if (targets[5].model.getCoord(2) > -4.0F) {
                    Landscape.scrollSpeed = 0.0F;
                }
            }
            fuelPickup.check();
            
            landscape.scrollTiles();
        } else {
            updateApproach();
            turningLeft = false;
            turningRight = false;
            launching = false;
            missileCount = 0;
            firstMissile = 0;
        }

    }

    public final void draw() {
        // Draws the HUD in screen pixels on top of the frame that render3D has already drawn.
        font.drawTimeValue(displayTime, width - 10, 60);
        graphics.drawImage(pauseImage, width - pauseImage.getWidth(), height - pauseImage.getHeight(), Graphics.LEFT | Graphics.TOP);
        graphics.drawImage(radarImage, 0, height - 45, Graphics.LEFT | Graphics.TOP);
        // Score
        graphics.drawImage(scoreImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        font.drawNumber(Enemy.score, 57, -2);
        //Fuel
        if (fuelWidth < 15 && animTimer > 0 && animTimer <= 300) {
            graphics.drawImage(fuelImage, width - 71, 0, 0);
            graphics.drawRegion(fuelLineImage, 0, 0, fuelWidth, 15, Sprite.TRANS_NONE, width - 49, 3, 0);
        } else if (fuelWidth >= 15) {
            graphics.drawImage(fuelImage, width - 71, 0, 0);
            graphics.drawRegion(fuelLineImage, 0, 0, fuelWidth, 15, Sprite.TRANS_NONE, width - 49, 3, 0);
        }
        //Health
        if (healthWidth < 15 && animTimer > 0 && animTimer <= 300) {
            graphics.drawImage(healthImage, 43, height - 21, Graphics.LEFT | Graphics.TOP);
            graphics.drawRegion(healthLineImage, 0, 0, healthWidth, 15, Sprite.TRANS_NONE, 66, height - 18, Graphics.LEFT | Graphics.TOP);
        } else if (healthWidth >= 15) {
            graphics.drawImage(healthImage, 43, height - 21, Graphics.LEFT | Graphics.TOP);
            graphics.drawRegion(healthLineImage, 0, 0, healthWidth, 15, Sprite.TRANS_NONE, 66, height - 18, Graphics.LEFT | Graphics.TOP);
        }
        //Star
        graphics.drawImage(starImage, 0, scoreImage.getHeight(), Graphics.LEFT | Graphics.TOP);
        font.drawNumber(MenuScreen.stars, 32, scoreImage.getHeight() - 2);
        //Rockets
        if (rocketReady && rocketCount != 1) {
            graphics.drawImage(rocketsIcon, width - rocketsIcon.getWidth(), fuelImage.getHeight(), Graphics.LEFT | Graphics.TOP);
            font.drawNumber(rocketCount - 1, width - rocketsIcon.getWidth() + 48, fuelImage.getHeight() - 2);
        }
        //Fireball
        if (fireballReady && fireballCount != 1) {
            graphics.drawImage(fireballIcon, width - fireballIcon.getWidth(), fuelImage.getHeight() + rocketsIcon.getHeight(), Graphics.LEFT | Graphics.TOP);
            font.drawNumber(fireballCount - 1, width - fireballIcon.getWidth() + 15, fuelImage.getHeight() + rocketsIcon.getHeight() - 2);
        }
        //Player radar
        if (phase > 0) {
            hudPos = Resources.toRadar(player.getCoord(0), player.getCoord(1), player.getCoord(2));
            graphics.setColor(0x00050952);
            graphics.fillRect(hudPos[0] - (width >> 1) + 20, hudPos[1] + 40, 5, 5);
        }
        //Target radar
        graphics.setColor(255, 0, 0);
        int index = 0;
        // Radar dots cover slots 0–5. A target below y 5.5 shows within z −8, with a vertical
        // offset of −30. A target above y 5.5 shows within z −6, with an offset of −25. A target
        // at exactly y 5.5 gets no dot.
        while (index < 6) {
            if (targets[index].status == Enemy.COL_WEAPON) {
                targetPos = Resources.toTargetRadar(targets[index].model.getCoord(0), targets[index].model.getCoord(1), targets[index].model.getCoord(2));
                if (targets[index].model.getCoord(1) < 5.5F) {
                    if (targets[index].model.getCoord(2) > -8.0F) {
                        graphics.fillRect(targetPos[0] - (width >> 1) + 20, targetPos[1] + (height >> 1) - 30, 5, 5);
                    }
                } else if (targets[index].model.getCoord(1) > 5.5F) {
                    if (targets[index].model.getCoord(2) > -6.0F) {
                        graphics.fillRect(targetPos[0] - (width >> 1) + 20, targetPos[1] + (height >> 1) - 25, 5, 5);
                    }
                }
            }
            index++;
        }
        //Boss radar
        if (level > 1) {
            if (targets[6].status == Enemy.COL_WEAPON) {
                targetPos = Resources.toTargetRadar(targets[6].model.getCoord(0), targets[6].model.getCoord(1), targets[6].model.getCoord(2));
                if (targets[6].model.getCoord(1) < 5.5F) {
                    if (targets[6].model.getCoord(2) > -8.0F) {
                        graphics.fillRect(targetPos[0] - (width >> 1) + 20, targetPos[1] + (height >> 1) - 30, 5, 5);
                    }
                } else if (targets[6].model.getCoord(1) > 5.5F) {
                    if (targets[6].model.getCoord(2) > -6.0F) {
                        graphics.fillRect(targetPos[0] - (width >> 1) + 20, targetPos[1] + (height >> 1) - 25, 5, 5);
                    }
                }
            }
        }
        //Explosion display
        for (index = 0; index < 6; index++) {
            targetPos = Resources.toScreen(targets[index].model.getCoord(0), targets[index].model.getCoord(1), targets[index].model.getCoord(2));
            if (targets[index].status == Enemy.COL_DEAD && targets[index].model.animTime < 2000) {
                graphics.drawRegion(FontRenderer.timeFontImage, 115, 0, 10, 14, Sprite.TRANS_NONE, targetPos[0] - 50, targetPos[1], 0);
                font.drawTimeValue(killPoints, targetPos[0], targetPos[1]);
            }
        }
        if (level > 1) {
            targetPos = Resources.toScreen(targets[6].model.getCoord(0), targets[6].model.getCoord(1), targets[6].model.getCoord(2));
            if (targets[6].status == Enemy.COL_DEAD && targets[6].model.animTime < 2000) {
                graphics.drawRegion(FontRenderer.timeFontImage, 115, 0, 10, 14, Sprite.TRANS_NONE, targetPos[0] - 50, targetPos[1], 0);
                font.drawTimeValue(killPoints, targetPos[0], targetPos[1]);
            }
        }
        // targetPos holds the last toScreen result, which is slot 6 on levels above 1 and slot 5
        // on level 1, so the bar follows that level's boss. Its width is bossHealth/2 + 2, so 100
        // gives 52, matching the 52-pixel outline.
        if (phase == 1) {
            graphics.setColor(0x00ff0000);
            graphics.fillRect(targetPos[0] + 15, targetPos[1] - 20, (bossHealth >> 1) + 2, 4);
            graphics.setColor(0x00FFCCFF);
            graphics.drawRect(targetPos[0] + 15, targetPos[1] - 20, 52, 4);
        }
    }
    
    /**
     * 3D pass. Draw order is tiles, targets, missiles, fuel pickup, then the player on top.
     */
    public final void render3D() {
        try {
            
            // releaseTarget in the finally block runs even when drawing throws, so the graphics
            // target is always unbound after this call.
            gfx3d.bindTarget(graphics);
            //pre-render
            gfx3d.clear(background);
            landscape.renderTiles();
            targets[0].draw();
            targets[1].draw();
            targets[2].draw();
            targets[3].draw();
            targets[4].draw();
            // Slot 5 is drawn on every level and slot 6 only on levels above 1, matching what
            // reset creates.
            targets[5].draw();
            if (level > 1) {
                targets[6].draw();
            }
            updateMissiles();
            fuelPickup.draw();
            //Player
            if (health > 20.0F && fuelWidth > 0) {
                if (player.animTime > 400) {
                    player.animTime = 100;
                }
                player.renderAnimated();
                player.animTime += frameTime;
            } else if (health < 21.0F && health > 1.2F && fuelWidth > 0) {
                if (player.animTime > 400) {
                    player.animTime = 100;
                }
                player.renderAnimated();
                player.animTime += frameTime;
                updateDebris();
            } else if (health <= 1.2F || fuelWidth <= 0) {
                player.animTime += 0.5F * frameTime;
                player.renderAnimated();
                updateDebris();
                if (player.animTime > 1400) {
                    Sound.stop();
                    MenuScreen.mode = 2;
                    MenuScreen.selection = 10;
                    player.animTime = 100;
                    leftSoftKey = 22;
                    rightSoftKey = 51;
                    rollAngle = 0;
                    rocketActive = false;
                    fireballActive = false;
                    canFire = true;
                    rocketCount = 0;
                    fireballCount = 0;
                    rocketReady = false;
                    fireballReady = false;
                    // Setting levelReset makes stage 125 of the next prepareScene undo boss
                    // transforms and clear twin mode and autoAim.
                    levelReset = true;
                    ScreenManager.currentScreen = 3;
                }
            }
        } catch (Exception ex) {
            System.out.println("Object" + ex);
        } finally {
            gfx3d.releaseTarget();
        }
    }

    public final void onKeyPressed(int key) {
        switch (key) {
            // Leaving for the menu clears held steering and boosting, since the matching key
            // release may never reach this screen.
            case -7://Menu
            // Negative codes are device key codes and character cases are keypad digits or
            // symbols. Both map to the same action.
            case -22:
                Sound.stop();
                leftSoftKey = 69;
                rightSoftKey = 69;
                MenuScreen.mode = 0;
                MenuScreen.selection = 0;
                ScreenManager.currentScreen = 3;
                boosting = false;
                turningLeft = false;
                turningRight = false;
                break;
            // These keys are handled by returning at once, without touching any state.
            case -6:
            case -21:
                return;
            case '6'://Right
            case -4:
                // Steering and boosting can start only while health is above 0. Once started, they
                // are cleared only by the matching release or a menu key.
                if (health > 0.0F) {
                    turningRight = true;
                }
                break;
            case -2:
            case '8':
                return;
            case '4'://Left
            case -3:
                if (health > 0.0F) {
                    turningLeft = true;
                }
                break;
            case '2'://Speed up
            case -1:
                if (health > 0.0F) {
                    boosting = true;
                }
                break;
            case -5://Launch missile
            case '5':
                // A new volley starts only when none is in progress. With missileCount 12 and the
                // earlier volley gone (firstMissile ≥ 12), both indices drop to 0 and launchLimit
                // 6 fires slots 0–5. If the earlier volley is still flying, launchMissile ends at
                // once because 12 is not below 6.
                if (!launching && health > 0.0F) {
                    launching = true;
                    if (missileCount == 6) {
                        launchLimit = 12;
                    } else if (missileCount == 12) {
                        launchLimit = 6;
                    }
                }
                if (firstMissile >= 12) {
                    firstMissile = 0;
                    missileCount = 0;
                }
                break;
            case '#':
                // The target is chosen at firing time from findTarget. With fireballCount 2, the
                // first press flies, leaving count 1. The next press drops the count to 0 and
                // clears readiness without a flight.
                if (fireballReady && canFire) {
                    targetIndex = findTarget();
                    fireball.setPosition(player.getCoord(0), player.getCoord(1), player.getCoord(2));
                    fireballCount--;
                    if (fireballCount != 0) {
                        fireballActive = true;
                    } else {
                        fireballActive = false;
                        fireballReady = false;
                        fireballCount = 0;
                    }
                }
                break;
            case '*':
                //Rocket
                if (rocketReady && canLaunch) {
                    rocket.setPosition(player.getCoord(0), player.getCoord(1), player.getCoord(2));
                    rocketCount--;
                    if (rocketCount != 0) {
                        rocketActive = true;
                    } else {
                        rocketReady = false;
                        canLaunch = false;
                        rocketCount = 0;
                        rocketActive = false;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releasing the fire key does nothing. A volley continues until launchMissile reaches
     * launchLimit.
     */
    public final void onKeyReleased(int key) {
        switch (key) {
            case '6'://Right
            case -4:
                turningRight = false;
                break;
            case '4':
            case -3:
                turningLeft = false;
                break;
            case -1:
            case '2'://Speed up
                boosting = false;
                break;
            case -7:
            case -6:
            default:
                break;
        }
    }

    //Launch missiles
    private void launchMissile() {
        if (missileCount < launchLimit) {
            // Single fire, also forced by singleFire. aimLow lowers the launch height from
            // 6.0 to 5.8.
            if (twinMode == 0 || singleFire) {
                if (aimLow) {
                    missiles[missileCount++].setPosition(player.getCoord(0), 5.8F, player.getCoord(2));
                } else {
                    missiles[missileCount++].setPosition(player.getCoord(0), 6.0F, player.getCoord(2));
                }
            } else if (!singleFire) {
                // Twin shots use slot i and i + 12, offset 0.08 to either side of the player's x,
                // and advance missileCount by one per pair.
                if (aimLow) {
                    missiles[missileCount].setPosition(player.getCoord(0) - 0.08F, 5.8F, player.getCoord(2));
                    missiles[missileCount + 12].setPosition(player.getCoord(0) + 0.08F, 5.8F, player.getCoord(2));
                    missileCount++;
                } else {
                    missiles[missileCount].setPosition(player.getCoord(0) - 0.08F, 6.0F, player.getCoord(2));
                    missiles[missileCount + 12].setPosition(player.getCoord(0) + 0.08F, 6.0F, player.getCoord(2));
                    missileCount++;
                }
            }
        } else {
            launching = false;
        }
    }

    /**
     * Moves and renders every in-flight missile, then the rocket and fireball. It is called from
     * render3D, so projectiles advance once per drawn frame.
     */
    private void updateMissiles() {
        // Twin slots move and render only when twinMode is nonzero. Each missile found past z −5.5
        // advances firstMissile by one, so the window shrinks from the oldest end as missiles
        // leave.
        for (int index = firstMissile; index < missileCount; index++) {
            missiles[index].move(0.0F, 0.0F, -5.5F);
            if (twinMode != 0) {
                missiles[index + 12].move(0.0F, 0.0F, -5.5F);
            }
            missiles[index].render();
            if (twinMode != 0) {
                missiles[index + 12].render();
            }
            if (missiles[index].getCoord(2) < -5.5F) {
                firstMissile++;
            }
        }
        //Rocket
        if (rocketActive) {
            canLaunch = false;
            rocket.translate(0.0F, -0.005F, -0.15F);
            rocket.animTime += frameTime;
            rocket.renderAnimated();
            if (rocket.getCoord(2) < -6.0F) {
                rocketActive = false;
                canLaunch = true;
                rocket.setPosition(player.getCoord(0), player.getCoord(1), player.getCoord(2));
            }
        }
        //Fireball 
        if (fireballActive) {
            canFire = false;
            // A locked fireball steers via steerFireball. On reaching the target it parks at
            // (0, 8, 0) and firing is re-enabled.
            if (targetIndex > -1) {
                if (steerFireball(targets[targetIndex].model)) {
                    fireballActive = false;
                    canFire = true;
                    fireball.setPosition(0.0F, 8.0F, 0.0F);
                }
            } else if (targetIndex == -1) {
                // An unlocked fireball flies straight ahead with its animation wrapped every 200
                // ms. Past z −3.5 the flight ends and targetIndex returns to 0.
                fireball.translate(0.0F, 0.0F, -0.2F);
                fireball.animTime += frameTime;
                fireball.renderAnimated();
                if (fireball.animTime >= 200) {
                    fireball.animTime = 0;
                }
                if (fireball.getCoord(2) < -3.5F) {
                    fireballActive = false;
                    targetIndex = 0;
                    canFire = true;
                    fireball.setPosition(0.0F, 8.0F, 0.0F);
                }
            }
            fireball.render();
            // Any fireball that leaves the band z −5.5..0 or falls below y 5 ends the flight and
            // parks. The parking spot itself lies inside these limits.
            if (fireball.getCoord(2) < -5.5F) {
                fireballActive = false;
                targetIndex = 0;
                canFire = true;
                fireball.setPosition(0.0F, 8.0F, 0.0F);
            } else if (fireball.getCoord(2) > 0.0F) {
                fireballActive = false;
                targetIndex = 0;
                canFire = true;
                fireball.setPosition(0.0F, 8.0F, 0.0F);
            } else if (fireball.getCoord(1) < 5.0F) {
                fireballActive = false;
                targetIndex = 0;
                canFire = true;
                fireball.setPosition(0.0F, 8.0F, 0.0F);
            }
        }
    }

    /**
     * Hit-tests one live target against every in-flight missile and then against the rocket and
     * fireball. Called from update only for targets with COL_WEAPON status.
     */
    private void updateTarget(int index) {
        for (int slot = firstMissile; slot < missileCount; slot++) {
            // Twin slots are tested only when autoAim is set. A missile that hits is parked at z
            // −15.5, beyond the −5.5 limit, so updateMissiles counts it as gone.
            if (autoAim && targets[index].checkMissileHit(slot + 12)) {
                missiles[slot + 12].setPosition(0.0F, 6.0F, -15.5F);
            }
            if (targets[index].checkMissileHit(slot)) {
                missiles[slot].setPosition(0.0F, 6.0F, -15.5F);
            }
        }
        //Rocket
        if (rocketActive && (level == 3 || level == 4 || level == 5)) {
            targets[index].collideRocket();
            if (targets[index].status == Enemy.COL_DEAD) {
                rocketActive = false;
                canLaunch = true;
                rocket.setPosition(player.getCoord(0), player.getCoord(1), player.getCoord(2));
            }
            if (targetsLeft == 1 && !rocketActive) {
                canLaunch = true;
            }
        }
        //Fireball 
        if (fireballActive && (level == 4 || level == 5)) {
            targets[index].collideFireball();
            if (targets[index].status == Enemy.COL_DEAD) {
                fireballActive = false;
                fireballReady = true;
                canFire = true;
                fireball.setPosition(player.getCoord(0), player.getCoord(1), player.getCoord(2));
            }
            if (targetsLeft == 1 && !fireballActive) {
                canFire = true;
                fireballReady = true;
            }
        }
    }

    /**
     * Creates the three debris objects together on first use and renders them each frame while the
     * player is damaged or dying.
     */
    private final void updateDebris() {
        if (debrisA == null) {
            debrisA = new Debris();
            debrisB = new Debris();
            debrisC = new Debris();
        }
        debrisA.render();
        debrisB.render();
        debrisC.render();
    }

    private final void updatePlayer() {
        // Each frame of a held turn is one step of 0.07 in x with a 2° roll. Holding left for 13
        // frames from rest reaches rollAngle −13, having moved the player 0.91 and camera element
        // 3 by −0.39, and further frames do nothing.
        if (turningLeft && rollAngle > -13) {
            rollAngle--;
            player.translate(-0.07F, 0.0F, 0.0F);
            player.rotate(-2.0F, 0.0F, -0.3F, 1.0F);
            Camera.addElement(3, -0.03F);
            Camera.apply();
        }
        if (turningRight && rollAngle < 13) {
            rollAngle++;
            player.translate(0.07F, 0.0F, 0.0F);
            player.rotate(2.0F, 0.0F, -0.3F, 1.0F);
            Camera.addElement(3, 0.03F);
            Camera.apply();
        }
        // launchMissile runs before the boost step, so a shot fired this frame uses the player's z
        // from before the boost move.
        if (launching) {
            launchMissile();
        }
        // While boosting, the player edges forward to z −0.5. Otherwise the player
        // drifts back toward z 0 at 0.02 per frame.
        if (boosting) {
            if (player.getCoord(2) > -0.5F) {
                player.translate(0.0F, 0.0F, -0.02F);
            }
        } else if (player.getCoord(2) < 0.0F) {
            player.translate(0.0F, 0.0F, 0.02F);
        }
    }

    /**
     * Runs each frame of the exit approach, choosing a movement band by the player's z. Above z
     * −0.2 the player climbs and turns. Down to z −2 it climbs with a wobble. Between −2 and −3 it
     * leaves for screen 3 with menu mode 1 and selection 8, after releasing the level's targets.
     */
    private final void updateApproach() {
        if (player.getCoord(2) > -0.2F) {
            player.translate(0.0F, 0.0F, -0.05F);
            player.rotate(1.0F, 1.0F, 0.0F, 0.0F);
            player.translate(0.05F, 0.01F, -0.05F);
            player.rotate(-3.0F, 0.0F, 1.0F, 0.0F);
        } else if (player.getCoord(2) > -2.0F) {
            wobble--;
            // Counts down 3, 2, 1, 0 and wraps back to 3 after 0, giving a repeating yaw of those
            // degrees.
            wobble = wobble < 0 ? 3 : wobble;
            player.rotate(1.0F, 1.0F, 0.0F, 0.0F);
            player.translate(-0.03F, 0.01F, -0.05F);
            player.rotate(wobble, 0.0F, 1.0F, 0.0F);
        } else if (player.getCoord(2) > -3.0F) {
            Sound.stop();
            MenuScreen.mode = 1;
            MenuScreen.selection = 8;
            leftSoftKey = 22;
            rightSoftKey = 32;
            rollAngle = 0;
            clearTargets();
            ScreenManager.currentScreen = 3;
        }
    }

    /**
     * Returns the highest-index live target closer than z −6 (−8 unless aimLow), or −1 if
     * there is none.
     */
    private static int findTarget() {
        int index = 0;
        int end = -1;
        // Scans all seven slots including the boss in slot 6, and later matches overwrite earlier
        // ones.
        while (index <= 6) {
            if (aimLow) {
                if (targets[index].model.getCoord(2) > -6.0F && targets[index].status == Enemy.COL_WEAPON) {
                    end = index;
                }
            } else if (!aimLow && targets[index].model.getCoord(2) > -8.0F && targets[index].status == Enemy.COL_WEAPON) {
                end = index;
            }
            index++;
        }
        return end;
    }

    /**
     * Moves the fireball 20% of the x gap and 10% of the y and z gaps per call. It reports arrival
     * when the squared x–z distance is at most 0.02, so y is ignored. For a gap of (1, 0, −1) the
     * distance is 2 and the step is (0.2, 0, −0.1).
     */
    private static boolean steerFireball(Model3D target) {
        float x = target.getCoord(0) - fireball.getCoord(0);
        float y = target.getCoord(1) - fireball.getCoord(1);
        float z = target.getCoord(2) - fireball.getCoord(2);
        float distance = (x * x) + (z * z);
        float speed = 0.2F;
        fireball.translate(speed * x, 0.5F * speed * y, 0.5F * speed * z);
        return distance <= 0.2F * 0.2F * 0.5F;
    }
    
    /**
     * A negative amount deals damage, and health itself has no lower bound. The bar width is
     * truncated from health × 46 / 100, so health 50 gives 23 and any negative health gives 0.
     */
    public static final void addHealth(float amount) {
        health += amount;
        if (health > 100.0F) {
            health = 100.0F;
        }
        healthWidth = (int) (health * 46.0F / 100.0F);
        if (healthWidth < 0) {
            healthWidth = 0;
        }
    }

    //Release and null the active level objects
    public final void clearTargets() {
        // Releases and nulls the current level's targets so the next reset rebuilds them.
        // Level 1 owns only slots 0–5.
        landscape.releaseTiles();
        //Clear targets
        switch (level) {
            // Level 0 owns no targets, so only the landscape tiles are released.
            case 0:
                break;
            case 1:
                if (targets[0] != null) {
                    targets[0].release();
                }
                if (targets[1] != null) {
                    targets[1].release();
                }
                if (targets[2] != null) {
                    targets[2].release();
                }
                if (targets[3] != null) {
                    targets[3].release();
                }
                if (targets[4] != null) {
                    targets[4].release();
                }
                if (targets[5] != null) {
                    targets[5].release();
                }
                targets[0] = null;
                targets[1] = null;
                targets[2] = null;
                targets[3] = null;
                targets[4] = null;
                targets[5] = null;
                break;
            case 2:
                if (targets[0] != null) {
                    targets[0].release();
                }
                if (targets[1] != null) {
                    targets[1].release();
                }
                if (targets[2] != null) {
                    targets[2].release();
                }
                if (targets[3] != null) {
                    targets[3].release();
                }
                if (targets[4] != null) {
                    targets[4].release();
                }
                if (targets[5] != null) {
                    targets[5].release();
                }
                if (targets[6] != null) {
                    targets[6].release();
                }
                targets[0] = null;
                targets[1] = null;
                targets[2] = null;
                targets[3] = null;
                targets[4] = null;
                targets[5] = null;
                targets[6] = null;
                break;
            case 3:
                if (targets[0] != null) {
                    targets[0].release();
                }
                if (targets[1] != null) {
                    targets[1].release();
                }
                if (targets[2] != null) {
                    targets[2].release();
                }
                if (targets[3] != null) {
                    targets[3].release();
                }
                if (targets[4] != null) {
                    targets[4].release();
                }
                if (targets[5] != null) {
                    targets[5].release();
                }
                if (targets[6] != null) {
                    targets[6].release();
                }
                targets[0] = null;
                targets[1] = null;
                targets[2] = null;
                targets[4] = null;
                targets[3] = null;
                targets[5] = null;
                targets[6] = null;
                break;
            case 4:
                if (targets[0] != null) {
                    targets[0].release();
                }
                if (targets[1] != null) {
                    targets[1].release();
                }
                if (targets[2] != null) {
                    targets[2].release();
                }
                if (targets[3] != null) {
                    targets[3].release();
                }
                if (targets[4] != null) {
                    targets[4].release();
                }
                if (targets[5] != null) {
                    targets[5].release();
                }
                if (targets[6] != null) {
                    targets[6].release();
                }
                targets[0] = null;
                targets[1] = null;
                targets[2] = null;
                targets[3] = null;
                targets[4] = null;
                targets[5] = null;
                targets[6] = null;
                break;
            case 5:
                if (targets[0] != null) {
                    targets[0].release();
                }
                if (targets[1] != null) {
                    targets[1].release();
                }
                if (targets[2] != null) {
                    targets[2].release();
                }
                if (targets[3] != null) {
                    targets[3].release();
                }
                if (targets[4] != null) {
                    targets[4].release();
                }
                if (targets[5] != null) {
                    targets[5].release();
                }
                if (targets[6] != null) {
                    targets[6].release();
                }
                targets[0] = null;
                targets[1] = null;
                targets[2] = null;
                targets[3] = null;
                targets[4] = null;
                targets[5] = null;
                targets[6] = null;
                break;
        }
    }
}
