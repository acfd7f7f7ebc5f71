/*
 * Shows the first 40 basic levels as a scrollable grid of LevelModeGroup tiles, where each tile
 * lights the icon of its level's current mode and lets the player pick another of four modes.
 * Picking a mode first checks that the level's .bat asset exists, then stores the .tmx path under
 * "basic_level_<n>" in the preferences held by TaggedHolder. Three header controls act on the
 * whole list: one flips the "local_first" flag, one copies the stored paths to the clipboard as
 * JSON, and one loads the remote configs. The flag toggle and a successful load both call
 * refreshUI, which clears headList and the container before initLevels rebuilds every tile, so the
 * grid picks up the new modes.
 */
package cn.lorrolix.screens;

import app.game.TaggedHolder;
import screenui.LevelModeUI;
import app.ui2.PanelLayout;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.Logger;
import app.util.StringUtils;
import app.util.UiBinder;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelMode;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.level.BasicLevelRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;



import prefs.PrefsUtil;

import app.util2.ActorLayout;

import text.MessageFormatter;

public class BasicLevelChooseModeScreen extends VScreen {

    /**
     * Holds the header actors that initScreenUIs finds by name in the bound XML layout.
     */
    public PanelLayout ui = new PanelLayout();
    /**
     * One LevelModeGroup per level, in level order; initLevels appends to it, so it must be
     * cleared before a rebuild or the tiles would be duplicated.
     */
    public List<LevelModeGroup> headList = new ArrayList<>();
    public Group contentGroup;
    public ScrollPane pane;

    public BasicLevelChooseModeScreen(VGame game) {
        super(game);
    }

    @Override
    public void initProperties() {
        // Clears headList before the UI is built, so a reused screen does not keep tiles from an
        // earlier build.
        headList.clear();
    }

    @Override
    public void initScreenUIs() {
        bindUI("ui/screen/basic_level_choose_mode_screen.xml");
        // These lookups must run before initTitle, refreshFlag and initLevels, which dereference
        // the found actors.
        Group root = stage.getRoot();
        ui.titleLabel = root.findActor("title");
        ui.contentGroup = root.findActor("contentGroup");
        ui.iconImage = root.findActor("flag");
        ui.closeButton = root.findActor("back");
        ui.okButton = root.findActor("copy");
        ui.confirmButton = root.findActor("load");
        initTitle();
        refreshFlag();
        initLevels();
    }

    /**
     * Builds the tiles for levels 1 to getLevels(), lays them out in a new contentGroup and wraps
     * that group in a ScrollPane centred in the layout's container.
     */
    public void initLevels(){
        int levels = getLevels();
        for (int i = 1; i <= levels; i++) {
            LevelModeGroup levelModeGroup = new LevelModeGroup(i);
            headList.add(levelModeGroup);
        }
        contentGroup = new Group();
        ActorLayout.layoutGrid(contentGroup,2, 0, 0, headList.toArray(new Actor[0]));
        pane = new ScrollPane(contentGroup);
        // The pane takes the grid's width and the container's height, so a grid taller than the
        // container scrolls.
        pane.setSize(contentGroup.getWidth(),ui.contentGroup.getHeight());
        ui.contentGroup.addActor(pane);
        ActorUtil.centerInParent(pane);
    }

    private void refreshFlag() {
        boolean localFirst = TaggedHolder.getInstance().isLocalFirst();
        // For example, a true flag shows "core/switchOn" and a false one shows "core/switchOff".
        ui.iconImage.setDrawable(ActorUtil.getDrawable(getSwitchImage(localFirst)));
    }

    private String getSwitchImage(boolean flag){
        return flag?"core/switchOn":"core/switchOff";
    }

    private void refreshUI(){
        headList.clear();
        // Removing the old pane before initLevels keeps only one ScrollPane in the container.
        ui.contentGroup.clearChildren();
        initLevels();
    }

    @Override
    public void bindListeners() {
        ui.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                goBack();
            }
        });

        // Prints the JSON from getCopyContent, puts it on the system clipboard and then shows a
        // confirmation message.
        ui.okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                String s = getCopyContent();
                System.out.println(s);
                Gdx.app.getClipboard().setContents(s);
                PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_copied"), getStage());
            }
        });

        ui.iconImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                boolean localFirst = TaggedHolder.getInstance().isLocalFirst();
                // Stores the inverse of the flag read just above. refreshFlag and refreshUI run
                // after the write, and both read the state again.
                PrefsUtil.putBoolean((Preferences) TaggedHolder.getInstance().value, "local_first",!localFirst,true);
                refreshFlag();
                refreshUI();
            }
        });

        ui.confirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // The callback reads the button's stage position. The floating text and any
                // rebuild are posted with Gdx.app.postRunnable so the stage is changed on the
                // render thread.
                LorroLix.remoteConfigService.loadRemoteConfigsNow2(new LorroLixCallback() {
                    @Override
                    public void callback(CallbackData callbackData) {
                        // The point is at the button's horizontal centre, 10 units below its
                        // bottom edge.
                        Vector2 vec = ui.confirmButton.localToStageCoordinates(new Vector2(ui.confirmButton.getWidth()/2f,-10));
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                PrefsUtil.showFloatingText(callbackData.msg,vec.x,vec.y, 2,getStage());
                                // The grid is rebuilt only when the load reports success; a
                                // failure still shows its message.
                                if(callbackData.result){
                                    refreshUI();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    // Builds a JSON map of the stored level file paths, leaving out polygon levels
    private String getCopyContent() {
        ArrayList<IntString> strings = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            String basicLevelPath = TaggedHolder.getInstance().getBasicLevelPath(i);
            if(StringUtils.isNotEmpty(basicLevelPath) && !basicLevelPath.contains(LevelMode.polygon.getType())) {
                // Entries are written with the .tmx extension; for example
                // "map/basic/tile/basic_3.bat" becomes "map/basic/tile/basic_3.tmx".
                String s = basicLevelPath.replace(".bat", ".tmx");
                strings.add(new IntString(i, s));
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append("{\n");
        for (int i = 0; i < strings.size(); i++) {
            IntString intString = strings.get(i);
            sb.append("\t");
            String s = "\"basic_level_" + intString.i + "\"";
            sb.append(s);
            sb.append(":");
            sb.append("\"" + intString.string + "\"");
            // Only entries before the last get a comma, so the output has no trailing comma. With
            // no entries the result is just "{" and "}" on separate lines.
            if(i < strings.size()-1) {
                sb.append(",");
            }
            sb.append("\n");
        }
        sb.append("}");
        return sb.toString();
    }

    private static String getLevelFilePath(int level, String mode) {
        // Built from "map/basic/", the mode, "/" and the file name "basic_<level>.tmx". This is
        // the form that checkMode stores and that getRealPath converts.
        return MessageFormatter.format("map/basic/", mode, "/", MessageFormatter.format("basic_", level, ".tmx"));
    }

    private static String getRealPath(String original) {
        // Swaps every ".tmx" for ".bat". checkMode tests for the .bat asset but stores the .tmx
        // path.
        return original.replace(".tmx", ".bat");
    }

    /**
     * Pairs a level number with its path so that getCopyContent can gather the entries before
     * writing the JSON.
     */
    public class IntString{
        public int i;
        public String string;

        public IntString(int levelNumber, String path) {
            this.i = levelNumber;
            this.string = path;
        }
    }

    public void initTitle(){
        ui.titleLabel.setText("Basic Levels (Choose Mode)");
    }

    @Override
    public void setContextMap(Map<String, Object> map) {

    }

    public void goLevel(int levelNumber) {
        i_2.p(levelNumber);
    }

    public void goBack() {
        GameHolder.get().goScreen(MainScreen.class);
    }

    public int getLevels() {
        return LEVELS;
    }

    /**
     * Number of tiles that initLevels builds through getLevels.
     */
    public static final int LEVELS = 40;

    /**
     * A single grid tile. It shows the level number and four mode icons; tapping the head opens
     * the level and tapping an icon tries to switch the level to that mode.
     */
    public class LevelModeGroup extends Group {
        public LevelModeUI ui = new LevelModeUI();
        public int level;

        public LevelModeGroup(int levelNumber) {
            this.level = levelNumber;
            // bindUI has to come first, because initUI looks up the actors it adds. bindListener
            // comes after initUI, which fills the ui fields it uses.
            bindUI();
            initUI();
            setName("level" + levelNumber);
            LevelItem levelItem = BasicLevelRepository.getInstance().getLevelById(levelNumber);
            // getMode must not return null, because lightIcon switches on it and a switch on a
            // null String throws a NullPointerException.
            lightIcon(levelItem.getMode());
            bindListener();
            Logger.info(levelNumber+":"+levelItem.getMode()+","+levelItem.getPath());
        }
        private void bindListener(){
            ui.typeTile.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.playSound("common/sound.button.click");
                    checkMode("tile");
                }
            });
            ui.typePolygon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.playSound("common/sound.button.click");
                    checkMode("polygon");
                }
            });
            ui.typeMosaic.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.playSound("common/sound.button.click");
                    checkMode("mosaic");
                }
            });
            ui.typeJigsaw.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.playSound("common/sound.button.click");
                    checkMode("jigsaw");
                }
            });
            ui.headGroup.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.playSound("common/sound.button.click");
                    goLevel(level);
                }
            });
        }


        private void bindUI() {
            UiBinder.bind(this,"levelModeGroup");
        }

        private void checkMode(String mode){
            String levelPath = getLevelFilePath(level, mode);
            // The .bat asset is looked up with Gdx.files.internal. When it is missing, the current
            // icon and the stored path stay as they were, and an error floats 10 units above the
            // tile's centre.
            if(!Gdx.files.internal(getRealPath(levelPath)).exists()){
                Vector2 vec = localToStageCoordinates(new Vector2(this.getWidth()/ 2f, this.getHeight() + 10));
                PrefsUtil.showFloatingText("Error, Level file not exists!", vec.x, vec.y, 2, getStage());
            }else {
                lightIcon(mode);
                TaggedHolder tag = TaggedHolder.getInstance();
                // The key matches the "basic_level_<n>" names that getCopyContent writes.
                PrefsUtil.putString((Preferences) tag.value, "basic_level_" + level, levelPath, true);
            }
        }

        private void initUI() {
            ui.numberLabel = this.findActor("numLabel");
            ui.headGroup = this.findActor("levelHead");
            Image image = this.findActor("currSelectBg");

            ui.typeJigsaw = this.findActor("typeJigsaw");
            ui.typeMosaic = this.findActor("typeMosaic");
            ui.typePolygon = this.findActor("typePolygon");
            ui.typeTile = this.findActor("typeTile");
            ui.numberLabel.setText(level);
        }

        public void lightIcon(String mode){
            // Every icon is first reset to Off, so only one is lit afterwards. A mode that matches
            // none of the four cases leaves them all off.
            ui.typeTile.setDrawable(ActorUtil.getDrawable("interface/iconTileOff"));
            ui.typeMosaic.setDrawable(ActorUtil.getDrawable("interface/iconMosaicOff"));
            ui.typePolygon.setDrawable(ActorUtil.getDrawable("interface/iconPolygonOff"));
            ui.typeJigsaw.setDrawable(ActorUtil.getDrawable("interface/iconJigsawOff"));
            switch (mode){
                case "jigsaw":
                    ui.typeJigsaw.setDrawable(ActorUtil.getDrawable("interface/iconJigsawOn"));
                    break;
                case "mosaic":
                    ui.typeMosaic.setDrawable(ActorUtil.getDrawable("interface/iconMosaicOn"));
                    break;
                case "polygon":
                    ui.typePolygon.setDrawable(ActorUtil.getDrawable("interface/iconPolygonOn"));
                    break;
                case "tile":
                    ui.typeTile.setDrawable(ActorUtil.getDrawable("interface/iconTileOn"));
                    break;
            }
        }
    }
}
