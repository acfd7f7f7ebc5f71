package widget;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.util.ActorUtil;
import levelData.AntiqueLevelData;
import levelData.LevelStats;
import puzzle.LevelContext;

/**
 * The stamp on a sold antique: "profit" when the sale (stats totalTimeMillis) beat the price paid
 * (origPrice), else "loss". It starts hidden and transparent, for the dialog to pop it in.
 */
public class ClaimTagActor extends Image {

    public ClaimTagActor(LevelContext level) {
        super(ActorUtil.getDrawable(isProfit(level) ? "antique/tagProfit" : "antique/tagLoss"));
        // Sized to the drawable itself, with the origin centred so any scale or rotation happens
        // around the middle.
        setSize(getPrefWidth(), getPrefHeight());
        setOrigin(Align.center);
        setTouchable(Touchable.disabled);
        // Both hidden and at alpha 0, so the dialog has to show it and also raise its alpha.
        setVisible(false);
        getColor().a = 0;
    }

    private static boolean isProfit(LevelContext level) {
        long sold = ((LevelStats) level.stage.levelStats).totalTimeMillis;
        // A sale equal to the price paid counts as a loss.
        return sold > ((AntiqueLevelData) level.levelDefinition).origPrice;
    }
}
