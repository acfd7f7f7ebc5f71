package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.y9_2;
import com.google.android.gms.internal.ads.zzdrd;

/**
 * A merged class: by kind, the view holder of one layout (bindActors finds its named actors), or, made with
 * the four-value constructor, a Google Mobile Ads signal request (built by app.action.MultiPurposeHolder;
 * it only carries its values).
 * <p>
 * Kinds: 1 the shop's beginner-pack line, 2 the more-game-modes dialog, 5 a sea row of the dive boat dialog,
 * 6 the cups dialog, 7 the story failure dialog, 8 the triple failure dialog.
 */
public class AdSignalRequest implements zzdrd {
    public final int kind;

    // kind 1: beginnerPackLine
    public Object countLabel;
    public Object buyButton;
    public Object iconImage;
    // kind 2: more_game_mode_dialog.xml
    public Object firstIcon;
    public Object secondIcon;
    public Object thirdIcon;
    /**
     * This field is typed Group, unlike the others, and both the kind 2 and kind 7 layouts set it.
     * A "close" actor that is not a Group fails with a ClassCastException when bound.
     */
    public Group closeButton;
    // kind 5: seaItem
    public Object imageGroup;
    public Object levelLabel;
    public Object lockImage;
    public Object selectedImage;
    public Object lockGroup;
    // kind 6: show_cups_dialog.xml
    public Object scrollArea;
    public Object footerGroup;
    public Object headerGroup;
    // kind 7: story_failure_dialog.xml (closeButton as well)
    public Object continueButton;
    public Object adIcon;
    public Object costGroup;
    // kind 8: triple_fail_dialog.xml (levelLabel, continueButton as well)
    public Object removeAdsGroup;
    public Object exitButton;
    public Object removeAdsButton;

    // the ad signal request
    public y9_2 component;
    public ia_2 config;
    public Long timestamp;
    public String signal;

    /**
     * Makes a view holder; bindActors uses the kind to decide which actors it finds.
     */
    public AdSignalRequest(int kind) {
        this.kind = kind;
    }

    public AdSignalRequest(y9_2 component, ia_2 config, Long timestamp, String signal) {
        // -1 matches no case in bindActors, so a signal request never binds actors.
        this.kind = -1;
        this.component = component;
        this.config = config;
        this.timestamp = timestamp;
        this.signal = signal;
    }

    /** Finds the named actors of this kind's layout in root; a missing name leaves its field null. */
    public void bindActors(Group root) {
        switch (kind) {
            // Only this kind's fields are set, and the others stay null. Kinds share some fields,
            // such as levelLabel and continueButton, whose actors have the same names in both
            // layouts.
            case 1:
                countLabel = root.findActor("countLabel");
                buyButton = root.findActor("buy");
                iconImage = root.findActor("icon");
                break;
            case 2:
                firstIcon = root.findActor("mode1");
                secondIcon = root.findActor("mode2");
                thirdIcon = root.findActor("mode3");
                closeButton = root.findActor("close");
                break;
            case 5:
                imageGroup = root.findActor("imageGroup");
                levelLabel = root.findActor("levelLabel");
                lockImage = root.findActor("lock");
                selectedImage = root.findActor("selected");
                lockGroup = root.findActor("lockGroup");
                break;
            case 6:
                scrollArea = root.findActor("contentGroup");
                footerGroup = root.findActor("topGroup");
                headerGroup = root.findActor("bottomGroup");
                break;
            case 7:
                continueButton = root.findActor("continue");
                closeButton = root.findActor("close");
                adIcon = root.findActor("adIcon");
                costGroup = root.findActor("costGroup");
                break;
            case 8:
                levelLabel = root.findActor("levelLabel");
                removeAdsGroup = root.findActor("removeAdsGroup");
                exitButton = root.findActor("exit");
                continueButton = root.findActor("continue");
                removeAdsButton = root.findActor("removeAds");
                break;
            // Kinds 3 and 4, -1 and any other kind bind nothing.
            default:
                break;
        }
    }
}
