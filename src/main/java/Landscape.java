/*
 * Builds a scrolling ground from reusable Model3D tiles chosen by the current GameState.level. The
 * constructor creates six models and loads that level's meshes and textures into them. layoutTiles
 * lines the tiles up receding along -z, scrollTiles pushes them toward +z on each call and moves
 * the tile at tileIndex to the back once it passes a threshold, and renderTiles draws them. Level
 * 3 uses six tiles: a water row in slots 0 to 2 and a tree row in slots 3 to 5 that move in pairs,
 * while the other levels use slots 0 to 2. levelType and tileIndex are static, so every instance
 * shares them.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;

public final class Landscape {

    private Model3D[] tiles = new Model3D[6];
    /**
     * Prefix for the mesh resource names; the textures come from absolute /Images/ paths instead.
     */
    private String basePath = "/Land/";
    /**
     * Copied from GameState.level by loadTextures and read by every switch below; a value outside
     * 1 to 5 makes each of those methods do nothing.
     */
    public static int levelType = 1;
    /**
     * Z distance added per scrollTiles call. Level 5 moves four times this, 0.06 per call.
     */
    public static float scrollSpeed = 0.015f;
    /**
     * Slot of the tile checked for recycling, cycling 0, 1, 2. In level 3, slot tileIndex + 3 is
     * recycled with it.
     */
    public static byte tileIndex = 0;

    /**
     * Creates all six models even for levels that use three, then loads the level's assets from
     * GameState.level, so that value must be set before construction.
     */
    public Landscape() {

        for (int i = 0; i <= 5; i++) {
            tiles[i] = new Model3D();
        }

        loadTextures();
    }

    private void loadTextures() {
        levelType = GameState.level;
        String texImagePath;
        Image2D texture;

        switch (levelType) {

            // Load selected theme
            case 1: {
                // Any failing image or mesh load jumps to the catch, which prints the error
                // without rethrowing and leaves that tile and any later ones without loaded data.
                try {

                    // Create texture from image
                    texImagePath = "/Images/greenhills_flip4.png";
                    // One Image2D is built and handed to all three tiles of the row.
                    texture = new Image2D(Image2D.RGBA, Image.createImage(texImagePath));

                    // Create tiles from the mesh data
                    tiles[0].load(basePath + "Hills_1.m3g", 1);
                    tiles[0].setTexture(texture);

                    tiles[1].load(basePath + "Hills_2.m3g", 1);
                    tiles[1].setTexture(texture);

                    tiles[2].load(basePath + "Hills_3.m3g", 1);
                    tiles[2].setTexture(texture);

                } catch (Exception err) {
                    System.out.println("Texture exception " + err);
                }

            }
            break;

            // Load selected theme
            case 2: {
                try {

                    // Create texture from image
                    texImagePath = "/Images/redhills_flip.png";
                    texture = new Image2D(Image2D.RGBA, Image.createImage(texImagePath));

                    // Create tiles from the mesh data
                    tiles[0].load(basePath + "Hills_1.m3g", 1);
                    tiles[0].setTexture(texture);

                    tiles[1].load(basePath + "Hills_2.m3g", 1);
                    tiles[1].setTexture(texture);

                    tiles[2].load(basePath + "Hills_3.m3g", 1);
                    tiles[2].setTexture(texture);
                } catch (Exception err) {
                    System.out.println("Texture exception " + err);
                }

            }
            break;

            // Load selected theme
            case 3: {
                try {

                    // Create texture from image
                    texImagePath = "/Images/water.png";
                    texture = new Image2D(Image2D.RGBA, Image.createImage(texImagePath));

                    // Create tiles from the mesh data
                    tiles[0].load(basePath + "water1.m3g", 1);
                    tiles[0].setTexture(texture);

                    tiles[1].load(basePath + "water2.m3g", 1);
                    tiles[1].setTexture(texture);

                    tiles[2].load(basePath + "water3.m3g", 1);
                    tiles[2].setTexture(texture);

                    // Add trees
                    texImagePath = "/Images/tree4.png";
                    // The tree row gets its own texture. A failure from here on leaves the already
                    // loaded water row in place.
                    texture = new Image2D(Image2D.RGBA, Image.createImage(texImagePath));

                    // Create tiles from the mesh data
                    tiles[3].load(basePath + "watertree1.m3g", 1);
                    tiles[3].setTexture(texture);

                    tiles[4].load(basePath + "watertree2.m3g", 1);
                    tiles[4].setTexture(texture);

                    tiles[5].load(basePath + "watertree3.m3g", 1);
                    tiles[5].setTexture(texture);

                } catch (Exception err) {
                    System.out.println("Texture exception " + err);
                }

            }
            break;

            // Load selected theme
            case 4: {
                try {

                    // Create texture from image
                    texImagePath = "/Images/snow_flip1.png";
                    texture = new Image2D(Image2D.RGBA, Image.createImage(texImagePath));

                    // Create tiles from the mesh data
                    tiles[0].load(basePath + "Hills_1.m3g", 1);
                    tiles[0].setTexture(texture);

                    tiles[1].load(basePath + "Hills_2.m3g", 1);
                    tiles[1].setTexture(texture);

                    tiles[2].load(basePath + "Hills_3.m3g", 1);
                    tiles[2].setTexture(texture);
                } catch (Exception err) {
                    System.out.println("Texture exception " + err);
                }

            }
            break;

            // Load selected theme
            case 5: {
                try {

                    // Create texture from image
                    texImagePath = "/Images/city-texture.png";
                    texture = new Image2D(Image2D.RGBA, Image.createImage(texImagePath));

                    // Create tiles from the mesh data
                    tiles[0].load(basePath + "City_1.m3g", 1);
                    tiles[0].setTexture(texture);

                    tiles[1].load(basePath + "City_2.m3g", 1);
                    tiles[1].setTexture(texture);

                    tiles[2].load(basePath + "City_3.m3g", 1);
                    tiles[2].setTexture(texture);

                } catch (Exception err) {
                    System.out.println("Texture exception " + err);
                }

            }
            break;

        }
    }

    public final void layoutTiles() {
        // resetTransform runs first so scrolled positions and earlier scaling are cleared. Levels
        // 1, 2 and 4 place three tiles at height 5.1 and z 0, -5.97 and -11.94, with tile 0 in
        // front.
        float z = 0.0f;

        switch (levelType) {
            case 1:

                z = 0.0f;

                for (int i = 0; i <= 2; i++) {
                    tiles[i].resetTransform();
                    tiles[i].setTranslation(0, 5.1f, z);
                    z += -5.97f;
                }
                break;

            case 2:

                z = 0.0f;

                for (int i = 0; i <= 2; i++) {
                    tiles[i].resetTransform();
                    tiles[i].setTranslation(0, 5.1f, z);
                    z += -5.97f;
                }
                break;

            case 3:

                z = 0.0f;

                // Level 3 spaces the rows 7 apart (z 0, -7, -14) at height 4.9 and scales x by
                // 0.77. Water tiles sit at x -2.3 and tree tiles at x -1.0, each pair sharing a z.
                for (int i = 0; i <= 2; i++) {
                    tiles[i].resetTransform();
                    tiles[i + 3].resetTransform();
                    tiles[i].setScale(0.77f, 1.0f, 1.0f);
                    tiles[i + 3].setScale(0.77f, 1.0f, 1.0f);
                    tiles[i].setTranslation(-2.3f, 4.9f, z);
                    tiles[i + 3].setTranslation(-1.0f, 4.9f, z);

                    z -= 7.0f;
                }
                break;
            case 4:

                z = 0.0f;

                for (int i = 0; i <= 2; i++) {
                    tiles[i].resetTransform();
                    tiles[i].setTranslation(0, 5.1f, z);
                    z += -5.97f;
                }
                break;

            case 5:

                z = 0.0f;

                // Level 5 uses longer city tiles at height 3.0, placed 11.69 apart: z 0, -11.69
                // and -23.38.
                for (int i = 0; i <= 2; i++) {
                    tiles[i].resetTransform();
                    tiles[i].setTranslation(0, 3.0f, z);
                    z += -11.69f;
                }

                break;
        }
    }

    /**
     * Expects layoutTiles and resetTileIndex to have run, so tile tileIndex is the frontmost. Each
     * call recycles at most one tile, and tiles cross the threshold in order 0, 1, 2.
     */
    public final void scrollTiles() {

        switch (levelType) {
            case 1:
                // tileZ is declared here, but the whole switch body is one scope, so the later
                // cases reuse it and assign it before reading.
                float tileZ = 0.0f;

                for (int i = 0; i <= 2; i++) {
                    tiles[i].translate(0.0f, 0.0f, scrollSpeed);
                }

                // tileIndex tracks tile position for recycling
                tileZ = tiles[tileIndex].getTranslation(2);

                // Check if a tile has passed behind, and recycle it
                if (tileZ > 3.5f) {

                    float depth = 5.1f;

                    // Keeping the overshoot holds the spacing near 5.97. When tile 0 first passes
                    // 3.5 at about 3.51, tile 2 is at about -8.43, and tile 0 goes to -16.4 + 2.01
                    // = -14.39, 5.96 behind it.
                    tiles[tileIndex].setTranslation(0, depth, -16.4f + (tileZ - 1.5f));

                    tileIndex++;

                    if (tileIndex > 2) {
                        tileIndex = 0;
                    }
                }
                break;

            case 2:
                tileZ = 0.0f;

                for (int i = 0; i <= 2; i++) {
                    tiles[i].translate(0.0f, 0.0f, scrollSpeed);
                }

                // tileIndex tracks tile position for recycling
                tileZ = tiles[tileIndex].getTranslation(2);

                // Check if a tile has passed behind, and recycle it
                if (tileZ > 3.5f) {

                    float depth = 5.1f;

                    tiles[tileIndex].setTranslation(0, depth, -16.4f + (tileZ - 1.5f));

                    tileIndex++;

                    if (tileIndex > 2) {
                        tileIndex = 0;
                    }
                }
                break;

            case 3:
                tileZ = 0.0f;

                for (int i = 0; i <= 5; i++) {
                    tiles[i].translate(0.0f, 0.0f, scrollSpeed);
                }

                // tileIndex tracks tile position for recycling
                tileZ = tiles[tileIndex].getTranslation(2);

                // Check if a tile has passed behind, and recycle it
                if (tileZ > 4.0f) {

                    float depth = 4.9f;

                    // Level 3 subtracts 1 and uses -20.03 as the base, keeping the gap near 7. A
                    // tile at 4.005 becomes 3.005 and moves to -17.025, 7.03 behind tile 2 at
                    // -9.995. Its tree partner in slot tileIndex + 3 moves to the same z.
                    tileZ -= 1;

                    tiles[tileIndex].setTranslation(-2.3f, depth, -20.03f + tileZ);
                    tiles[tileIndex + 3].setTranslation(-1.0f, depth, -20.03f + tileZ);

                    tileIndex++;

                    if (tileIndex > 2) {
                        tileIndex = 0;
                    }
                }
                break;
            case 4:
                tileZ = 0.0f;

                for (int i = 0; i <= 2; i++) {
                    tiles[i].translate(0.0f, 0.0f, scrollSpeed);
                }

                // tileIndex tracks tile position for recycling
                tileZ = tiles[tileIndex].getTranslation(2);

                // Check if a tile has passed behind, and recycle it
                if (tileZ > 3.5f) {

                    float depth = 5.1f;

                    tiles[tileIndex].setTranslation(0, depth, -16.4f + (tileZ - 1.5f));

                    tileIndex++;

                    if (tileIndex > 2) {
                        tileIndex = 0;
                    }
                }
                break;

            case 5:
                tileZ = 0.0f;

                for (int i = 0; i <= 2; i++) {
                    // Level 5 scrolls at four times scrollSpeed.
                    tiles[i].translate(0.0f, 0.0f, scrollSpeed * 4);
                }

                // tileIndex tracks tile position for recycling
                tileZ = tiles[tileIndex].getTranslation(2);

                // Check if a tile has passed behind, and recycle it
                if (tileZ > 5.5f) {

                    float depth = 3.0f;

                    // With threshold 5.5 and base -33.5, tile 0 at 5.52 moves to -29.48, which is
                    // 11.62 behind tile 2 at -17.86.
                    tiles[tileIndex].setTranslation(0, depth, -33.5f + (tileZ - 1.5f));

                    tileIndex++;

                    if (tileIndex > 2) {
                        tileIndex = 0;
                    }
                }
                break;
        }
    }

    /**
     * Draws only the slots the current level fills: all six for level 3, slots 0 to 2 otherwise.
     */
    public final void renderTiles() {

        switch (levelType) {

            case 1:
                tiles[0].render();
                tiles[1].render();
                tiles[2].render();
                break;

            case 2:
                tiles[0].render();
                tiles[1].render();
                tiles[2].render();
                break;

            case 3:
                tiles[0].render();
                tiles[1].render();
                tiles[2].render();
                tiles[3].render();
                tiles[4].render();
                tiles[5].render();
                break;
            case 4:
                tiles[0].render();
                tiles[1].render();
                tiles[2].render();
                break;

            case 5:
                tiles[0].render();
                tiles[1].render();
                tiles[2].render();
                break;

        }
    }

    /**
     * Sets tileIndex to 0 for levels 1 to 5 only. Call it alongside layoutTiles so recycling
     * starts with tile 0, the one layoutTiles puts in front.
     */
    public static void resetTileIndex() {
        switch (levelType) {
            case 1:
                tileIndex = 0;
                break;

            case 2:
                tileIndex = 0;
                break;

            case 3:
                tileIndex = 0;
                break;
            case 4:
                tileIndex = 0;
                break;

            case 5:
                tileIndex = 0;
                break;

        }
    }

    /**
     * Nulls only the slots the level uses, so slots 3 to 5 stay set outside level 3. After this
     * call, layoutTiles, scrollTiles and renderTiles on this instance would throw
     * NullPointerException, because they dereference those slots.
     */
    public final void releaseTiles() {

        switch (levelType) {
            case 1:
                tiles[0] = null;
                tiles[1] = null;
                tiles[2] = null;
                break;

            case 2:
                tiles[0] = null;
                tiles[1] = null;
                tiles[2] = null;
                break;

            case 3:
                tiles[0] = null;
                tiles[1] = null;
                tiles[2] = null;
                tiles[3] = null;
                tiles[4] = null;
                tiles[5] = null;
                break;
            case 4:
                tiles[0] = null;
                tiles[1] = null;
                tiles[2] = null;
                break;

            case 5:
                tiles[0] = null;
                tiles[1] = null;
                tiles[2] = null;
                break;

        }
    }
}
