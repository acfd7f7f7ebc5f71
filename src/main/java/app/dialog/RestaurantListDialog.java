/*
 * Fills contentGroup with a vertical list. initUI reads the player's score once, binds one row per
 * catalogue restaurant in catalogue order, and wraps the table in a scroll pane sized to
 * contentGroup.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.game.GameUserStore;
import app.util.ActorUtil;
import app.util.UiBinder;
import restaurant.RestaurantCatalog;
import restaurantData.RestaurantInfo;

/**
 * The restaurants, one row each (template "restaurantItem"): icon, name and the restaurant score
 * that opens it, with a lock while the player's score is below it.
 */
public class RestaurantListDialog extends BaseDialog {
    public Group contentGroup;

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/restaurant_list_dialog.xml");
        // initUI sizes the scroll pane from this group, so the layout must give the group its
        // width and height before initUI runs.
        contentGroup = findActor("contentGroup");
    }

    @Override
    public void initUI() {
        Table table = new Table();
        long score = GameUserStore.getInstance().getScore();
        for (RestaurantInfo restaurant : RestaurantCatalog.getInstance().restaurants) {
            Group item = new Group();
            UiBinder.bind(item, "restaurantItem");
            ((Image) item.findActor("icon")).setDrawable(ActorUtil.getDrawable(restaurant.icon));
            ((Label) item.findActor("nameLabel")).setText(restaurant.name);
            ((Label) item.findActor("scoreLabel")).setText(restaurant.score);
            // The lock hides once the score equals the restaurant score: with a score of 500, a
            // restaurant at 500 is open and one at 501 stays locked.
            item.findActor("lock").setVisible(score < restaurant.score);
            // Calling row before each add puts every item on a row of its own, in a single column.
            table.row();
            table.add(item);
        }
        ScrollPane scroll = new ScrollPane(table);
        scroll.setScrollingDisabled(true, false);
        scroll.setSize(contentGroup.getWidth(), contentGroup.getHeight());
        contentGroup.addActor(scroll);
    }
}
