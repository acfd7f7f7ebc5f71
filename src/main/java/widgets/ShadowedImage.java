/*
 * Draws a texture region at the actor's bounds, optionally preceded by an offset, tinted copy as a
 * drop shadow.
 */
package widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.game.ShaderHub;

public class ShadowedImage extends com.badlogic.gdx.scenes.scene2d.Actor {

    public TextureRegion region;

    public float shadowOffsetX = 6, shadowOffsetY = -6 ;
    public Color shadowColor = Color.BLACK;
    public boolean shadowVisible;

    /**
     * Nothing here sets a size, so the region draws at whatever width and height the caller or a
     * layout sets later.
     */
    public ShadowedImage(TextureRegion region) {
        this.region = region;
        ShaderProgram shader = ShaderHub.getInstance().defaultShader;

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The shadow is drawn first so the image covers the overlap; its alpha is fixed at 0.3 and
        // ignores parentAlpha.
        if(shadowVisible) {
            batch.setColor(shadowColor.r, shadowColor.g, shadowColor.b, 0.3f);
            batch.draw(region, getX() + shadowOffsetX, getY() + shadowOffsetY, getWidth(), getHeight());
        }

        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        batch.draw(region, getX(), getY(), getWidth(), getHeight());

        batch.setShader(null);
    }

}
