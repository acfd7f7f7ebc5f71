package jigsaw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.ActorFactory;

/**
 * The board of a jigsaw level: the level's picture, darkened, at its own size, so that the cell
 * (col, row) starts at (col * cellWidth, row * cellHeight) from its lower-left corner.
 */
public class JigsawBgImage extends Actor {

    public TextureRegion region;

    public JigsawBgImage(JigsawDefinition definition) {
        region = ActorFactory.loadTextureRegion(definition.getImage());
        // The size comes from the cell grid, not the texture, and draw stretches the region to fit
        // it.
        setSize(definition.cellWidth * definition.colCount, definition.cellHeight * definition.rowCount);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Scaling the colour by 0.3 darkens the picture to 30% brightness and keeps the actor's
        // alpha, so the pieces stand out against the board.
        batch.setColor(color.r * 0.3f, color.g * 0.3f, color.b * 0.3f, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        // Resets the tint so actors drawn later are not darkened.
        batch.setColor(1, 1, 1, 1);
    }
}
