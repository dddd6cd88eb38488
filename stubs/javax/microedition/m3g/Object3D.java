/* Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. Only the
 * members the game calls; transforms are kept for real, drawing is left out. */
package javax.microedition.m3g;

public abstract class Object3D {
    private int userID;

    public Object3D find(int userID) {
        return this.userID == userID ? this : null;
    }

    /** Animation belongs to the renderer; the stand-in has no animation tracks. */
    public final int animate(int time) {
        return 0;
    }
}
