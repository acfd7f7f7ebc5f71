/*
 * Progress bar that draws its track and fill as stretched nine-patches instead of plain regions.
 * setPatchInsets builds the fill patch from progressRegion and the track patch from
 * backgroundRegion, both with the same insets. The draw overrides read those patches and draw
 * nothing for a null patch. The fill is inset by half the padding on each side, and its length
 * follows getPercent but never drops below the sum of the insets on that axis.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class NinePatchProgressBar extends TextureProgressBar {
    public float paddingY;
    public float paddingX;

    public int patchLeft;
    public int patchRight;
    public int patchTop;
    public int patchBottom;

    public NinePatch backgroundPatch;
    public NinePatch barPatch;

    /**
     * padings supplies the total x then y padding; patchInsets supplies left, right, top, bottom
     * in pixels.
     */
    public NinePatchProgressBar(float progress0, TextureRegion background, TextureRegion progress, float[] padings, int[] patchInsets) {
        super(progress0, background, progress);

        if (padings != null) {
            paddingX = padings[0];
            paddingY = padings[1];
        }

        if (patchInsets != null) {
            setPatchInsets(patchInsets[0], patchInsets[1], patchInsets[2], patchInsets[3]);
        } else {
            // Default insets are a third of the fill region per axis by integer division, e.g. a
            // 30x12 region gives 10, 10, 4, 4.
            setPatchInsets(progress.getRegionWidth() / 3, progress.getRegionWidth() / 3, progress.getRegionHeight() / 3, progress.getRegionHeight() / 3);
        }
    }

    @Override
    public void drawHorizontalProgress(Batch batch, float parentAlpha) {
        if (backgroundPatch != null) {
            Color c = this.progressColor;
            batch.setColor(c.r, c.g, c.b, c.a * getColor().a * parentAlpha);
            // Example: width 200, paddingX 10 and percent 0.5 give 95; with insets 10 and 10, a
            // percent of 0.05 gives 9.5, raised to 20 so both end caps fit.
            float width = (getWidth() - paddingX) * getPercent();
            if (width < (patchLeft + patchRight)) {
                width = (patchLeft + patchRight);
            }
            backgroundPatch.draw(batch, getX() + paddingX / 2,
                    getY() + paddingY / 2, width, getHeight() - paddingY);
        }
    }

    @Override
    public void drawVerticalProgress(Batch batch, float parentAlpha) {
        if (backgroundPatch != null) {
            Color c = this.progressColor;
            batch.setColor(c.r, c.g, c.b, c.a * getColor().a * parentAlpha);
            float height = (getHeight() - paddingY) * getPercent();
            // Same clamp on the vertical axis: the fill is at least top plus bottom insets tall,
            // so a small percent still shows both caps.
            if (height < (patchBottom + patchTop)) {
                height = (patchBottom + patchTop);
            }

            backgroundPatch.draw(batch, getX() + paddingX / 2,
                    getY() + paddingY / 2, getWidth() - paddingX, height);
        }
    }

    @Override
    public void drawBackground(Batch batch, float parentAlpha) {
        if (barPatch != null) {
            Color c = this.backgroundColor;
            batch.setColor(c.r, c.g, c.b, c.a * getColor().a * parentAlpha);
            // The track patch covers the full bounds, ignoring the padding applied to the fill.
            barPatch.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
    }

    public void setPatchInsets(int left, int right, int top, int bottom) {
        patchLeft = left;
        patchRight = right;
        patchTop = top;
        patchBottom = bottom;
        // progressRegion must already be set, as the superclass constructor does; the track patch
        // is only built when backgroundRegion exists, so without it drawBackground draws nothing.
        backgroundPatch = new NinePatch(progressRegion, patchLeft, patchRight, patchTop, patchBottom);
        if (backgroundRegion != null) {
            barPatch = new NinePatch(backgroundRegion, patchLeft, patchRight, patchTop, patchBottom);
        }
    }
}
