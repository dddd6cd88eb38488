/* Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. Only the
 * members the game calls; transforms are kept for real, drawing is left out. */
package javax.microedition.m3g;

public class Texture2D extends Transformable {
    private final Image2D image;

    public Texture2D(Image2D image) {
        this.image = image;
    }
}
