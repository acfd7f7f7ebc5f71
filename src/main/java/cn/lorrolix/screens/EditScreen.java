/*
 * Lets a user regenerate one level's puzzle layout with new parameters, preview it, and upload the
 * result to a cloud store of edited levels. setContextMap supplies the LevelContext,
 * initProperties copies its starting values, and initScreenUIs builds the preview, the parameter
 * rows and the mode icons. Refresh runs reGenLevel: it clamps the row values, calls the generator
 * for the current mode, writes a .tmx under mapEdit, records that path in the section's
 * preferences, rewrites the level_pre list on desktop, and copies the tile set. reOpen then
 * unloads and reopens the level. Submit reads that .tmx back and updates or creates the cloud
 * record.
 */
package cn.lorrolix.screens;

import androidx.appcompat.widget.i_2;

import app.level.GroupedLevelListReader;
import app.level.GroupedLevelReader;
import app.level.LevelListReader;
import app.level.LevelSetReader;
import app.level.MasterLevelReader;

import app.grid.LevelInfo;
import app.game.GameUserStore;
import state.PreviewState;
import app.jigsaw.ResourceDataCopier;
import app.mosaic.MosaicImageGroup;
import app.mosaic.MosaicJigsawDefinition;
import app.story2.StoryRepository;
import app.ui2.EditScreenUI;
import app.ui2.KeyValueRow;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.DelegatingHandler;
import app.util.Logger;
import app.util.ActorFactory;
import app.util.UiBinder;
import prefs.PrefsUtil;
import bmob.ResultCallback;
import platform.PlatformService;
import levelstore.AppContext;
import app.guide.GeometryUtil;
import app.guide.UiLoader;
import jigsawgen.JigsawGenerator;
import app.puzzle.PuzzleRenderer;
import b0.PathUtils;
import app.util2.ActorLayout;

import cn.lorrolix.bmob.entity.EditLevelData;
import cn.lorrolix.bmob.service.BmobEditLevelDataService;
import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelMode;
import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.LorroLix;

import callee.CalleeHandler;
import log.LogUtil;

import board.JigsawBoardActor;
import app.jigsaw.data.JigsawLevelData;
import app.jigsaw.data.JigsawPiece;
import app.jigsaw.data.JigsawPieceData;

import hex.BackgroundImage;
import hex.HexLevelDataDefinition;

import jigsaw.JigsawBgImage;
import jigsaw.JigsawDefinition;
import jigsaw.JigsawPieceActor;

import jigsaw.JigsawLevelBuilder;

import dive.LevelRepository;

import restaurantData.RestaurantInfo;
import restaurant.RestaurantCatalog;

import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Editor screen for a single level; the section (story, restaurant, dive, master or basic) is
 * resolved from the model in the same order wherever paths, keys, labels or navigation depend on
 * it.
 */
public class EditScreen extends VScreen{
    /**
     * Grid size for levels whose definition is not a JigsawDefinition; initProperties assigns
     * these to sizeX and sizeY, so such levels start at 3 by 3.
     */
    public static final int DEFAULT_SIZEX = 3;
    public static final int DEFAULT_SIZEY = 3;
    /**
     * Key under which setContextMap expects the LevelContext; the back button passes the same
     * model back under this key.
     */
    public static final String key_model = "model";
    public EditScreenUI ui = new EditScreenUI();
    /**
     * Level being edited. Its storyParam, restaurantState and pieceSet decide the section, checked
     * in that order, so a model with both storyParam and restaurantState is treated as a story
     * level.
     */
    public LevelContext model;
    /**
     * Same object as model.levelDefinition, set together in setContextMap; it supplies the image
     * name, the starting parameters and the runtime type that initPieces uses to pick the preview.
     */
    public BaseLevelDataDefinition levelDataDefinition;
    /**
     * Read once in initProperties; its localDeviceNumber scopes the cloud lookup and is stored on
     * newly created records.
     */
    public PreviewState gameUser;
    /**
     * Current generator mode. It starts from the definition's mode and changes on each type button
     * click, and it selects the generator, the output folder and the lit icon.
     */
    public String mode;
    /**
     * Filled only by the jigsaw branches of initPieces; for JigsawDefinition levels the list ends
     * up holding only the pieces that have a splice.
     */
    public List<PuzzlePiece> pieces;
    public SpliceInfo spliceInfo;
    public PieceFactory splicer;
    /**
     * One row per parameter, created once in initPropertyLines and reused by resetPropertyLines,
     * so a row keeps the user's +/- edits until it is reset.
     */
    public PropertyLine pieceNumLine;
    public PropertyLine candidatesLine;
    public PropertyLine sizeXLine;
    public PropertyLine sizeYLine;
    public PropertyLine difficultyLine;
    /**
     * Working parameter values. They start from the definition, are replaced by clamped row values
     * in reGenLevel, and are what submit sends to the cloud.
     */
    public int candidates = 0;
    public int difficulty = 0;
    public int pieceNum = 0;
    public int sizeX = 0;
    public int sizeY = 0;
    /**
     * Full-size level image laid over the preview; hidden at first and toggled by tapping the
     * minimap.
     */
    public Image image;
    /**
     * Rows currently shown, rebuilt by resetPropertyLines; the sizeX and sizeY rows appear only in
     * jigsaw mode.
     */
    public List<PropertyLine> propertyLineList = new ArrayList<>();

    public EditScreen(VGame vGame) {
        super(vGame);
    }

    /**
     * 拷贝文件
     */
    private void checkCopy(String fileName, String localFileName){
        // The bundled internal file is copied to local storage only when no local copy exists, so
        // a local file that already exists, edited or not, is never overwritten.
        FileHandle destFile = Gdx.files.local(localFileName);
        if(!destFile.exists()) {
            // 拷贝文件到存储目录
            FileHandle fileHandle = Gdx.files.internal(fileName);
            fileHandle.copyTo(destFile);
            Logger.info("copy file : " + fileHandle.path() + " --> " + destFile.path());
        }
    }

    /**
     * 检查其他的文件，如：.tsx/.png
     */
    private void checkOtherFiles(){
        // Each regenerated .tmx sits under mapEdit/<type>/<mode>/ and needs the colour tile set
        // beside it. Tile, mosaic and jigsaw each copy their own colors.tsx and colors.png;
        // polygon has no case and copies nothing. Example: type basic in mosaic mode gets
        // mapEdit/basic/mosaic/colors.tsx.
        switch (mode){
            case "tile":
                checkCopy("map/master/tile/colors.tsx", "mapEdit/"+levelDataDefinition.getType()+"/tile/colors.tsx");
                checkCopy("map/master/tile/colors.png", "mapEdit/"+levelDataDefinition.getType()+"/tile/colors.png");
                break;
            case "mosaic":
                checkCopy("map/master/mosaic/colors.tsx", "mapEdit/"+levelDataDefinition.getType()+"/mosaic/colors.tsx");
                checkCopy("map/master/mosaic/colors.png", "mapEdit/"+levelDataDefinition.getType()+"/mosaic/colors.png");
                break;
            case "jigsaw":
                checkCopy("map/master/jigsaw/colors.tsx", "mapEdit/"+levelDataDefinition.getType()+"/jigsaw/colors.tsx");
                checkCopy("map/master/jigsaw/colors.png", "mapEdit/"+levelDataDefinition.getType()+"/jigsaw/colors.png");
                break;
        }
    }

    /**
     * 提交
     */
    private void checkSubmit(){
        // Anchor for the floating messages: the horizontal centre of the submit button, 10 units
        // above its top edge, in stage coordinates. The query callback below captures it.
        Vector2 vec = ui.submitButton.localToStageCoordinates(new Vector2(ui.submitButton.getWidth() / 2, ui.submitButton.getHeight() + 10));

        // Nothing is sent when the definition reports no modification; the user only sees a
        // warning.
        if(!levelDataDefinition.isModified()){
            //提示无修改
            PrefsUtil.showFloatingText("Warn, Level not modified !!!!!!!!!!!!!!!!!!!",vec.x,vec.y, 2, getStage());
        }else{
            // Level, type and section form the lookup key. The section is the story id, else the
            // restaurant id, else null for dive, master and basic levels.
            final int level = model.getLevel();
            final String type = model.levelDefinition.getType();
            final Integer sectionId;
            if(model.storyParam != null){
                sectionId = model.storyParam.getStoryId();
            }else if(model.restaurantState != null){
                sectionId = model.restaurantState.params.restaurantId;
            }else{
                sectionId = null;
            }
            // The service first searches for a record matching this device, level, section and
            // type; the callback then chooses between updating and creating.
            BmobEditLevelDataService editLevelDataService = new BmobEditLevelDataService();
            //查询是否存在，如果存在，更新；如果不存在，保存。
            editLevelDataService.findEditLevelDatas(gameUser.localDeviceNumber,level,sectionId,type,new ResultCallback(){
                @Override
                public void callback(CallbackResult result) {
                    // Stays null when the query succeeds with no records, which leads to a new
                    // record being created.
                    String existsLevelDataId = null;
                    if(result.success){
                        List<EditLevelData> list = (List<EditLevelData>)result.data;
                        // If several records match, only the first one's objectId is used.
                        if(list != null && list.size() > 0){
                            existsLevelDataId = list.get(0).getObjectId();
                        }
                    }else{
                        // The failure message is posted with Gdx.app.postRunnable so that the
                        // stage is changed on the render thread.
                        Gdx.app.postRunnable(new Runnable(){
                            @Override
                            public void run() {
                                //提示查询失败
                                PrefsUtil.showFloatingText("Error, Query bmob failed !!!!!!!",vec.x,vec.y, 2, getStage());
                            }
                        });
                        // A failed query uploads nothing.
                        return;
                    }

                    // An existing record is updated in place by its objectId; otherwise a new one
                    // is created.
                    if(existsLevelDataId != null){
                        //在线存在，修改
                        updateToCloud(existsLevelDataId);
                    }else{
                        //在线不存在，上传
                        submitToCloud();
                    }
                }
            });
        }

    }

    /**
     * 获取修改后的关卡文件内容
     */
    private String getLevelContent(LevelContext model){
        // Reads the .tmx that the last regeneration wrote to local storage. For a level never
        // regenerated here, the file is absent and readString throws.
        String fileName = getModifiedFileName(model);
        String xml = Gdx.files.local(fileName).readString();
        xml = i_2.h(xml);
        return xml;
    }

    /**
     * 获取修改后的tmx文件名
     */
    private String getModifiedFileName(LevelContext model){
        // Section resolution matches checkSubmit: the story id first, then the restaurant id,
        // otherwise null.
        Integer sectionId = null;
        if(model.storyParam != null){
            sectionId = model.storyParam.getStoryId();
        }else if(model.restaurantState != null){
            sectionId = model.restaurantState.params.restaurantId;
        }

        // A section id adds a suffix to the type only when it is positive; null or 0 adds nothing.
        // Example: type basic, no section, level 12 gives basic_12.tmx, and story id 3 gives
        // basic3_12.tmx.
        String fileName = model.levelDefinition.getType()+ (sectionId != null?(sectionId>0?sectionId:"") : "") + "_"+
                model.getLevel()
                + ".tmx";

        // The mode is part of the folder, so each mode keeps its own file. Level 12 above in tile
        // mode resolves to mapEdit/basic/tile/basic_12.tmx.
        return "mapEdit/" + model.levelDefinition.getType() + "/" + mode + "/" + fileName;
    }

    @Override
    public void bindListeners() {
        // Returns to the screen class stored in the model, handing back the same LevelContext
        // under key_model.
        ui.backButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                GameHolder.get().goScreen(model.levelClass, new VMap().set(key_model,model));
            }
        });

        // Each type button only switches the mode, relights the icons and rebuilds the rows.
        // Nothing is regenerated until refresh is pressed.
        ui.tileTypeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                mode = LevelMode.tile.getType();
                lightIcon(mode);
                resetPropertyLines(mode);
            }
        });

        ui.mosaicTypeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                mode = LevelMode.mosaic.getType();
                lightIcon(mode);
                resetPropertyLines(mode);
            }
        });

        ui.polygonTypeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                mode = LevelMode.polygon.getType();
                lightIcon(mode);
                resetPropertyLines(mode);
            }
        });

        ui.jigsawTypeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                mode = LevelMode.jigsaw.getType();
                lightIcon(mode);
                resetPropertyLines(mode);
            }
        });

        ui.prevButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                goPrev();
            }
        });

        ui.nextButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                goNext();
            }
        });

        ui.refreshButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Refresh applies the row values. reGenLevel writes the new files and preferences
                // first, then reOpen unloads this level and opens it again through UiLoader.
                AudioManager.playSound("common/sound.button.click");
                //更新允许修改
                ui.submitButton.setVisible(true);
                // The edit button is offered only on desktop, the same platform on which
                // reGenLevel rewrites the level_pre lists.
                if(Gdx.app.getType() == Application.ApplicationType.Desktop){
                    ui.editButton.setVisible(true);
                }
                reGenLevel();
                reOpen();
            }
        });

        // A long press jumps to the level list for this level's section, with positionLevel set to
        // this level; the story and restaurant screens also get the section id.
        ui.levelGroup.addListener(new ActorGestureListener(){
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                //跳转到关卡选择页
                if(model.storyParam != null){
                    GameHolder.get().goScreen(StoryLevelScreen.class, new VMap().set("positionLevel",model.getLevel()).set("sectionId",model.storyParam.getStoryId()));
                }else if(model.restaurantState != null){
                    int sectionId = model.restaurantState.params.restaurantId;
                    // The restaurant's level list, scrolled to this level.
                    GameHolder.get().goScreen(RestaurantLevelScreen.class, new VMap().set("positionLevel",model.getLevel()).set("sectionId",sectionId));
                }else if(model.pieceSet != null){
                    GameHolder.get().goScreen(DiveLevelScreen.class, new VMap().set("positionLevel",model.getLevel()));
                }else{
                    // Without story, restaurant or dive context, the level type chooses between
                    // the master and basic lists.
                    if(LevelType.master.getType().equals(model.levelDefinition.getType())){
                        GameHolder.get().goScreen(MasterLevelScreen.class, new VMap().set("positionLevel",model.getLevel()));
                    }else{
                        GameHolder.get().goScreen(BasicLevelScreen.class, new VMap().set("positionLevel",model.getLevel()));
                    }
                }
                // Returning true marks the long press as handled.
                return true;
            }
        });

        ui.submitButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                checkSubmit();
            }
        });

        // Tapping the minimap toggles the full image, which initImage creates hidden.
        ui.minimapGroup.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                image.setVisible(!image.isVisible());
            }
        });

        ui.editButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                openOnDesktop();
            }
        });
    }

    /**
     * 在desktop中打开
     */
    private void openOnDesktop(){
        // Looks up this level's LevelItem using the same section precedence as the rest of the
        // screen.
        int level = model.getLevel();
        LevelItem item = null;
        if(model.storyParam != null){
            item = AppContext.getInstance().getStoryLevelItem(model.storyParam.getStoryId(),level);
        }else if(model.restaurantState != null){
            int sectionId = model.restaurantState.params.restaurantId;
            item = AppContext.getInstance().getRestaurantLevelItem(sectionId,level);
        }else if(model.pieceSet != null){
            item = AppContext.getInstance().getDiveLevelItem(level);
        }else{
            if(LevelType.master.getType().equals(model.levelDefinition.getType())){
                item = AppContext.getInstance().getMasterLevelItem(level);
            }else{
                item = AppContext.getInstance().getBasicLevelItem(level);
            }
        }
        // Without a matching item nothing happens; otherwise the item's path is resolved as a
        // local file.
        if(item != null){
            String fileName = item.getPath();
            Gdx.files.local(fileName).file();
        }
    }

    /**
     * 重新生成
     */
    private void reGenLevel(){
        // The rows hold the user's edits, so reading them here is what makes those edits take
        // effect. The clamped results overwrite the fields that submit later sends.
        pieceNum = pieceNumLine.getValue();
        candidates = candidatesLine.getValue();
        difficulty = difficultyLine.getValue();
        sizeX = sizeXLine.getValue();
        sizeY = sizeYLine.getValue();

        // Ranges are pieceNum 2 to 10, candidates 2 to 4 and difficulty 0 to 1; sizeX and sizeY
        // are not clamped. Example: a pieceNum row at 14 becomes 10, and a row at 0 becomes 2.
        pieceNum = MathUtils.clamp(pieceNum,2,10);
        // Jigsaw mode clamps again, with sizeX squared as the upper bound and 25 as its cap. With
        // sizeX 2 the bound is 4, so a pieceNum of 7 ends as 4; with sizeX 3 it is 9, so 10
        // becomes 9. From sizeX 4 on, the bound of 10 from the first clamp is the tighter one.
        if(mode.equals("jigsaw")) {
            int max = sizeX * sizeX;
            if (max > 25) {
                max = 25;
            }
            pieceNum = MathUtils.clamp(pieceNum,2,max);
        }
        candidates = MathUtils.clamp(candidates,2,4);
        difficulty = MathUtils.clamp(difficulty,0,1);
        LogUtil.log(new StringBuilder("pieceNum=" + pieceNum + ",candidates=" + candidates+",difficulty=" + difficulty
                            +",sizeX=" + sizeX + ",sizeY="), sizeY);

        // Any exception from generation or saving is printed and logged, and every step after the
        // failing one is skipped.
        try{
            // With a mode that matches no case, result stays empty and that empty text is still
            // saved.
            String result = "";

            //生成关卡定义
            String filePath = "texture/" + levelDataDefinition.getImage() + ".png";
            switch (mode){
                case "mosaic":
                    result = PathUtils.generateMosaic(filePath, pieceNum, candidates, difficulty);
                    break;
                case "tile":
                    result = GeometryUtil.buildPuzzleLevel(filePath,pieceNum, candidates, difficulty);
                    break;
                case "jigsaw":
                    result = JigsawGenerator.generate(filePath,pieceNum,sizeX,sizeY,candidates,difficulty);
                    break;
                case "polygon":
                    result = PuzzleRenderer.renderTemplate(filePath,pieceNum,candidates,difficulty);
                    break;
            }

            //保存到tmx文件
            String fileName = getModifiedFileName(model);
            // The generated text is written to the mode-specific .tmx path. Saving that path to
            // preferences next records where this level's edited file is.
            saveToFiles(fileName,result);

            //保存到Preferences
            saveToPreferences(fileName);

            //更新到关卡前端列表文件中
            LevelInfo item = new LevelInfo();
            // LevelInfo is reused as a carrier: par holds pieceNum, bonus sizeX, reward sizeY,
            // maxMoves candidates and label the mode. saveToLevelPreFiles reads the fields back
            // with those meanings.
            item.levelNumber = levelDataDefinition.getLevel();
            item.par = pieceNum;
            item.bonus = sizeX;
            item.reward = sizeY;
            item.maxMoves = candidates;
            item.difficulty = difficulty;
            item.label = mode;

            // Only desktop rewrites the level_pre list files.
            if(Gdx.app.getType() == Application.ApplicationType.Desktop){
                saveToLevelPreFiles(item);
            }

            //检查其他文件(tsx/png)
            checkOtherFiles();
        }catch(Exception e){
            e.printStackTrace();
            Logger.error("reGenLevel() - failed,e=" + e.getMessage()+","+e.toString());
        }
    }

    /**
     * 更新文件
     */
    private void saveToFiles(String fileName, String result){
        // The text is stored through PrefsUtil.saveText under the relative fileName.
        PrefsUtil.saveText(fileName,result);
    }

    /**
     * 分别保存到Preferences
     */
    private void saveToPreferences(String fileName){
        // Each section has its own preference store and key. Story 2 level 4 uses key 2_4 in
        // storyPreferences, restaurant 7 level 4 uses 7_4 in restaurantPreferences, and dive,
        // master and basic use just the level number. The value in each branch is the .tmx path.
        if(model.storyParam != null){
            AppContext appContext = AppContext.getInstance();
            String key = model.storyParam.getStoryId()+"_"+model.getLevel();
            String value = fileName;
            appContext.saveLevelPath(key,value,(Preferences) appContext.storyPreferences);
        }else if(model.restaurantState != null){
            int sectionId = model.restaurantState.params.restaurantId;
            AppContext appContext = AppContext.getInstance();
            String key = sectionId+"_"+model.getLevel();
            String value = fileName;
            appContext.saveLevelPath(key,value,(Preferences) appContext.restaurantPreferences);
        }else if(model.pieceSet != null){
            AppContext appContext = AppContext.getInstance();
            String key = ""+model.getLevel();
            String value = fileName;
            appContext.saveLevelPath(key,value,(Preferences) appContext.levelSetPreferences);
        }else{
            if(LevelType.master.getType().equals(model.levelDefinition.getType())){
                AppContext appContext = AppContext.getInstance();
                String key = ""+model.getLevel();
                String value = fileName;
                appContext.saveLevelPath(key,value,(Preferences) appContext.masterPreferences);
            }else{
                AppContext appContext = AppContext.getInstance();
                String key = ""+model.getLevel();
                String value = fileName;
                appContext.saveLevelPath(key,value,(Preferences) appContext.basicPreferences);
            }
        }
    }

    /**
     * 分别更新LevelListReader缓存
     */
    private void saveToLevelPreFiles(LevelInfo item){
        // Story list: the shared reader is created under a class lock, so only one instance is
        // made, and it is parsed from level_pre/level_story.xml on first use. A parse failure is
        // printed, and the reader stays installed.
        if(model.storyParam != null){
            GroupedLevelListReader levelListReader;
            synchronized (GroupedLevelListReader.class){
                if(GroupedLevelListReader.instance == null){
                    GroupedLevelListReader newReader = GroupedLevelListReader.instance = new GroupedLevelListReader();
                    try{
                        newReader.parseLevels(PrefsUtil.readText("level_pre/level_story.xml"));
                    }catch(Exception e1){
                        e1.printStackTrace();
                    }
                }
                levelListReader = GroupedLevelListReader.instance;
            }
            int storyId = model.storyParam.getStoryId();
            int level = item.levelNumber;
            //获取
            XmlReader.Element e = null;
            // The target is the child whose id equals the level, inside the group whose id equals
            // the story id; a missing id attribute counts as 1. The labelled break leaves both
            // loops at the first match.
            if(levelListReader.root != null){
                int groupCount = levelListReader.root.getChildCount();
                search:
                for(int i = 0; i < groupCount; i++){
                    XmlReader.Element group = levelListReader.root.getChild(i);
                    if(group.getIntAttribute("id",1) == storyId){
                        int childCount = group.getChildCount();
                        for(int j = 0; j < childCount; j++){
                            XmlReader.Element child = group.getChild(j);
                            if(level == child.getIntAttribute("id",1)){
                                e = child;
                                break search;
                            }
                        }
                    }
                }
            }

            //更新
            if(e != null){
                // When no element matches, nothing is changed or saved. Otherwise mode becomes the
                // generator mode, and difficulty is set to the text built by chaining
                // XmlAttributeWriter.appendAttribute over pieceNum, sizeX, sizeY and candidates,
                // followed by the difficulty value.
                e.setAttribute("mode",item.label);
                String difficulty = XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(new StringBuilder(),
                                            item.par,"",e,"pieceNum"), item.bonus,"",e,"sizeX"), item.reward,"",e,"sizeY"), item.maxMoves,"",e,"candidates")
                                            .append(item.difficulty).append("").toString();
                e.setAttribute("difficulty",difficulty);

                //保存到文件（xml）
                String xml = levelListReader.root.toString();
                // The whole tree is written back to the same file and then parsed again, so the
                // cached reader matches the file.
                PrefsUtil.saveText("level_pre/level_story.xml",xml);

                Logger.info("updateLevelItem() - success,item=" + item);
                try{
                    levelListReader.parseLevels(PrefsUtil.readText("level_pre/level_story.xml"));
                }catch(Exception e1){
                    e1.printStackTrace();
                }
            }
        }else if(model.restaurantState != null){
            // The restaurant list follows the same pattern with level_restaurant.xml, grouping
            // levels by restaurant id.
            int restaurantId = model.restaurantState.params.restaurantId;

            GroupedLevelReader levelReader;
            synchronized (GroupedLevelReader.class){
                if(GroupedLevelReader.instance == null){
                    GroupedLevelReader newReader = GroupedLevelReader.instance = new GroupedLevelReader();
                    try{
                        newReader.parseLevels(PrefsUtil.readText("level_pre/level_restaurant.xml"));
                    }catch(Exception e1){
                        e1.printStackTrace();
                    }
                }
                levelReader = GroupedLevelReader.instance;
            }
            int level = item.levelNumber;

            //获取
            XmlReader.Element e = null;
            if(levelReader.root != null){
                int groupCount = levelReader.root.getChildCount();
                search:
                for(int i = 0; i < groupCount; i++){
                    XmlReader.Element group = levelReader.root.getChild(i);
                    if(group.getIntAttribute("id",1) == restaurantId){
                        int childCount = group.getChildCount();
                        for(int j = 0; j < childCount; j++){
                            XmlReader.Element child = group.getChild(j);
                            if(level == child.getIntAttribute("id",1)){
                                e = child;
                                break search;
                            }
                        }
                    }
                }
            }

            //更新
            if(e != null){
                e.setAttribute("mode",item.label);
                String difficulty = XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(new StringBuilder(),
                                            item.par,"",e,"pieceNum"), item.bonus,"",e,"sizeX"), item.reward,"",e,"sizeY"), item.maxMoves,"",e,"candidates")
                                            .append(item.difficulty).append("").toString();
                e.setAttribute("difficulty",difficulty);

                //保存到文件（xml）
                String xml = levelReader.root.toString();
                PrefsUtil.saveText("level_pre/level_restaurant.xml",xml);

                Logger.info("updateLevelItem() - success,item=" + item);
                try{
                    levelReader.parseLevels(PrefsUtil.readText("level_pre/level_restaurant.xml"));
                }catch(Exception e1){
                    e1.printStackTrace();
                }
            }
        }else if(model.pieceSet != null){
            // The dive list is flat: the root's children are matched directly by level id.
            LevelSetReader levelSetReader;
            synchronized (LevelSetReader.class){
                if(LevelSetReader.instance == null){
                    LevelSetReader newReader = LevelSetReader.instance = new LevelSetReader();
                    try{
                        newReader.parseLevels(PrefsUtil.readText("level_pre/level_dive.xml"));
                    }catch(Exception e1){
                        e1.printStackTrace();
                    }
                }
                levelSetReader = LevelSetReader.instance;
            }
            int level = item.levelNumber;

            //获取
            XmlReader.Element e = null;
            if(levelSetReader.root != null){
                int childCount = levelSetReader.root.getChildCount();
                for(int i = 0; i < childCount; i++){
                    XmlReader.Element child = levelSetReader.root.getChild(i);
                    if(level == child.getIntAttribute("id",1)){
                        e = child;
                        break;
                    }
                }
            }

            //更新
            if(e != null){
                e.setAttribute("mode",item.label);
                String difficulty = XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(new StringBuilder(),
                        item.par,"",e,"pieceNum"), item.bonus,"",e,"sizeX"), item.reward,"",e,"sizeY"), item.maxMoves,"",e,"candidates")
                        .append(item.difficulty).append("").toString();
                e.setAttribute("difficulty",difficulty);

                //保存到文件（xml）
                String xml = levelSetReader.root.toString();
                PrefsUtil.saveText("level_pre/level_dive.xml",xml);

                Logger.info("updateLevelItem() - success,item=" + item);
                try{
                    levelSetReader.parseLevels(PrefsUtil.readText("level_pre/level_dive.xml"));
                }catch(Exception e1){
                    e1.printStackTrace();
                }
            }
        }else{
            if(LevelType.master.getType().equals(model.levelDefinition.getType())){
                // The master list comes from MasterLevelReader.getInstance() instead of the lazy
                // block used by the other lists, and it is flat like the dive list.
                MasterLevelReader masterLevelListReader = MasterLevelReader.getInstance();
                int level = item.levelNumber;

                //获取
                XmlReader.Element e = null;
                if(masterLevelListReader.root != null){
                    int childCount = masterLevelListReader.root.getChildCount();
                    for(int i = 0; i < childCount; i++){
                        XmlReader.Element child = masterLevelListReader.root.getChild(i);
                        if(level == child.getIntAttribute("id",1)){
                            e = child;
                            break;
                        }
                    }
                }

                //更新
                if(e != null){
                    e.setAttribute("mode",item.label);
                    String difficulty = XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(new StringBuilder(),
                            item.par,"",e,"pieceNum"), item.bonus,"",e,"sizeX"), item.reward,"",e,"sizeY"), item.maxMoves,"",e,"candidates")
                            .append(item.difficulty).append("").toString();
                    e.setAttribute("difficulty",difficulty);

                    //保存到文件（xml）
                    String xml = masterLevelListReader.root.toString();
                    PrefsUtil.saveText("level_pre/level_master.xml",xml);

                    Logger.info("updateLevelItem() - success,item=" + item);
                    try{
                        masterLevelListReader.parseLevels(PrefsUtil.readText("level_pre/level_master.xml"));
                    }catch(Exception e1){
                        e1.printStackTrace();
                    }
                }
            }else{
                // Basic list: a lazily created singleton over level_basic.xml, searched flat by
                // level id.
                LevelListReader levelListReader;
                synchronized (LevelListReader.class){
                    if(LevelListReader.instance == null){
                        LevelListReader newReader = LevelListReader.instance = new LevelListReader();
                        try{
                            newReader.parseLevels(PrefsUtil.readText("level_pre/level_basic.xml"));
                        }catch(Exception e1){
                            e1.printStackTrace();
                        }
                    }
                    levelListReader = LevelListReader.instance;
                }
                int level = item.levelNumber;

                //获取
                XmlReader.Element e = null;
                if(levelListReader.root != null){
                    int childCount = levelListReader.root.getChildCount();
                    for(int i = 0; i < childCount; i++){
                        XmlReader.Element child = levelListReader.root.getChild(i);
                        if(level == child.getIntAttribute("id",1)){
                            e = child;
                            break;
                        }
                    }
                }

                //更新
                if(e != null){
                    e.setAttribute("mode",item.label);
                    String difficulty = XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(XmlAttributeWriter.appendAttribute(new StringBuilder(),
                            item.par,"",e,"pieceNum"), item.bonus,"",e,"sizeX"), item.reward,"",e,"sizeY"), item.maxMoves,"",e,"candidates")
                            .append(item.difficulty).append("").toString();
                    e.setAttribute("difficulty",difficulty);

                    //保存到文件（xml）
                    String xml = levelListReader.root.toString();
                    PrefsUtil.saveText("level_pre/level_basic.xml",xml);

                    Logger.info("updateLevelItem() - success,item=" + item);
                    try{
                        levelListReader.parseLevels(PrefsUtil.readText("level_pre/level_basic.xml"));
                    }catch(Exception e1){
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 重新打开页面
     */
    private void reOpen(){
        // The current level's resources are released before the editor for the same level is
        // opened again.
        BaseGameScreen.unloadCurrResource(model);

        //openXxxScreen
        if(model.storyParam != null){
            int sectionId = model.storyParam.getStoryId();
            int stepId = model.storyParam.getStepId();
            int level = model.getLevel();
            // Story editors also need the step id, taken unchanged from the current story
            // parameters.
            UiLoader.openStoryEditor(level,sectionId,stepId);
        }else if(model.restaurantState != null){
            int sectionId = model.restaurantState.params.restaurantId;
            int level = model.getLevel();
            UiLoader.openEditorWithPosition(sectionId,level);
        }else if(model.pieceSet != null){
            int level = model.getLevel();
            UiLoader.openEditorWithLimit(level);
        }else{
            int level = model.getLevel();
            if(LevelType.master.getType().equals(model.levelDefinition.getType())){
                UiLoader.openEditorForLevel(level);
            }else{
                UiLoader.openEditor(level);
            }
        }
    }

    /**
     * 下一关
     */
    private void goNext(){
        // Current resources are unloaded first. Each section has its own last level, after which
        // the editor moves to the next section's first level or goes home.
        BaseGameScreen.unloadCurrResource(model);

        if(model.storyParam != null){
            // Story sections are treated as five levels, and level and step advance together.
            // Example: level 3 with step 7 opens level 4 with step 8.
            if(model.getLevel() < 5){
                int sectionId = model.storyParam.getStoryId();
                int level = model.getLevel() + 1;
                int stepId = model.storyParam.getStepId() + 1;
                UiLoader.openStoryEditor(level,sectionId,stepId);
            }else{
                int sectionId = model.storyParam.getStoryId();
                // After level 5, the next story's level 1, step 1 opens. If this story id is not
                // below the id of the last story in the repository, the editor goes home instead.
                if(sectionId < StoryRepository.getInstance().stories.get(StoryRepository.getInstance().stories.size()-1).getId()){
                    UiLoader.openStoryEditor(1,model.storyParam.getStoryId()+1,1);
                }else{
                    goHome(0);
                }
            }
        }else if(model.restaurantState != null){
            int sectionId = model.restaurantState.params.restaurantId;
            RestaurantInfo restaurantInfo = RestaurantCatalog.getInstance().findById(model.restaurantState.params.restaurantId);
            int level = model.getLevel();
            // Restaurant levels run up to the restaurant's levelCount. Past that, the editor opens
            // the next restaurant id at level 1, or goes home from the last listed restaurant's
            // id.
            if(level < restaurantInfo.levelCount){
                UiLoader.openEditorWithPosition(sectionId,level+1);
            }else{
                if(sectionId < RestaurantCatalog.getInstance().restaurants.get(RestaurantCatalog.getInstance().restaurants.size()-1).id){
                    UiLoader.openEditorWithPosition(sectionId + 1,1);
                }else{
                    goHome(0);
                }
            }
        }else if(model.pieceSet != null){
            int level = model.getLevel();
            // Dive levels run up to the repository's size.
            if(level < LevelRepository.getInstance().levels.size()){
                UiLoader.openEditorWithLimit(level + 1);
            }else{
                goHome(0);
            }
        }else{
            if(LevelType.master.getType().equals(model.levelDefinition.getType())){
                int level = model.getLevel();
                // Master stops at level 1120 and basic at level 1474; stepping forward from those
                // goes home.
                if(level < 1120){
                    UiLoader.openEditorForLevel(level + 1);
                }else{
                    goHome(0);
                }
            }else{
                int level = model.getLevel();
                if(level < 1474){
                    UiLoader.openEditor(level + 1);
                }else{
                    goHome(0);
                }
            }
        }
    }

    /**
     * Unloads the current level and navigates home after the given delay; every call in this class
     * passes 0.
     */
    private void goHome(int delay){
        BaseGameScreen.unloadCurrResource(model);
        CalleeHandler.navigateHome(delay);
    }

    /**
     * 上一关
     */
    private void goPrev(){
        BaseGameScreen.unloadCurrResource(model);

        // Mirrors goNext: story level 1 steps back to level 5, step 5 of the previous story, and
        // story 1 goes home.
        if(model.storyParam != null){
            if(model.getLevel() > 1){
                int sectionId = model.storyParam.getStoryId();
                int level = model.getLevel() - 1;
                int stepId = model.storyParam.getStepId() - 1;
                UiLoader.openStoryEditor(level,sectionId,stepId);
            }else{
                if(model.storyParam.getStoryId() > 1){
                    UiLoader.openStoryEditor(5,model.storyParam.getStoryId()-1,5);
                }else{
                    goHome(0);
                }
            }
        }else if(model.restaurantState != null){
            int sectionId = model.restaurantState.params.restaurantId;
            int level = model.getLevel();
            if(level > 1){
                UiLoader.openEditorWithPosition(sectionId,level-1);
            }else{
                // At a restaurant's first level, the previous restaurant's last level is opened,
                // found through its levelCount; restaurant 1 goes home.
                if(sectionId > 1){
                    int newSectionId = sectionId - 1;
                    UiLoader.openEditorWithPosition(newSectionId,RestaurantCatalog.getInstance().findById(newSectionId).levelCount);
                }else{
                    goHome(0);
                }
            }
        }else if(model.pieceSet != null){
            // Dive, master and basic simply go back one level and go home from level 1.
            int level = model.getLevel();
            if(level > 1){
                UiLoader.openEditorWithLimit(level - 1);
            }else{
                goHome(0);
            }
        }else{
            if(LevelType.master.getType().equals(model.levelDefinition.getType())){
                int level = model.getLevel();
                if(level > 1){
                    UiLoader.openEditorForLevel(level - 1);
                }else{
                    goHome(0);
                }
            }else{
                int level = model.getLevel();
                if(level > 1){
                    UiLoader.openEditor(level - 1);
                }else{
                    goHome(0);
                }
            }
        }
    }

    /**
     * 更新到云
     */
    private void updateToCloud(String objectId){
        // Builds the record for an existing object id. Unlike submitToCloud, it sets the object id
        // and no device number.
        final int level = model.getLevel();
        String type = model.levelDefinition.getType();
        final Integer sectionId;
        if(model.storyParam != null){
            sectionId = model.storyParam.getStoryId();
        }else if(model.restaurantState != null){
            sectionId = model.restaurantState.params.restaurantId;
        }else{
            sectionId = null;
        }
        EditLevelData data = new EditLevelData();
        data.setObjectId(objectId);
        data.setLevel(level);
        data.setType(type);
        data.setImage(levelDataDefinition.getImage());
        data.setMode(mode);
        data.setPieceNum(pieceNum);
        data.setSizeX(sizeX);
        data.setSizeY(sizeY);
        data.setCandidates(candidates);
        data.setDifficulty(difficulty);
        data.setSectionId(sectionId);
        // The version name comes from the platform service. The content is the local .tmx text,
        // which must already exist, so regeneration has to have run for this level and mode.
        data.setVersion(((PlatformService)LorroLix.platformService).getVersionName());
        data.setContent(getLevelContent(model));

        BmobEditLevelDataService editLevelDataService = new BmobEditLevelDataService();
        editLevelDataService.updateEditLevelData(data,new ResultCallback(){
            @Override
            public void callback(CallbackResult result) {
                // Only success shows a message, posted to the render thread.
                if(result.success){
                    Gdx.app.postRunnable(new Runnable(){
                        @Override
                        public void run() {
                            Vector2 vec = ui.submitButton.localToStageCoordinates(new Vector2(ui.submitButton.getWidth() / 2, ui.submitButton.getHeight() + 10));
                            PrefsUtil.showFloatingText("Success update!",vec.x,vec.y, 2, getStage());
                        }
                    });
                }
            }
        });
    }

    /**
     * 提交到云
     */
    private void submitToCloud(){
        // Creates a new record with the same fields as updateToCloud plus the device number, and
        // no object id.
        int level = model.getLevel();
        String type = model.levelDefinition.getType();
        Integer sectionId = null;
        if(model.storyParam != null){
            sectionId = model.storyParam.getStoryId();
        }else if(model.restaurantState != null){
            sectionId = model.restaurantState.params.restaurantId;
        }

        EditLevelData data = new EditLevelData();
        data.setLocalDeviceNumber(gameUser.localDeviceNumber);
        data.setLevel(level);
        data.setType(type);
        data.setImage(levelDataDefinition.getImage());
        data.setMode(mode);
        data.setPieceNum(pieceNum);
        data.setSizeX(sizeX);
        data.setSizeY(sizeY);
        data.setCandidates(candidates);
        data.setDifficulty(difficulty);
        data.setSectionId(sectionId);
        data.setVersion(((PlatformService)LorroLix.platformService).getVersionName());
        data.setContent(getLevelContent(model));

        BmobEditLevelDataService editLevelDataService = new BmobEditLevelDataService();
        editLevelDataService.saveEditLevelData(data,new ResultCallback(){
            @Override
            public void callback(CallbackResult result) {
                if(result.success){
                    Gdx.app.postRunnable(new Runnable(){
                        @Override
                        public void run() {
                            Vector2 vec = ui.submitButton.localToStageCoordinates(new Vector2(ui.submitButton.getWidth() / 2, ui.submitButton.getHeight() + 10));
                            PrefsUtil.showFloatingText("Success submit!",vec.x,vec.y, 2, getStage());
                        }
                    });
                }
            }
        });
    }

    /**
     * All four icons are switched off first, so only the current mode's icon shows as on; a mode
     * matching no case leaves all four off.
     */
    private void lightIcon(String mode){
        ui.tileTypeButton.setDrawable(ActorUtil.getDrawable("interface/iconTileOff"));
        ui.mosaicTypeButton.setDrawable(ActorUtil.getDrawable("interface/iconMosaicOff"));
        ui.polygonTypeButton.setDrawable(ActorUtil.getDrawable("interface/iconPolygonOff"));
        ui.jigsawTypeButton.setDrawable(ActorUtil.getDrawable("interface/iconJigsawOff"));
        switch(mode){
            case "tile":
                ui.tileTypeButton.setDrawable(ActorUtil.getDrawable("interface/iconTileOn"));
                break;
            case "mosaic":
                ui.mosaicTypeButton.setDrawable(ActorUtil.getDrawable("interface/iconMosaicOn"));
                break;
            case "polygon":
                ui.polygonTypeButton.setDrawable(ActorUtil.getDrawable("interface/iconPolygonOn"));
                break;
            case "jigsaw":
                ui.jigsawTypeButton.setDrawable(ActorUtil.getDrawable("interface/iconJigsawOn"));
                break;
        }
    }

    @Override
    public void initProperties() {
        // Needs levelDataDefinition, which setContextMap sets beforehand; it is used below without
        // a null check.
        gameUser = GameUserStore.getInstance().readGameUser2();

        candidates = levelDataDefinition.getCandidates();
        difficulty = levelDataDefinition.getDifficulty();
        pieceNum = levelDataDefinition.getPieceNum();

        // Jigsaw definitions supply their own grid, with sizeX from colCount and sizeY from
        // rowCount; other types start at the 3 by 3 defaults.
        if(levelDataDefinition instanceof JigsawDefinition){
            JigsawDefinition jigsawDef = (JigsawDefinition)levelDataDefinition;
            sizeX = jigsawDef.colCount;
            sizeY = jigsawDef.rowCount;
        }else{
            sizeX = DEFAULT_SIZEX;
            sizeY = DEFAULT_SIZEY;
        }

        // The mode starts as the definition's own mode, so initScreenUIs lights the matching icon
        // and shows the matching rows.
        mode = levelDataDefinition.getMode();

    }

    @Override
    public void initScreenUIs() {
        setShowBannerBg(false);
        PrefsUtil.setBannerVisible(false);
        // Loads the layout. The findActor calls below depend on the actor names in
        // ui/screen/edit_screen.xml, and each cast must match the widget's real type or a
        // ClassCastException follows.
        bindUI("ui/screen/edit_screen.xml");

        Group root = stage.getRoot();
        ui.levelLabel = (Label) root.findActor("levelLabel");
        ui.sectionLabel = (Label) root.findActor("sectionLabel");
        ui.bgGroup = (Group) root.findActor("bgGroup");
        ui.bottomGroup = (Group) root.findActor("bottomGroup");
        ui.imageGroup = (Group) root.findActor("imageGroup");
        ui.jigsawGroup = (Group) root.findActor("jigsawGroup");
        ui.levelGroup = (Group) root.findActor("levelGroup");
        ui.minimapGroup = (Group) root.findActor("minimapGroup");
        ui.propertyGroup = (Group) root.findActor("propertyGroup");
        ui.topGroup = (Group) root.findActor("topGroup");
        Image bg = (Image) root.findActor("bg");
        ui.nextButton = (Image) root.findActor("next");
        ui.prevButton = (Image) root.findActor("prev");
        ui.jigsawTypeButton = (Image) root.findActor("typeJigsaw");
        ui.mosaicTypeButton = (Image) root.findActor("typeMosaic");
        ui.polygonTypeButton = (Image) root.findActor("typePolygon");
        ui.tileTypeButton = (Image) root.findActor("typeTile");
        ui.backButton = (ImageButton) root.findActor("back");
        ui.editButton = (ImageButton) root.findActor("edit");
        ui.refreshButton = (ImageButton) root.findActor("refresh");
        ui.submitButton = (ImageButton) root.findActor("submit");
        //等级标签
        initLevelLabel();
        //缩略图
        initMinimap();
        //原图
        initImage();
        //属性栏
        initPropertyLines();
        //后处理
        postProcessUI();
        //关卡
        initPieces();
        //工具
        lightIcon(mode);
        // Order matters here: the rows must exist, created by initPropertyLines, before
        // resetPropertyLines lays them out, and the type buttons must be found before lightIcon
        // sets their drawables.
        resetPropertyLines(mode);
    }

    /**
     * Shows Lv.<level> and the section name, so story 3 shows story3. Submit, edit and refresh
     * start hidden, and the refresh handler is the code that makes submit and edit visible.
     */
    public void initLevelLabel() {
        ui.levelLabel.setText("Lv." + model.getLevel());
        ui.submitButton.setVisible(false);
        ui.editButton.setVisible(false);
        ui.refreshButton.setVisible(false);

        String sectionLabelStr = "";
        if(model.storyParam != null){
            sectionLabelStr = "story"+model.storyParam.getStoryId();
        }else if(model.restaurantState != null){
            sectionLabelStr = "restaurant"+model.restaurantState.params.restaurantId;
        }else if(model.pieceSet != null){
            sectionLabelStr = "dive";
        }else{
            if(LevelType.master.getType().equals(model.levelDefinition.getType())){
                sectionLabelStr = "master";
            }else{
                sectionLabelStr = "basic";
            }
        }
        ui.sectionLabel.setText(sectionLabelStr);
    }
    /**
     * A second copy of the level image is scaled with Scaling.fit, keeping its aspect ratio inside
     * the minimap group. A 400×200 image in a 100×100 group becomes 100×50 and is then centred.
     */
    private void initMinimap(){
        Image imageMini = ActorFactory.createImage(model.levelDefinition.getImage());
        float parentWidth = ui.minimapGroup.getWidth();
        float parentHeight = ui.minimapGroup.getHeight();
        Vector2 vec = Scaling.fit.apply(imageMini.getWidth(),imageMini.getHeight(),parentWidth,parentHeight);
        imageMini.setSize(vec.x,vec.y);
        ui.minimapGroup.addActor(imageMini);
        ActorUtil.centerInParent(imageMini);
    }
    /**
     * Full-size image centred in imageGroup with its origin at its centre; it starts hidden.
     */
    private void initImage(){
        image = ActorFactory.createImage(model.levelDefinition.getImage());
        image.setOrigin(Align.center);
        image.setPosition(ui.imageGroup.getWidth() / 2 - image.getWidth() / 2, ui.imageGroup.getHeight() / 2 - image.getHeight() / 2);
        ui.imageGroup.addActor(image);
        image.setVisible(false);
    }
    /**
     * Rows are created from the fields set in initProperties, so initProperties must run first.
     */
    private void initPropertyLines(){
        pieceNumLine = new PropertyLine("pieceNum",pieceNum);
        candidatesLine = new PropertyLine("candidates",candidates);
        sizeXLine = new PropertyLine("sizeX",sizeX);
        sizeYLine = new PropertyLine("sizeY",sizeY);
        difficultyLine = new PropertyLine("difficulty",difficulty);
    }
    /**
     * Pins the back button, the top group and the bottom group to the matching stage edges.
     */
    private void postProcessUI(){
        ActorUtil.alignToStage(ui.backButton,stage,Align.topLeft);
        ActorUtil.alignToStage(ui.topGroup,stage,Align.top);
        ActorUtil.alignToStage(ui.bottomGroup,stage,Align.bottom);
    }
    /**
     * Builds the preview from the definition's runtime type; only the first matching instanceof
     * branch runs.
     */
    private void initPieces(){
        if(levelDataDefinition instanceof JigsawLevelData){
            JigsawLevelData jigsawDef = (JigsawLevelData)levelDataDefinition;

            // For JigsawLevelData the splice comes from ResourceDataCopier, and each top piece is
            // laid out at its home position on the board.
            splicer = new ResourceDataCopier();
            spliceInfo = splicer.createSplice(model);
            pieces = spliceInfo.topPieces;

            //底板
            TextureRegion bgRegion = ActorUtil.getTextureRegion("jigsawCore/tileBoardBg");
            TextureRegion regionImage = ActorFactory.loadTextureRegion(jigsawDef.getImage());

            //底板+缩略图
            Pixmap pixmapBg = DelegatingHandler.getInstance().getPixmap(bgRegion.getTexture());
            Pixmap pixmapImage = DelegatingHandler.getInstance().getPixmap(regionImage.getTexture());
            // The board actor gets both texture regions and their pixmaps, which are fetched
            // through DelegatingHandler.
            JigsawBoardActor jigsawBoardActor = new JigsawBoardActor(bgRegion,pixmapBg,regionImage,pixmapImage);

            // The board is centred in bgGroup before the piece positions are derived from its x
            // and y.
            jigsawBoardActor.setPosition(ui.bgGroup.getWidth() / 2 - (jigsawBoardActor.getWidth() / 2),
                    ui.bgGroup.getHeight() / 2 - (jigsawBoardActor.getHeight() / 2));
            ui.bgGroup.addActor(jigsawBoardActor);

            //把碎片添加进来
            for(PuzzlePiece piece : pieces){
                JigsawPiece jigsawPiece = (JigsawPiece)piece;
                JigsawPieceData data = jigsawPiece.data;

                // A piece's x comes from its column offset. Its y is measured down from the
                // board's top because stage y grows upwards. Example: board height 600, sizeY 5,
                // minY 1 and tileHeight 120 give 600 − 4×120 = 120.
                float localStartX = data.minX * data.tileWidth;
                float localStartY = jigsawBoardActor.getHeight() - ((jigsawDef.sizeY - data.minY) * data.tileHeight);

                // Adding the board's position turns board-local offsets into bgGroup coordinates
                // before the piece is placed in jigsawGroup.
                float destX = jigsawBoardActor.getX() + localStartX;
                float destY = jigsawBoardActor.getY() + localStartY;
                jigsawPiece.setPosition(destX,destY);
                ui.jigsawGroup.addActor(jigsawPiece);
            }

        }else if(levelDataDefinition instanceof MosaicJigsawDefinition){
            MosaicJigsawDefinition mosaicJigsawDef = (MosaicJigsawDefinition)levelDataDefinition;

            // Mosaic levels show the mosaic group centred in bgGroup, followed by a faint copy of
            // the level image as a guide.
            MosaicImageGroup mosaicImageGroup = new MosaicImageGroup(mosaicJigsawDef);
            mosaicImageGroup.setPosition(ui.bgGroup.getWidth() / 2 - (mosaicImageGroup.getWidth() / 2),
                    ui.bgGroup.getHeight() / 2 - (mosaicImageGroup.getHeight() / 2));
            ui.bgGroup.addActor(mosaicImageGroup);

            //定位线
            Image posLine = ActorFactory.createImage(model.levelDefinition.getImage());
            // The guide starts at the group's top-left corner and is then passed to
            // ActorUtil.centerInParent.
            posLine.setPosition(mosaicImageGroup.getX(),mosaicImageGroup.getY() + mosaicImageGroup.getHeight() - posLine.getHeight());
            ui.bgGroup.addActor(posLine);
            ActorUtil.centerInParent(posLine);
            // The guide image is drawn at 0.2 opacity.
            posLine.getColor().a = 0.2f;

        }else if(levelDataDefinition instanceof HexLevelDataDefinition){
            // Hex levels show only their background, centred.
            HexLevelDataDefinition obj = (HexLevelDataDefinition)levelDataDefinition;
            BackgroundImage backgroundImage = new BackgroundImage(obj);
            backgroundImage.setPosition(ui.bgGroup.getWidth() / 2 - (backgroundImage.getWidth() / 2),
                    ui.bgGroup.getHeight() / 2 - (backgroundImage.getHeight() / 2));
            ui.bgGroup.addActor(backgroundImage);

        }else if(levelDataDefinition instanceof JigsawDefinition){
            JigsawDefinition obj = (JigsawDefinition)levelDataDefinition;

            // JigsawDefinition levels build their splice with JigsawLevelBuilder.
            splicer = new JigsawLevelBuilder();
            spliceInfo = splicer.createSplice(model);
            pieces = spliceInfo.topPieces;

            //底板+缩略图
            JigsawBgImage backgroundImage = new JigsawBgImage(obj);
            backgroundImage.setPosition(ui.bgGroup.getWidth() / 2 - (backgroundImage.getWidth() / 2),
                    ui.bgGroup.getHeight() / 2 - (backgroundImage.getHeight() / 2));
            ui.bgGroup.addActor(backgroundImage);
            Image posImg = ActorFactory.createImage(model.levelDefinition.getImage());
            posImg.setPosition(ui.bgGroup.getWidth() / 2 - (posImg.getWidth() / 2),ui.bgGroup.getHeight() / 2 - (posImg.getHeight() / 2));
            ui.bgGroup.addActor(posImg);
            ActorUtil.centerInParent(posImg);
            // At 0.2 alpha the image stays visible as a guide under the pieces.
            posImg.getColor().a = 0.2f;

            //碎片
            Iterator<PuzzlePiece> it = pieces.iterator();
            while(it.hasNext()){
                JigsawPieceActor piece = (JigsawPieceActor)it.next();
                jigsaw.JigsawPiece item = piece.piece;

                if(item.splice == null){
                    float destX = backgroundImage.getX() + item.col * obj.cellWidth;
                    float destY = backgroundImage.getY() + item.row * obj.cellHeight;
                    piece.setPosition(destX,destY);
                    ui.bgGroup.addActor(piece);
                    it.remove();
                }
            }
        }
    }

    @Override
    public void setContextMap(Map<String, Object> contextMap) {
        // A null map is ignored and leaves model unset.
        if(contextMap == null) return;
        if(contextMap.containsKey(key_model)){
            // Whenever the model is set, levelDataDefinition becomes the model's definition; a map
            // without key_model leaves both fields untouched.
            model = VUtil.getObjectValue(contextMap,key_model,null,LevelContext.class);
            levelDataDefinition = model.levelDefinition;
        }
    }

    private void resetPropertyLines(String mode){
        // Rows are refilled from the fields, so +/- edits not yet applied by refresh are reset
        // when the mode changes. The order is pieceNum, candidates, then sizeX and sizeY in jigsaw
        // mode only, then difficulty.
        propertyLineList.clear();

        pieceNumLine.setValue(pieceNum);
        candidatesLine.setValue(candidates);
        difficultyLine.setValue(difficulty);

        propertyLineList.add(pieceNumLine);
        propertyLineList.add(candidatesLine);
        if(LevelMode.jigsaw.getType().equals(mode)){
            sizeXLine.setValue(sizeX);
            sizeYLine.setValue(sizeY);
            propertyLineList.add(sizeXLine);
            propertyLineList.add(sizeYLine);
        }
        propertyLineList.add(difficultyLine);

        // The panel's old content is cleared, and a fresh group is laid out with
        // ActorLayout.layoutGrid.
        ui.propertyGroup.clear();
        Group group = new Group();
        ActorLayout.layoutGrid(group, 2, 10, 10, propertyLineList.toArray(new PropertyLine[]{}));
        ui.propertyGroup.addActor(group);
        // The lines are centred in the property panel.
        ActorUtil.centerInParent(group);
    }

    /**
     * Editor row with a key label, a value label and two buttons. As an inner class, its ui field
     * is a KeyValueRow that hides the screen's own ui inside this class.
     */
    public class PropertyLine extends Group{
        public KeyValueRow ui = new KeyValueRow();
        public String key;
        public int value;

        /**
         * The layout is bound first, then the child actors and labels, then the listeners, because
         * the listeners need the bound buttons.
         */
        public PropertyLine(String key,int value){
            this.key=key;
            this.value=value;

            bindUI();
            initUI();
            bindListener();
        }

        private void bindListener() {
            // addButton raises the value by one and plusButton lowers it by one. There is no bound
            // here; the limits are applied only in reGenLevel.
            ui.addButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    value++;
                    refresh();
                }
            });

            ui.plusButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    value--;
                    refresh();
                }
            });
        }

        /**
         * Only updates the label; callers change value itself.
         */
        private void refresh(){
            ui.valueLabel.setText(value);
        }

        public void bindUI(){
            UiBinder.bind(this,"propertyLineGroup");
        }

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }

        public void initUI(){
            // Binds the row's child actors before the labels receive the key and the starting
            // value.
            ui.bindActors(this);
            ui.keyLabel.setText(key);
            ui.valueLabel.setText(value);
        }

        /**
         * resetPropertyLines uses this to push the screen's current value into the row and its
         * label.
         */
        public void setValue(int value) {
            this.value = value;
            refresh();
        }
    }

}
