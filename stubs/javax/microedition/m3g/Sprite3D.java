/* Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. Only the
 * members the game calls; transforms are kept for real, drawing is left out. */
package javax.microedition.m3g;

public class Sprite3D extends Node {
    private final Image2D image;

    public Sprite3D(boolean scaled, Image2D image, Appearance appearance) {
        this.image = image;
    }
}
