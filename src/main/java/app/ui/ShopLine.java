package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Base group of dialogs and list rows.
 */
public class ShopLine extends Group {
}
