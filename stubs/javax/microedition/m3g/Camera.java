/* Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. Only the
 * members the game calls; transforms are kept for real, drawing is left out. */
package javax.microedition.m3g;

public class Camera extends Node {
    private final float[] perspective = new float[4];

    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
        perspective[0] = fovy;
        perspective[1] = aspectRatio;
        perspective[2] = near;
        perspective[3] = far;
    }
}
