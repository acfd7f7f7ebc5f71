/*
 * Builds a level-select screen with a grid of level tiles numbered 1 to getLevels() inside a
 * scroll pane, plus a back button that returns to MainScreen. initScreenUIs loads the XML layout
 * and binds ui to the stage root. It then sets the title and fills headList. Tapping a tile plays
 * the click sound and passes that tile's number to CalleeHandler.startTriple. setContextMap can
 * store a level number from the caller's map in positionLevel.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import callee.CalleeHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui2.LevelHeadUi;
import app.ui2.LevelScreenUi;

import app.util.AudioManager;
import app.util.ActorUtil;
import app.util.UiBinder;

import app.util2.ActorLayout;

public class TripleLevelScreen extends VScreen {
    public ScrollPane pane;
    public Group contentGroup;

    /**
     * Written only by setContextMap. It keeps its old value, 0 at first, when the map lacks the
     * key.
     */
    public int positionLevel;

    public static final String key_positionLevel = "positionLevel";

    /**
     * Background colour given to every level tile in initLevels.
     */
    public Color color = ActorUtil.rgbColor(56, 193, 118);

    public LevelScreenUi ui = new LevelScreenUi();

    public TripleLevelScreen(VGame game) {
        super(game);
    }

    @Override
    public void initProperties() {
        headList.clear();
    }

    /**
     * 初始化界面
     */
    @Override
    public void initScreenUIs() {
        // ui.bindTo must run after the layout is loaded, and initTitle and initLevels need ui's
        // fields, so these steps stay in this order.
        super.bindUI("ui/screen/level_screen.xml");

        ui.bindTo(stage.getRoot());

        initTitle();
        initLevels();
    }

    /**
     * 初始化标题
     */
    public void initTitle() {
        ui.titleLabel.setText("Triple Levels");
    }


    @Override
    public void bindListeners() {
        ui.backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                goBack();
            }
        });

    }

    public void goBack() {
        GameHolder.get().goScreen(MainScreen.class);
    }

    public void initLevels() {
        int levels = getLevels();
        // Levels are 1-based and inclusive, so the fixed 20 gives tiles level1 to level20.
        for (int i = 1; i <= levels; i++) {
            LevelHead head = new LevelHead(i);
            headList.add(head);
            head.setBgColor(color);
            addListener(head);
        }
        contentGroup = new Group();
        // Tiles are placed in headList order, so the grid follows ascending level numbers.
        ActorLayout.layoutGrid(contentGroup, 10, 0.0F, 0.0F, headList.toArray(new Actor[0]));
        pane = new ScrollPane(contentGroup);
        // The pane's width comes from the laid-out content and its height is capped at
        // scrollGroup's height, so content taller than that scrolls.
        pane.setSize(contentGroup.getWidth(), ui.scrollGroup.getHeight());
        ui.scrollGroup.addActor(pane);

        ActorUtil.centerInParent(pane);
    }

    /**
     * head is final so that each listener captures its own tile and starts that tile's level.
     */
    private void addListener(final LevelHead head) {
        head.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                goLevel(head.level);
            }
        });
    }

    public void goLevel(int level) {
        CalleeHandler.startTriple(level);

    }

    /**
     * Filled in initLevels and emptied in initProperties. Without the clear, running initLevels
     * again would add a second set of tiles.
     */
    public List<LevelHead> headList = new ArrayList<LevelHead>();

    /**
     * Tile for one level, built from the "levelHead" UI and showing its number over a tinted
     * background.
     */
    public class LevelHead extends Group {
        public int level;

        public LevelHeadUi ui = new LevelHeadUi();

        public LevelHead(int level) {
            this.level = level;
            // bindUI comes first because initUI binds ui to the children that it attaches.
            bindUI();
            initUI();

            // Actor name is "level" plus the number, e.g. "level7".
            setName("level" + level);
        }

        private void bindUI() {
            UiBinder.bind(this, "levelHead");
        }

        /**
         * 初始化界面
         */
        private void initUI() {
            ui.bindTo(this);
            ui.levelLabel.setText(level);
        }

        public void setBgColor(Color color) {
            ui.background.setColor(color);
        }
    }

    /**
     * 关卡数量
     */
    public int getLevels() {
        return 20;
    }

    @Override
    public void setContextMap(Map<String, Object> map) {
        // A null map is ignored. An absent key leaves positionLevel unchanged, and 1 is passed as
        // VUtil's fallback value.
        if (map == null) return;
        if (map.containsKey(key_positionLevel)) {
            positionLevel = VUtil.getIntValue(map, key_positionLevel, 1);
        }
    }

}
