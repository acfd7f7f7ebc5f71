package view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.lorrolix.common.LorroLix;

import app.game.NumberAbbreviator;
import app.util.AudioManager;
import app.util.UiBinder;
import dialogue.DialogueView;
import levelData.LevelStats;
import puzzle.LevelContext;

/**
 * The antique's price panel: the dealer, the current price of the antique being restored
 * (LevelContext.stage stats, timeMillis) and the sell button. Layout: template infoView
 * (speakerImage, priceGroup with priceLabel, sell).
 */
public class InfoView extends Group {

    /** The panel's named actors. */
    public static class Views {
        public Actor speakerImage;
        public Actor priceGroup;
        public Label priceLabel;
        public Actor sellButton;
    }

    public LevelContext model;
    public Views ui = new Views();
    /** The dealer's speech bubble (set by the screen). */
    public DialogueView dialogue;
    /** Sells the antique at the current price. */
    public Runnable onSell;

    /** The dealer's lines when the price goes up, when it goes down, and on a found tag by its kind. */
    public Array<String> priceUpTalks;
    public Array<String> priceDownTalks;
    public Array<String> lowTagTalks;
    public Array<String> midTagTalks;
    public Array<String> highTagTalks;
    public Array<String> otherTagTalks;

    public InfoView(LevelContext model) {
        this.model = model;
        // Must run before findActor: the named actors come from the infoView template.
        UiBinder.bind(this, "infoView");
        ui.speakerImage = findActor("speakerImage");
        ui.priceGroup = findActor("priceGroup");
        ui.priceLabel = findActor("priceLabel");
        ui.sellButton = findActor("sell");
        // The dealer's lines are read once, when the panel is built.
        priceUpTalks = loadTalks("vantique/talks_price_up");
        priceDownTalks = loadTalks("vantique/talks_price_down");
        lowTagTalks = loadTalks("vantique/talks_tag_low");
        midTagTalks = loadTalks("vantique/talks_tag_mid");
        highTagTalks = loadTalks("vantique/talks_tag_high");
        otherTagTalks = loadTalks("vantique/talks_tag_other");
        ui.sellButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // onSell is optional; the click sound plays even when it is not set.
                if (onSell != null) {
                    onSell.run();
                }
            }
        });
        // refresh casts model.stage.levelStats to LevelStats, so it must already be one when the
        // panel is built.
        refresh();
    }

    /** The lines of a text key, one per "|"-separated part. */
    private static Array<String> loadTalks(String key) {
        // "|" is escaped because split takes a regex. "a|b|c" gives 3 lines; a trailing "|" adds
        // no empty line, and an empty text gives one empty line.
        return new Array<String>(LorroLix.localization.getString(key).split("\\|"));
    }

    /** Shows the current price. */
    public void refresh() {
        // The price is levelStats.timeMillis, abbreviated for display.
        ui.priceLabel.setText(NumberAbbreviator.abbreviate(((LevelStats) model.stage.levelStats).timeMillis));
    }

    /** The dealer says text. */
    public void say(String text) {
        // A missing bubble or null text is ignored.
        if (dialogue != null && text != null) {
            dialogue.say(text);
        }
    }
}
