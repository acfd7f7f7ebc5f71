package topbag;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.NumberAbbreviator;
import app.util.ActorUtil;
import app.util.UiBinder;

/**
 * A counter of the top bar: an icon, the amount the player has, and, when asked for, a "+"
 * button that opens the way to get more (showAddDialog). Layout: template topBagItem.
 */
public abstract class TopBagItem extends Group {
    public Image icon;
    public Label countLabel;
    public Actor addButton;
    /** The amount shown. */
    public long count;
    /** Runs when the "+" is clicked, before showAddDialog. */
    public Runnable clickAddCallback;
    /** For the dialog showAddDialog opens: runs when it closes. */
    public Runnable closeDialogCallback;

    public TopBagItem(String iconName, boolean showAddButton) {
        // Must run before findActor: the icon, countLabel and add actors come from the topBagItem
        // template.
        UiBinder.bind(this, "topBagItem");
        icon = findActor("icon");
        icon.setDrawable(ActorUtil.getDrawable(iconName));
        countLabel = findActor("countLabel");
        addButton = findActor("add");
        addButton.setVisible(showAddButton);
        // The group itself takes no touches; only children such as the "+" do.
        setTouchable(Touchable.childrenOnly);
        // The listener is added only with showAddButton, so a hidden "+" never reaches
        // showAddDialog.
        if (showAddButton) {
            addButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // clickAddCallback is optional; showAddDialog runs whether or not it is set.
                    if (clickAddCallback != null) {
                        clickAddCallback.run();
                    }
                    showAddDialog();
                }
            });
        }
        // This calls the subclass's loadCount before the subclass constructor body runs, so
        // loadCount must not depend on subclass fields.
        refresh();
    }

    /** The amount the player has now. */
    public abstract long loadCount();

    /** Opens the way to get more; items without a "+" do nothing. */
    public void showAddDialog() {
    }

    /** Shows the stored amount again. */
    public void refresh() {
        count = loadCount();
        countLabel.setText(NumberAbbreviator.abbreviate(count));
    }

    /** Adds n to the amount shown (e.g. as each flying coin lands); the store is not changed. */
    public void incrCount(long n) {
        // Display only: the next refresh replaces count with loadCount and drops any increment the
        // store did not also get.
        count += n;
        countLabel.setText(NumberAbbreviator.abbreviate(count));
    }

    /**
     * Whether adding n to the amount fills a chest this item holds (the result dialog then offers to
     * open it). No top-bar item holds a chest: false.
     */
    public boolean isTreasuredAfterIncr(long n) {
        return false;
    }

    /** The icon's centre in stage coordinates: where flying coins land. */
    public Vector2 getImgStageCoordinates() {
        // The centre in the icon's own space, e.g. (30, 30) for a 60 x 60 icon, converted to stage
        // coordinates.
        return icon.localToStageCoordinates(new Vector2(icon.getWidth() / 2, icon.getHeight() / 2));
    }

    public void setClickAddCallback(Runnable clickAddCallback) {
        this.clickAddCallback = clickAddCallback;
    }

    public void setCloseDialogCallback(Runnable closeDialogCallback) {
        this.closeDialogCallback = closeDialogCallback;
    }
}
