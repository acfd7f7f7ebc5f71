/*
 * Appends the abbreviated text of a number from NumberAbbreviator to the caller's StringBuilder
 * and shows the builder's whole content in a scene2d label.
 */
package cn.lorrolix.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.game.NumberAbbreviator;

public final class LabelValueUpdater {
    public static void updateLabel(
            long value,
            StringBuilder sb,
            Label label
    ) {
        sb.append(NumberAbbreviator.abbreviate(value));
        label.setText(sb.toString());
    }
}
