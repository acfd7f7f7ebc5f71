package board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

/**
 * The board of a tile level: the board pattern, repeated, cut to the shape of the level's picture
 * (where the picture is transparent the board is too). The actor has the picture's size.
 */
public class JigsawBoardActor extends Actor implements Disposable {

    public Texture texture;

    /**
     * bgPixmap and imagePixmap are the whole pixmaps of the regions' textures.
     */
    public JigsawBoardActor(TextureRegion bg, Pixmap bgPixmap, TextureRegion image, Pixmap imagePixmap) {
        int width = image.getRegionWidth();
        int height = image.getRegionHeight();
        int bgWidth = bg.getRegionWidth();
        int bgHeight = bg.getRegionHeight();
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // getPixel returns RGBA8888, so the low byte is the picture's alpha.
                int alpha = imagePixmap.getPixel(image.getRegionX() + x, image.getRegionY() + y) & 0xff;
                if (alpha == 0) {
                    continue;
                }
                // The modulo repeats the pattern. For example, with a 64-wide pattern, x 130 reads
                // column 2.
                int c = bgPixmap.getPixel(bg.getRegionX() + x % bgWidth, bg.getRegionY() + y % bgHeight);
                // Keeps the board's colour and takes the lower of the two alphas, so either
                // transparency cuts the board.
                pixmap.drawPixel(x, y, (c & 0xffffff00) | Math.min(alpha, c & 0xff));
            }
        }
        texture = new Texture(pixmap);
        // The texture already holds the pixels, so the pixmap can be freed here.
        pixmap.dispose();
        setSize(width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Multiplying by parentAlpha lets a fading parent fade the board as well.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public void dispose() {
        // The texture belongs to this actor and is freed only here, so the owner must call
        // dispose.
        texture.dispose();
    }
}
