/*
 * Offers three other game modes to switch to. The constructor builds one option per mode with its
 * icon and a runnable bound to this dialog. It then drops any option whose type equals
 * currentType, shuffles the rest and keeps the first three. initUI sets the three icons from those
 * options, and each icon click hides the dialog, passing that option's onClick to hide. The close
 * button passes the inherited closeCallback instead.
 */
package app.dialog;

import app.ui2.AdSignalRequest;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MoreGameModeDialog extends BaseDialog {
    /**
     * Compared with equals against each option's type, so a null value matches nothing and all
     * five options stay in the draw.
     */
    public String currentType;
    public AdSignalRequest ui = new AdSignalRequest(2);

    public ModeOption firstOption;
    public ModeOption secondOption;
    public ModeOption thirdOption;

    public MoreGameModeDialog(String currentType) {
        this.currentType = currentType;
        // Five candidates in a fixed order; the order stops mattering once the list is shuffled.
        ModeOption restaurant = new ModeOption();
        restaurant.type = LevelType.restaurant.getType();
        restaurant.iconPath = "interface/restaurantIcon";
        restaurant.onClick = new RestaurantModeRunnable(this);
        ModeOption antique = new ModeOption();
        antique.type = LevelType.antique.getType();
        antique.iconPath = "interface/antiqueIcon";
        antique.onClick = new AntiqueModeRunnable(this);

        ModeOption pk = new ModeOption();
        pk.type = LevelType.pk.getType();
        pk.iconPath = "interface/pkIcon";
        pk.onClick = new PkModeRunnable(this);

        ModeOption story = new ModeOption();
        story.type = LevelType.story.getType();
        story.iconPath = "interface/storyIcon";
        story.onClick = new StoryModeRunnable(this);

        ModeOption dive = new ModeOption();
        dive.type = LevelType.dive.getType();
        dive.iconPath = "interface/diveIcon";
        dive.onClick = new DiveModeRunnable(this);

        List<ModeOption> list = new ArrayList<>();
        list.add(restaurant);
        list.add(antique);
        list.add(pk);
        list.add(story);
        list.add(dive);

        // offer three random modes other than the current one
        Iterator<ModeOption> iterator = list.iterator();
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove inside a for-each loop would raise.
        while (iterator.hasNext()) {
            ModeOption option = iterator.next();
            if (option.type.equals(currentType)) {
                iterator.remove();
            }
        }
        // Example: in antique mode four options remain after removal, and after the shuffle the
        // one at index 3 is left out.
        Collections.shuffle(list);
        firstOption = list.get(0);
        secondOption = list.get(1);
        thirdOption = list.get(2);
    }

    @Override
    public void bindListeners() {

        ((Image) ui.firstIcon).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // The chosen runnable is handed to hide rather than run here.
                hide(firstOption.onClick);
            }
        });
        ((Image) ui.secondIcon).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                hide(secondOption.onClick);
            }
        });
        ((Image) ui.thirdIcon).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                hide(thirdOption.onClick);
            }
        });
        ui.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                hide(closeCallback);
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/more_game_mode_dialog.xml");
        ui.bindActors(this);
    }

    /**
     * The icons come from the options drawn in the constructor, so they match the click handlers
     * bound in bindListeners.
     */
    @Override
    public void initUI() {
        ((Image) ui.firstIcon).setDrawable(ActorUtil.getDrawable(firstOption.iconPath));
        ((Image) ui.secondIcon).setDrawable(ActorUtil.getDrawable(secondOption.iconPath));
        ((Image) ui.thirdIcon).setDrawable(ActorUtil.getDrawable(thirdOption.iconPath));
    }

    /**
     * Inner, non-static class, so each option is created through this dialog instance.
     */
    public class ModeOption {
        public String type;
        public String iconPath;
        public Runnable onClick;
    }
}
