/*
 * Progress bar that draws a background region across its full bounds, then a fill cropped from
 * progressRegion in proportion to getPercent. Horizontal fill grows from the left edge and shows
 * the left part of the region; vertical fill grows from the bottom and shows the bottom part. Each
 * layer's color combines the bar's own color for that layer with the actor alpha and parent alpha.
 * A null region skips its layer.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

/**
 * Progress bar based on two texture regions.
 */
public class TextureProgressBar extends BaseProgressBar {
    public TextureRegion backgroundRegion;
    public TextureRegion progressRegion;

    public TextureProgressBar(float progress0, TextureRegion baR, TextureRegion proR) {
        super(progress0);
        this.backgroundRegion = baR;
        this.progressRegion = proR;
    }

    @Override
    public void drawBackground(Batch batch, float parentAlpha) {
        if (backgroundRegion != null) {
            Color c = this.backgroundColor;
            batch.setColor(c.r, c.g, c.b, c.a * getColor().a * parentAlpha);
            batch.draw(backgroundRegion, getX(), getY(), getWidth(), getHeight());
        }
    }

    @Override
    public void drawHorizontalProgress(Batch batch, float parentAlpha) {
        if (progressRegion != null) {
            Color c = this.progressColor;
            batch.setColor(c.r, c.g, c.b, c.a * getColor().a * parentAlpha);
            Texture t = progressRegion.getTexture();
            // Drawn width and source crop both scale with percent, so the texture is cut rather
            // than squeezed; e.g. 0.25 of a 200-pixel region samples 50 pixels into a quarter of
            // the width.
            batch.draw(t, getX(), getY(),
                    getWidth() * getPercent(), getHeight(),
                    progressRegion.getRegionX(), progressRegion.getRegionY(),
                    (int) (progressRegion.getRegionWidth() * getPercent()), progressRegion.getRegionHeight(),
                    false, false
            );

        }
    }

    @Override
    public void drawVerticalProgress(Batch batch, float parentAlpha) {
        if (progressRegion != null) {
            Color c = this.progressColor;
            batch.setColor(c.r, c.g, c.b, c.a * getColor().a * parentAlpha);
            Texture t = progressRegion.getTexture();
            // Texture rows grow downward, so the crop starts (1 - percent) of the way down to keep
            // the region's bottom; e.g. a 100-high region at 0.3 starts 70 down and takes 30.
            batch.draw(t, getX(), getY(),
                    getWidth(), getHeight() * getPercent(),
                    progressRegion.getRegionX(), progressRegion.getRegionY() + (int) (progressRegion.getRegionHeight() * (1 - getPercent())),
                    progressRegion.getRegionWidth(), (int) (progressRegion.getRegionHeight() * getPercent()),
                    false, false
            );
        }
    }
}
