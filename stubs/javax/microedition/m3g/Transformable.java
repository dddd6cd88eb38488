/* Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. Only the
 * members the game calls; transforms are kept for real, drawing is left out. */
package javax.microedition.m3g;

public abstract class Transformable extends Object3D {
    private final float[] translation = new float[3];
    private final float[] scale = {1.0f, 1.0f, 1.0f};
    /** Orientation as a unit quaternion x, y, z, w. */
    private final float[] orientation = {0.0f, 0.0f, 0.0f, 1.0f};

    public void setTranslation(float tx, float ty, float tz) {
        translation[0] = tx;
        translation[1] = ty;
        translation[2] = tz;
    }

    public void translate(float tx, float ty, float tz) {
        translation[0] += tx;
        translation[1] += ty;
        translation[2] += tz;
    }

    public void getTranslation(float[] xyz) {
        System.arraycopy(translation, 0, xyz, 0, 3);
    }

    public void setScale(float sx, float sy, float sz) {
        scale[0] = sx;
        scale[1] = sy;
        scale[2] = sz;
    }

    public void scale(float sx, float sy, float sz) {
        scale[0] *= sx;
        scale[1] *= sy;
        scale[2] *= sz;
    }

    public void setOrientation(float angle, float ax, float ay, float az) {
        orientation[0] = 0.0f;
        orientation[1] = 0.0f;
        orientation[2] = 0.0f;
        orientation[3] = 1.0f;
        postRotate(angle, ax, ay, az);
    }

    /** Multiplies the orientation by a rotation of angle degrees about the axis. */
    public void postRotate(float angle, float ax, float ay, float az) {
        float length = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        if (angle == 0.0f || length == 0.0f) {
            return;
        }
        double half = Math.toRadians(angle) / 2;
        float s = (float) Math.sin(half) / length;
        float bx = ax * s, by = ay * s, bz = az * s, bw = (float) Math.cos(half);
        float x = orientation[0], y = orientation[1], z = orientation[2], w = orientation[3];
        orientation[0] = w * bx + x * bw + y * bz - z * by;
        orientation[1] = w * by - x * bz + y * bw + z * bx;
        orientation[2] = w * bz + x * by - y * bx + z * bw;
        orientation[3] = w * bw - x * bx - y * by - z * bz;
    }
}
