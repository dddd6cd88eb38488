/* Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. Only the
 * members the game calls; transforms are kept for real, drawing is left out. */
package javax.microedition.m3g;

public class Background extends Object3D {
    private int color;

    public void setColor(int argb) {
        color = argb;
    }

    public int getColor() {
        return color;
    }
}
