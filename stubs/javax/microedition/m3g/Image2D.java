/* Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. Only the
 * members the game calls; transforms are kept for real, drawing is left out. */
package javax.microedition.m3g;

import javax.microedition.lcdui.Image;

public class Image2D extends Object3D {
    public static final int RGBA = 100;

    private final int format;
    private final int width;
    private final int height;

    public Image2D(int format, Object image) {
        this.format = format;
        this.width = ((Image) image).getWidth();
        this.height = ((Image) image).getHeight();
    }
}
