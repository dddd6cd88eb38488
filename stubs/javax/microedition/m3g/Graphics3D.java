/* Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. Only the
 * members the game calls; transforms are kept for real, drawing is left out. */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {
    private static Graphics3D instance;
    private Graphics target;
    private Camera camera;

    public static Graphics3D getInstance() {
        if (instance == null) {
            instance = new Graphics3D();
        }
        return instance;
    }

    public void bindTarget(Object target) {
        if (this.target != null) {
            throw new IllegalStateException("a target is already bound");
        }
        this.target = (Graphics) target;
    }

    public void releaseTarget() {
        target = null;
    }

    /** Fills the bound target with the background colour. */
    public void clear(Background background) {
        if (target == null) {
            throw new IllegalStateException("no target bound");
        }
        target.setColor(background == null ? 0 : background.getColor());
        target.fillRect(0, 0, target.getClipX() + target.getClipWidth(), target.getClipY() + target.getClipHeight());
    }

    /** Draws nothing: the stand-in has no renderer. */
    public void render(Node node, Transform transform) {
        if (target == null) {
            throw new IllegalStateException("no target bound");
        }
    }

    public void setCamera(Camera camera, Transform transform) {
        this.camera = camera;
    }
}
