/* Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. Only the
 * members the game calls; transforms are kept for real, drawing is left out. */
package javax.microedition.m3g;

public class Appearance extends Object3D {
    private final Texture2D[] textures = new Texture2D[2];

    public void setTexture(int index, Texture2D texture) {
        textures[index] = texture;
    }
}
