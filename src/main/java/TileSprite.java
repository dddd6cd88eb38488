import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Sprite3D;

/**
 * A flat picture in the 3D scene: one 32x32 tile of the sprite sheet, 4 tiles a row. Tiles 0 to
 * 12 are the targets' looks, 13 the enemies' default body, 14 the player's missile, 15 the fuel
 * pickup and 16 smoke.
 */
public final class TileSprite extends Model3D {
	private static final int SIZE = 32;
	private static Image sheet;
	private static final Image2D[] tiles = new Image2D[20];

	public TileSprite(int tile) {
		if (tiles[tile] == null) {
			try {
				if (sheet == null) {
					sheet = Image.createImage("/Images/sprites.png");
				}
				tiles[tile] = new Image2D(Image2D.RGBA, Image.createImage(sheet, tile % 4 * SIZE, tile / 4 * SIZE,
						SIZE, SIZE, Sprite.TRANS_NONE));
			} catch (Exception e) {
				System.out.println("sprites " + e);
			}
		}
		this.node = new Sprite3D(true, tiles[tile], new Appearance());
	}
}
