/*
 * Screen base that owns a scene2d Stage on a FitViewport of the configured game size, sends the
 * back and escape keys to back() ahead of the stage, and draws the game's shared banner background
 * over the stage when it is enabled. The propertiesReady and uiReady flags make show() run each
 * setup step at most once, so a screen shown again keeps its actors and only takes input back.
 */
package cn.lorrolix.frame;

import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import app.util.ResourceManager;
import app.util.UiBinder;
import config.GameConfig;

/**
 * Screen base. The game calls setContextMap when it creates the screen, then initProperties and loadResources
 * (a screen shown through a loading screen gets initProperties once its resources have loaded);
 * initScreenUIs, bindListeners and initAudios run when the screen is first shown. Each frame: clearScreen,
 * beforeRender, the stage, afterRender.
 */
public class VScreen implements Screen {
    public VGame game;
    public Stage stage;
    public Map<String, Object> contextMap;
    public boolean propertiesReady;
    private boolean uiReady;

    public VScreen(VGame game) {
        this.game = game;
        // initBatch is called from this constructor, so an override runs before the subclass's own
        // fields are set and must not depend on them.
        stage = new Stage(new FitViewport(GameConfig.width, GameConfig.height), initBatch());
    }

    public Batch initBatch() {
        return new PolygonSpriteBatch();
    }

    public void setContextMap(Map<String, Object> contextMap) {
        this.contextMap = contextMap;
    }

    public void initProperties() {
    }

    /** Queues the resource group named after the screen's class. */
    public void loadResources() {
        // The group key is the fully qualified class name, so each subclass loads its own group.
        ResourceManager.getInstance().loadGroup(getClass().getName());
    }

    public void initScreenUIs() {
    }

    public void bindListeners() {
    }

    public void initAudios() {
    }

    /** The back key. */
    public void back() {
    }

    public void clearScreen() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    public void beforeRender(float delta) {
    }

    public void afterRender(float delta) {
    }

    public void setInputProcessor() {
        // Catching BACK keeps Android from closing the app on that key, leaving back() to decide
        // what it does.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // The key adapter comes before the stage in the multiplexer, so BACK and ESCAPE are
        // consumed by back(); other keys return false and reach the stage.
        Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter() {
            @Override
            public boolean keyUp(int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    back();
                    return true;
                }
                return false;
            }
        }, stage));
    }

    /** Builds the layout file into the stage's root. */
    public void bindUI(String xmlPath) {
        UiBinder.bind(stage.getRoot(), xmlPath);
    }

    public void setCanTouch(boolean canTouch) {
        stage.getRoot().setTouchable(canTouch ? Touchable.enabled : Touchable.disabled);
    }

    public <T extends Actor> T findActor(String name) {
        return stage.getRoot().findActor(name);
    }

    public void addActor(Actor actor) {
        stage.addActor(actor);
    }

    public Stage getStage() {
        return stage;
    }

    public VGame getGame() {
        return game;
    }

    public float getWidth() {
        return stage.getWidth();
    }

    public float getHeight() {
        return stage.getHeight();
    }

    public void setShowBannerBg(boolean show) {
        game.setShowBannerBg(show);
    }

    @Override
    public void show() {
        // VGame.setScreen(Class) marks properties ready itself, so this branch serves screens made
        // by goScreen, whose properties wait until they are first shown.
        if (!propertiesReady) {
            propertiesReady = true;
            initProperties();
        }
        if (!uiReady) {
            uiReady = true;
            initScreenUIs();
            bindListeners();
            initAudios();
        }
        // Runs on every show, so a screen that becomes current again takes input back from the one
        // before it.
        setInputProcessor();
    }

    @Override
    public void render(float delta) {
        clearScreen();
        beforeRender(delta);
        stage.getViewport().apply();
        stage.act(delta);
        stage.draw();
        // Drawn after the stage so it covers the stage, with the stage's batch and camera; alpha 1
        // ignores any parent alpha.
        if (game.isShowBannerBg() && game.bannerBg != null) {
            Batch batch = stage.getBatch();
            batch.begin();
            game.bannerBg.draw(batch, 1);
            batch.end();
        }
        afterRender(delta);
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so stage coordinates stay 0..GameConfig.width by
        // 0..GameConfig.height at any window size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // The batch is read first because Stage.dispose frees only a batch it created, not one
        // passed in from initBatch.
        Batch batch = stage.getBatch();
        stage.dispose();
        batch.dispose();
    }
}
