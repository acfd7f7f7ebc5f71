/*
 * Drives the game from its menu into the dive mode with clicks and rendered frames. One test opens
 * the dive main screen, checks its sea, boat and O2 level, starts a dive and watches the items
 * rise once the help closes. The other counts four dives for today, takes a fifth through a
 * stubbed rewarded ad, and checks that the count reaches five and the ad button then hides.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.UiTestSupport.click;
import static support.UiTestSupport.findAll;
import static support.UiTestSupport.renderFor;
import static support.UiTestSupport.renderUntil;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lorrolix.common.LorroLix;

import android.app.Activity;
import app.ads.AdServiceImpl;
import app.dialog.DiveHelpDialog;
import app.game.GameUserStore;
import app.leaderboard.MainPageScreen;
import cn.lorrolix.PuzzleGame;
import dive.DiveBridge;
import support.UiTestSupport;

class DiveMainScreenTest {

    @Test
    void tappingDiveOpensTheDiveMainScreenWhoseStartBeginsADive() {
        PuzzleGame game = UiTestSupport.startToMenu();
        // The test starts from empty settings, so counts left by another test do not change what
        // this one sees.
        GameUserStore.getInstance().settingsPrefs.clear();
        // A fresh dive profile: 1000 dive cash, the first boat, sea and O2 level; the help not seen yet.
        Preferences diveProfile = (Preferences) DiveBridge.getInstance().delegate;
        diveProfile.clear();
        diveProfile.flush();

        click(game.getCurrScreen().findActor("play"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        // One more frame after the switch, so the new screen has been drawn once before its actors
        // are read.
        UiTestSupport.frame(game);
        click(((MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage).diveGrid);
        renderUntil(game, () -> game.getCurrScreen() instanceof DiveMainScreen);
        UiTestSupport.frame(game);
        DiveMainScreen dive = (DiveMainScreen) game.getCurrScreen();
        assertNotNull(dive.ui.seaImage.getDrawable());
        assertTrue(dive.ui.boatGroup.hasChildren());
        assertTrue(dive.ui.o2Label.getText().toString().startsWith("Lv."));

        click(dive.ui.startButton);
        renderUntil(game, () -> game.getCurrScreen() instanceof DiveDivingScreen);
        UiTestSupport.frame(game);
        DiveDivingScreen diving = (DiveDivingScreen) game.getCurrScreen();
        assertTrue(diving.diver.hasParent());
        assertTrue(diving.items.size() > 0);
        // The first dive shows the help; closing it starts the "2, 1, Go" countdown, then the sea rises.
        renderFor(game, 1);
        // The help dialog is found by type under the stage root, and the close button of the first
        // one found is tapped.
        click((Actor) findAll(diving.stage.getRoot(), DiveHelpDialog.class).get(0).content.closeButton);
        renderUntil(game, () -> diving.diveModel.closed);
        // Once the model reports closed, a single further frame must raise the first item, which
        // means a larger y in the stage's y-up coordinates.
        float y = diving.items.get(0).getY();
        UiTestSupport.frame(game);
        assertTrue(diving.items.get(0).getY() > y);
    }

    @Test
    void aDiveBoostedByAnAdCountsTowardsTheFiveADay() {
        PuzzleGame game = UiTestSupport.startToMenu();
        GameUserStore store = GameUserStore.getInstance();
        store.settingsPrefs.clear();
        // With four dives already counted today there is room for one more, so the ad button must
        // show.
        store.addTodayCount(DiveMainScreen.CODE, 4);
        DiveMainScreen dive = openWithAnAdReady(game);
        assertTrue(dive.ui.watchAdButton.isVisible());
        click(dive.ui.watchAdButton);
        renderUntil(game, () -> game.getCurrScreen() instanceof DiveDivingScreen);
        // The ad-boosted dive took the count from 4 to 5, and reopening the screen at 5 must hide
        // the button.
        assertEquals(5, store.getTodayCount(DiveMainScreen.CODE));
        assertFalse(openWithAnAdReady(game).ui.watchAdButton.isVisible());
    }

    /** Opens the dive main screen with a rewarded ad loaded that the player watches to its end. */
    private static DiveMainScreen openWithAnAdReady(PuzzleGame game) {
        ((AdServiceImpl) LorroLix.adService).rewardedAd = new RewardedAd() {
            // Kept from setFullScreenContentCallback so that show can report the dismissal; show
            // needs it to have been set first.
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            // Stands in for the real ad: it grants the reward at once and then reports the ad
            // dismissed, as an ad watched to its end would.
            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                listener.onUserEarnedReward(null);
                callback.onAdDismissedFullScreenContent();
            }
        };
        // The screen is opened afresh on each call, so the second call sees the button as set by
        // the new count.
        game.goScreen(DiveMainScreen.class);
        renderUntil(game, () -> game.getCurrScreen() instanceof DiveMainScreen);
        UiTestSupport.frame(game);
        return (DiveMainScreen) game.getCurrScreen();
    }
}
