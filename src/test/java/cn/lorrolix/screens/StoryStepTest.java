/*
 * Plays the first step of the first story both ways. The wrong card brings a failure dialog whose
 * continue offers the choice again. The right card opens the step's level, which is played until
 * it succeeds and then returns to the story at step 2. Before each test libGDX is started and the
 * story preferences are cleared. openStory1 walks from the menu into the story and waits for a
 * visible choice plus one second before returning it.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.*;
import static support.UiTestSupport.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Preferences;

import app.dialog.StoryFailureDialog;
import app.dialog.SuccessDialog;
import app.leaderboard.MainPageScreen;
import app.story.StoryChooseGroup;
import app.story.StoryScene;
import app.story2.StoryManager;
import cn.lorrolix.PuzzleGame;
import support.GdxTestSupport;

/** A story step: the wrong card and its failure dialog, the right card played through its level. */
class StoryStepTest {

    private static StoryScene openStory1(PuzzleGame game) {
        click(game.getCurrScreen().findActor("play"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        frame(game);
        click(((MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage).storyGrid);
        renderUntil(game, () -> game.getCurrScreen() instanceof StorysScreen);
        frame(game);
        click(((StorysScreen) game.getCurrScreen()).table.getChildren().first());
        renderUntil(game, () -> game.getCurrScreen() instanceof StoryScreen);
        StoryScene scene = ((StoryScreen) game.getCurrScreen()).storyPage;
        // Waits for a choice to be shown, then one second more before the cards are tapped.
        renderUntil(game, () -> scene.currentChoice != null && scene.currentChoice.isVisible());
        renderFor(game, 1);
        return scene;
    }

    @BeforeEach
    void newPlayer() {
        GdxTestSupport.start();
        ((Preferences) StoryManager.getInstance().target).clear();
    }

    @Test
    void wrongCardShowsTheFailureAndContinueOffersTheChoiceAgain() {
        PuzzleGame game = startToMenu();
        StoryScene scene = openStory1(game);
        // Kept so the test can check that continue replaces it with a new choice.
        StoryChooseGroup wrongChoice = scene.currentChoice;
        click(wrongChoice.wrongItem);
        renderUntil(game, () -> !findAll(scene.getStage().getRoot(), StoryFailureDialog.class).isEmpty());
        StoryFailureDialog failure = findAll(scene.getStage().getRoot(), StoryFailureDialog.class).get(0);
        // One second for the dialog before its continue button is tapped.
        renderFor(game, 1);
        click(failure.findActor("continue"));
        renderUntil(game, () -> scene.currentChoice != wrongChoice && scene.currentChoice.isVisible());
        assertFalse(failure.hasParent());
        assertFalse(wrongChoice.hasParent());
        // The new choice is again for step 1, so the failed step is offered once more.
        assertEquals(1, scene.currentChoice.step.getId());
    }

    @Test
    void rightCardPlaysTheLevelAndTheStoryGoesOn() {
        PuzzleGame game = startToMenu();
        StoryScene scene = openStory1(game);
        click(scene.currentChoice.rightItem);
        // The right card switches to a game screen for the step's level.
        renderUntil(game, () -> game.getCurrScreen() instanceof BaseGameScreen);
        BaseGameScreen level = (BaseGameScreen) game.getCurrScreen();
        renderFor(game, 2);
        // Up to 200 rounds of tapping the right piece and rendering a second each, ending early
        // once the success dialog is found.
        for (int i = 0; i < 200 && findAll(level.stage.getRoot(), SuccessDialog.class).isEmpty(); i++) {
            if (level.findActor("rightItem") != null) click(level.findActor("rightItem"));
            renderFor(game, 1);
        }
        SuccessDialog success = findAll(level.stage.getRoot(), SuccessDialog.class).get(0);
        renderFor(game, 2);
        // The action button leads back to the story screen, which is rebuilt with the next step.
        click(success.findActor("actionButton"));
        renderUntil(game, () -> game.getCurrScreen() instanceof StoryScreen);
        StoryScene next = ((StoryScreen) game.getCurrScreen()).storyPage;
        renderUntil(game, () -> next.currentChoice != null && next.currentChoice.isVisible());
        assertEquals(2, next.currentChoice.step.getId());
        // Step 1 is now stored as the finished step, and the new choice is for step 2.
        assertEquals(1, StoryManager.getInstance().loadStorySystem().getFinishedStepId());
    }
}
