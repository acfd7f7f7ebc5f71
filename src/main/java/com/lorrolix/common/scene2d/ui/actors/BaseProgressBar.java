package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A progress bar: progress out of maxValue, drawn as a background and a fill. A bar taller than it
 * is wide fills upward, any other bar fills to the right.
 */
public abstract class BaseProgressBar extends Actor {
    public Color backgroundColor = new Color(Color.WHITE);
    public Color progressColor = new Color(Color.WHITE);
    public float maxValue = 1;
    public float progress;

    public BaseProgressBar(float progress) {
        this.progress = progress;
    }

    public void setProgress(float progress) {
        // Stored raw; clamping happens only in getPercent.
        this.progress = progress;
    }

    /** progress / maxValue, kept within 0..1; 0 when maxValue is not above 0. */
    public float getPercent() {
        // The maxValue guard avoids dividing by zero. For example, progress 30 of 120 gives 0.25,
        // and 150 of 120 gives 1.
        return maxValue > 0 ? MathUtils.clamp(progress / maxValue, 0, 1) : 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawBackground(batch, parentAlpha);
        // A square bar counts as horizontal.
        if (getHeight() > getWidth()) {
            drawVerticalProgress(batch, parentAlpha);
        } else {
            drawHorizontalProgress(batch, parentAlpha);
        }
        // Reset so that colours set by the subclass do not tint the actors drawn after this one.
        batch.setColor(Color.WHITE);
    }

    public abstract void drawBackground(Batch batch, float parentAlpha);

    public abstract void drawHorizontalProgress(Batch batch, float parentAlpha);

    public abstract void drawVerticalProgress(Batch batch, float parentAlpha);
}
