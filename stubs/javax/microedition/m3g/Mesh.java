/* Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. Only the
 * members the game calls; transforms are kept for real, drawing is left out. */
package javax.microedition.m3g;

public class Mesh extends Node {
    private final Appearance[] appearances;

    /** The stand-in's Loader makes a mesh with no vertex data, only its appearances. */
    Mesh(Appearance appearance) {
        appearances = new Appearance[] {appearance};
    }

    public Appearance getAppearance(int index) {
        return appearances[index];
    }
}
