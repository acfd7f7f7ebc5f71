/*
 * Builds the main menu screen: a banner carousel and a header above a two-column grid of mode
 * tiles, all inside a vertically scrolling pane, and routes taps on each tile to its mode. bindUI
 * loads the layout into layoutHolder, initUI builds the banners and tiles and orders them by
 * progress and last played mode, and bindListeners attaches gesture listeners to the tiles, so it
 * needs initUI to have run first. Each tile is an inner Group that binds its own view and reads
 * progress from GameUserStore when constructed. The event tile also re-renders itself from frame
 * to frame as its event's state changes.
 */
package app.leaderboard;

import app.dialog.BeginnerPackDialog;
import app.dialog.EventDialog;
import app.event.EventManager;
import app.event.EventProgress;
import app.game.GameUserStore;
import app.game.MultiTypeHandler;
import app.ui.NinePatchProgressBar;
import app.ui2.AntiqueUi;
import app.ui2.FreeCoinWidget;
import app.ui2.StoryPanelView;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.DisposePool;
import app.util.Logger;
import app.util.StringUtils;
import app.util.StringUtils2;
import app.util.ActorFactory;
import app.util.UiBinder;

import androidx.appcompat.widget.i_2;

import callee.CalleeHandler;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.event.EventState;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.AntiqueLevelScreen;
import cn.lorrolix.screens.BasicLevelChooseModeScreen;
import cn.lorrolix.screens.BasicLevelScreen;
import cn.lorrolix.screens.DiveLevelScreen;
import cn.lorrolix.screens.MasterLevelScreen;
import cn.lorrolix.screens.TripleLevelScreen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.lorrolix.common.LorroLix;

import components.Carousel;

import config.GameConfig;

import guide.GuideManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util2.ActorLayout;

import app.guide.UiLoader;

import prefs.PrefsUtil;

import text.LabelFormatter;

import widgets.ShadowedImage;

/**
 * 主页
 */
public class MainPageScreen extends BaseScreen {
    /**
     * Holds the loaded page layout. bindUI binds it, and both initUI and the listeners read its
     * header and bannerGroup, so bindUI must run before either of them.
     */
    public DisposePool layoutHolder = new DisposePool(1);

    public MainPageScreen(Group group, VScreen screen) {
        super(group, screen);
    }

    /**
     * Each tile field stays null until initUI creates it, and bindListeners dereferences all of
     * them.
     */
    public BasicGrid basicGrid;
    public MasterGrid masterGrid;
    public StoryGrid storyGrid;
    public RestaurantGrid restaurantGrid;
    public DiveGrid diveGrid;
    public AntiqueGrid antiqueGrid;
    public RefugeGrid refugeGrid;
    public EventGrid eventGrid;
    public PkGrid pkGrid;
    public TripleGrid tripleGrid;
    /**
     * Wraps the header and the tile grid; only vertical scrolling is enabled.
     */
    public ScrollPane scrollPane;

    /**
     * Shows the triple-grid guide only on a launch where the firstPlay setting is still true (it
     * defaults to true) and GuideManager has that guide registered. Every other call falls back to
     * the master-unlocked guide. The flag is written false before any guide is shown, so later
     * calls skip the first-play branch.
     */
    @Override
    public void showGuide() {
        boolean shouldShow=false;
        String guideName=null;
        if (PrefsUtil.getBoolean(GameUserStore.getInstance().settingsPrefs, "firstPlay", true)) {          //开始引导
            PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs, "firstPlay", false, true);

            // guideType stays 0 when there is no remote config service, when the value is empty,
            // or when parsing throws; it is only logged below.
            int guideType=0;
            try {
                if (LorroLix.remoteConfigService != null) {
                    String cfgValue=LorroLix.remoteConfigService.getConfigString("guideTile3", "0");
                    if (StringUtils.isNotEmpty(cfgValue)) {
                        guideType=Integer.parseInt(cfgValue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Logger.info("guideType="+guideType);

            guideName="guide_triple_grid";
            // shouldShow becomes true only if GuideManager returns a guide registered under this
            // name.
            if(GuideManager.getInstance().getGuide(guideName)!=null) shouldShow=true;

        }
        if (shouldShow) GuideManager.getInstance().showGuide(guideName, getStage().getRoot());
        else GuideManager.getInstance().showGuide("guide_master_unlocked", getStage().getRoot());
    }

    /**
     * Attaches a gesture listener to each tile and to the banner group. It reads the tile fields,
     * so it must run after initUI. Each tap plays the click sound first. Each long press that
     * navigates does so only when GameConfig.debug is set, and it returns true in either case.
     */
    @Override
    public void bindListeners() {
        //初级
        basicGrid.addListener(new ActorGestureListener() {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                if (GameConfig.debug) {
                    GameHolder.get().goScreen(BasicLevelScreen.class);
                }
                return true;
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");

                // The next level is one past the completed count. With 1474 completed it becomes
                // 1475, so the coming-soon toast is shown instead.
                int level = GameUserStore.getInstance().getBasicLevels() + 1;
                if (level <= 1474) i_2.p(level);
                else{
                    //敬请期待
                    Vector2 p=basicGrid.localToStageCoordinates(new Vector2(basicGrid.getWidth()/2,basicGrid.getHeight()-20));
                    // The toast is anchored at the tile's horizontal centre, 20 units below its
                    // top edge, converted to stage coordinates.
                    PrefsUtil.showToast("vstring/msg_more_levels_coming_soon",p.x,p.y,2,getStage());
                }
            }
        });
        //大师
        masterGrid.addListener(new ActorGestureListener() {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                if (GameConfig.debug) {
                    GameHolder.get().goScreen(MasterLevelScreen.class);
                }
                return true;
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");

                // State 1 means 30 or more basic levels are completed and the next master level is
                // offered. State 2 only shows the unlock hint, which names the same threshold of
                // 30.
                if(masterGrid.getState()==1){
                    int level = GameUserStore.getInstance().getMasterLevels() + 1;
                    // Same pattern as the basic tile, capped at 1120 master levels.
                    if (level <= 1120) i_2.s(level);
                    else{
                        //敬请期待
                        Vector2 p=basicGrid.localToStageCoordinates(new Vector2(basicGrid.getWidth()/2,basicGrid.getHeight()-20));
                        PrefsUtil.showToast("vstring/msg_more_levels_coming_soon",p.x,p.y,2,getStage());
                    }
                }else if(masterGrid.getState()==2){
                    Vector2 p=masterGrid.localToStageCoordinates(new Vector2(masterGrid.getWidth()/2,masterGrid.getHeight()/2+30));
                    PrefsUtil.showFloatingText(LorroLix.localization.format("vstring/msg_unlock_level",  "30"),p.x,p.y,2,getStage());
                }
            }
        });
        //故事
        storyGrid.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");
                CalleeHandler.openStory();
            }
        });
        //文艺复兴
        antiqueGrid.addListener(new ActorGestureListener() {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                if (GameConfig.debug) {
                    GameHolder.get().goScreen(AntiqueLevelScreen.class);
                }
                return true;
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");
                CalleeHandler.openAntique();
            }
        });
        //美味
        restaurantGrid.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");

                CalleeHandler.openRestaurant();
            }

            @Override
            public boolean longPress(Actor actor, float x, float y) {
                return true;
            }
        });
        //深海
        diveGrid.addListener(new ActorGestureListener() {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                if (GameConfig.debug) {
                    GameHolder.get().goScreen(DiveLevelScreen.class);
                }
                return true;
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");

                CalleeHandler.openDive();
            }
        });
        //活动
        eventGrid.addListener(new ActorGestureListener() {
            // Chooses between a toast and the event dialog from the event's state, matching what
            // EventGrid.refresh displays. The dialog opens while the event is started, unless its
            // target is reached and the reward already received. It also opens after the event has
            // ended with the target reached and not yet received. Every other case shows a toast
            // keyed by msgKey.
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");

                EventManager m=EventManager.getInstance();
                final EventProgress ep = m.loadOrCreateEvent();

                // A state that matches none of the branches below keeps toast true and the
                // not-started message.
                String msgKey = "vstring/label_not_start";
                boolean toast=true;
                if (ep.getState() == EventState.notStarted) {
                    toast=true; msgKey="vstring/label_not_start";
                }else if (ep.getState() == EventState.started) {
                    if(ep.isTargetReached()&&ep.received) {
                        toast=true; msgKey="vstring/label_ended";
                    }
                    else toast=false;
                }else if (ep.getState() == EventState.ended) {
                    if(ep.isTargetReached()&&!ep.received) toast=false;
                    else{
                        toast=true; msgKey="vstring/label_ended";
                    }
                }else if(ep.getState() == EventState.expired){
                    toast=true; msgKey="vstring/label_ended";
                }

                if(toast){
                    Vector2 p=eventGrid.localToStageCoordinates(new Vector2(eventGrid.getWidth()/2,eventGrid.getHeight()/2+30));
                    PrefsUtil.showToast(msgKey,p.x,p.y,2,getStage());
                }else{
                    EventDialog dialog = new EventDialog(ep);
                    // build places the dialog in this screen's container and returns it, hence the
                    // cast. The close callback is given a MainScreenRefresher bound to this
                    // screen.
                    dialog = (EventDialog) dialog.build(container);
                    dialog.setCloseCallback(new MainScreenRefresher(MainPageScreen.this));
                }
            }
        });
        //PK
        pkGrid.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");

                CalleeHandler.openPk();
            }
        });
        //难民营
        refugeGrid.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");

                // Under 1000 stars the beginner pack dialog opens; at 1000 or more a coming-soon
                // toast appears. The refuge tile always shows the 1000 requirement and a lock.
                if(GameUserStore.getInstance().getStars()<1000) {
                    BeginnerPackDialog dialog = new BeginnerPackDialog();
                    dialog = (BeginnerPackDialog) dialog.build(container);
                }else{
                    //敬请期待
                    Vector2 p=refugeGrid.localToStageCoordinates(new Vector2(refugeGrid.getWidth()/2,refugeGrid.getHeight()-20));
                    PrefsUtil.showToast("vstring/msg_coming_soon",p.x,p.y,2,getStage());
                }
            }
        });
        //三消
        tripleGrid.addListener(new ActorGestureListener() {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                if (GameConfig.debug) {
                    GameHolder.get().goScreen(TripleLevelScreen.class);
                }
                return true;
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");

                // Triple mode has 20 levels. With 19 completed, level 20 still starts; with 20
                // completed the next would be 21, so the toast shows.
                int level=GameUserStore.getInstance().getTripleLevels()+1;
                if(level<=20) CalleeHandler.startTriple(level);
                else{
                    //敬请期待
                    Vector2 p=tripleGrid.localToStageCoordinates(new Vector2(tripleGrid.getWidth()/2,tripleGrid.getHeight()-20));
                    PrefsUtil.showToast("vstring/msg_more_levels_coming_soon",p.x,p.y,2,getStage());
                }
            }
        });

        // A long press anywhere on the banner area opens the mode chooser screen, only when
        // GameConfig.debug is set.
        layoutHolder.bannerGroup.addListener(new ActorGestureListener() {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                if (GameConfig.debug) {
                    GameHolder.get().goScreen(BasicLevelChooseModeScreen.class);
                }
                return true;
            }
        });
    }

    /**
     * Carousel built by addBanners; each call replaces it.
     */
    public Carousel banner;

    /**
     * Loads the page layout and binds it into layoutHolder, then sizes this screen to the
     * container. initUI relies on that size through getWidth and getHeight.
     */
    @Override
    public void bindUI() {
        Group group = UiLoader.loadGroup("ui/page/main_page.xml");

        layoutHolder.bind(group);
        setSize(container.getWidth(), container.getHeight());
    }

    /**
     * Builds the banners and the tiles, orders the tiles, lays them out beneath the header and
     * wraps everything in a vertical scroll pane the size of the screen.
     */
    @Override
    public void initUI() {
        addBanners();

        String lastGameMode = GameUserStore.getInstance().getLastPlayMode();
        // Once 20 triple levels are completed, a stored last mode of triple is rewritten to basic.
        // This must happen before the tiles are constructed, because each tile sets its current
        // mark from the last mode in its constructor.
        if (LevelType.triple.getType().equals(lastGameMode) && GameUserStore.getInstance().getTripleLevels() >= 20) {
            lastGameMode = LevelType.basic.getType();
            GameUserStore.getInstance().setLastPlayMode(lastGameMode);
        }

        basicGrid = new BasicGrid();
        masterGrid = new MasterGrid();
        restaurantGrid = new RestaurantGrid();
        diveGrid = new DiveGrid();
        storyGrid = new StoryGrid();
        antiqueGrid = new AntiqueGrid();
        eventGrid = new EventGrid();
        pkGrid = new PkGrid();
        tripleGrid = new TripleGrid();
        refugeGrid = new RefugeGrid();

        basicGrid.setName("basicGrid");
        masterGrid.setName("masterGrid");
        storyGrid.setName("storyGrid");
        restaurantGrid.setName("restaurantGrid");
        diveGrid.setName("diveGrid");
        antiqueGrid.setName("antiqueGrid");
        refugeGrid.setName("refugeGrid");
        eventGrid.setName("eventGrid");
        pkGrid.setName("pkGrid");
        tripleGrid.setName("tripleGrid");

        List<Actor> actions = new ArrayList<Actor>();

        //添加关卡顺序：三消不足20关时排在第一位，否则排在难民营之前
        List<Actor> stories = actions;
        // Below 20 completed triple levels the triple tile leads the list; otherwise it sits just
        // before the refuge tile. The event tile is inserted further down.
        if (GameUserStore.getInstance().getTripleLevels() < 20) {
            stories.add(tripleGrid);
            stories.add(basicGrid);
            stories.add(masterGrid);
            stories.add(storyGrid);
            stories.add(restaurantGrid);
            stories.add(pkGrid);
            stories.add(diveGrid);
            stories.add(antiqueGrid);
            stories.add(refugeGrid);
        } else {
            stories.add(basicGrid);
            stories.add(masterGrid);
            stories.add(storyGrid);
            stories.add(restaurantGrid);
            stories.add(pkGrid);
            stories.add(diveGrid);
            stories.add(antiqueGrid);
            stories.add(tripleGrid);
            stories.add(refugeGrid);
        }

        // Basic and refuge have no branch, so with either of them, or an unknown mode, as the last
        // mode the order above is kept.
        Group lastGrid = null;
        if (LevelType.master.getType().equals(lastGameMode)) {
            lastGrid = masterGrid;
        } else if (LevelType.restaurant.getType().equals(lastGameMode)) {
            lastGrid = restaurantGrid;
        } else if (LevelType.dive.getType().equals(lastGameMode)) {
            lastGrid = diveGrid;
        } else if (LevelType.story.getType().equals(lastGameMode)) {
            lastGrid = storyGrid;
        } else if (LevelType.antique.getType().equals(lastGameMode)) {
            lastGrid = antiqueGrid;
        } else if (LevelType.pk.getType().equals(lastGameMode)) {
            lastGrid = pkGrid;
        } else if (LevelType.triple.getType().equals(lastGameMode)) {
            lastGrid = tripleGrid;
        }

        // The last played tile moves to the front, then the event tile always takes second place.
        // Example: with fewer than 20 triple levels and master last played, the order becomes
        // master, event, triple, basic, story, restaurant, and so on.
        if (lastGrid != null) {
            stories.remove(lastGrid);
            stories.add(0, lastGrid);
        }
        stories.add(1, eventGrid);

        Group groupGrids = new Group();
        // Lays the tiles out two per row in list order, with spacings of 30 and 20. The resulting
        // group height drives the sizing below.
        ActorLayout.layoutGrid(groupGrids,2, 30f, 20f, stories.toArray(new Actor[0]));

        // If the header plus the grid fit on screen, dy lifts the grid so the content ends 5 units
        // above the screen top. Example: screen 1280, header 300, grid 800 gives h 1100 and dy
        // 185, for a content height of 1285. The grid then sits at 185 and the header from 985 to
        // 1285. When they don't fit, dy is 0 and the pane scrolls.
        float top = ((Group) layoutHolder.header).getHeight();
        float h = groupGrids.getHeight() + top;
        float dy = 0;
        if (h <= getHeight()) {
            dy = getHeight() - h + 5;
        }
        Group r = new Group();
        r.setSize(getWidth(), groupGrids.getHeight() + (((Group) layoutHolder.header).getHeight()) + dy);

        r.addActor(layoutHolder.header);
        r.addActor(groupGrids);

        // Both parts are centred horizontally, and the header's bottom is placed at the grid's top
        // edge.
        groupGrids.setPosition(r.getWidth() / 2 - groupGrids.getWidth() / 2, dy);
        layoutHolder.header.setPosition(r.getWidth() / 2 - layoutHolder.header.getWidth() / 2, groupGrids.getY(Align.top));

        scrollPane = new ScrollPane(r);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(getWidth(), getHeight());
        scrollPane.setPosition(0, 0);

        addActor(scrollPane);
    }

    /**
     * Pairs a banner image path with the action run when that banner is tapped.
     */
    public class Banner {
        public String path;
        public Runnable action;

        public Banner(String path, Runnable action) {
            this.path = path;
            this.action = action;
        }
    }

    /**
     * Rebuilds the carousel from scratch, clearing bannerGroup first so repeated calls don't stack
     * carousels. Banners 2 and 3 are always added. The beginner pack banner is added only while
     * the user's beginner pack value is null or 0, and the VIP banner only while getOnlineVip2
     * returns 0, so the carousel holds two to four slides.
     */
    public void addBanners() {
        ((Group) layoutHolder.bannerGroup).clear();

        ArrayList<Runnable> actions=new ArrayList<>();
        ArrayList<Actor> actors=new ArrayList<>();

        TextureRegion normal = ActorUtil.getTextureRegion("core/pageOn");
        TextureRegion over = ActorUtil.getTextureRegion("core/pageOff");

        SocializeUser socializeUser = GameUserStore.getInstance().readGameUser2().user;

        Array<Banner> banners = new Array<Banner>();
        if (socializeUser.getBeginnerPack() == null || socializeUser.getBeginnerPack()==0)
            banners.add(new Banner("interface/banner1", new BeginnerPackClick(this)));

        banners.add(new Banner("interface/banner2", new CupsClick(this)));
        banners.add(new Banner("interface/banner3", new MoreGamesClick(this)));
        if (MultiTypeHandler.getInstance().getOnlineVip2()==0)
            banners.add(new Banner("interface/banner4", new BuyVip2Click(this)));

        // actors and actions are filled in step, so slide i is paired with action i. Each image is
        // stretched to the banner group's size.
        for (Banner b : banners) {
            Actor img = ActorUtil.createImage(b.path);
            img.setSize(((Group) layoutHolder.bannerGroup).getWidth(), ((Group) layoutHolder.bannerGroup).getHeight());
            actors.add(img);
            actions.add(b.action);
        }

        // Active page dots use the pageOn region and inactive ones use pageOff. The dots are 30 by
        // 30 and 35 apart, with a y offset of -30, and the carousel interval is 3.
        Carousel.Config params = new Carousel.Config();
        params.actors = actors;
        params.actions = actions;
        params.indicatorSpacing = 35f;
        params.indicatorOn = normal;
        params.indicatorOff = over;
        params.indicatorWidth = 30f;
        params.indicatorHeight = 30f;
        params.indicatorOffsetY = -30f;
        params.interval = 3f;
        banner = new Carousel(params);
        banner.setSize(((Group) layoutHolder.bannerGroup).getWidth(), ((Group) layoutHolder.bannerGroup).getHeight());
        ((Group) layoutHolder.bannerGroup).addActor(banner);
    }

    /**
     * Uses the story tile layout but always shows a 1000 requirement and a lock. Its level type is
     * refuge.
     */
    public class RefugeGrid extends StoryGrid {
        @Override
        public void initUI() {
            ((Label) view.titleLabel).setText(LorroLix.localization.getString("vsection/section_name_refuge"));
            ((Image) view.iconImage).setDrawable(ActorUtil.getDrawable("interface/refugeIcon"));
            ((Label) view.requirementLabel).setText("1000");
            ((Group) view.requirementGroup).setVisible(true);
            ((Image) view.lockImage).setVisible(true);
        }

        @Override
        public LevelType getLevelType() {
            return LevelType.refuge;
        }
    }

    /**
     * Uses the story tile layout with no requirement and no lock; its level type is restaurant.
     */
    public class RestaurantGrid extends StoryGrid {
        @Override
        public void initUI() {
            ((Label) view.titleLabel).setText(LorroLix.localization.getString("vsection/section_name_restaurant"));
            ((Image) view.iconImage).setDrawable(ActorUtil.getDrawable("interface/restaurantIcon"));

            ((Group) view.requirementGroup).setVisible(false);
            ((Image) view.lockImage).setVisible(false);
        }

        @Override
        public LevelType getLevelType() {
            return LevelType.restaurant;
        }
    }

    /**
     * Uses the story tile layout with no requirement and no lock; its level type is dive.
     */
    public class DiveGrid extends StoryGrid {
        @Override
        public void initUI() {
            ((Label) view.titleLabel).setText(LorroLix.localization.getString("vsection/section_name_dive"));
            ((Image) view.iconImage).setDrawable(ActorUtil.getDrawable("interface/diveIcon"));

            ((Group) view.requirementGroup).setVisible(false);
            ((Image) view.lockImage).setVisible(false);
        }

        @Override
        public LevelType getLevelType() {
            return LevelType.dive;
        }
    }

    /**
     * Uses the story tile layout with no requirement and no lock; its level type is antique.
     */
    public class AntiqueGrid extends StoryGrid {
        @Override
        public void initUI() {
            ((Label) view.titleLabel).setText(LorroLix.localization.getString("vsection/section_name_antique"));
            ((Image) view.iconImage).setDrawable(ActorUtil.getDrawable("interface/antiqueIcon"));

            ((Group) view.requirementGroup).setVisible(false);
            ((Image) view.lockImage).setVisible(false);
        }

        @Override
        public LevelType getLevelType() {
            return LevelType.antique;
        }
    }

    /**
     * Uses the story tile layout and also shows progress as the completed count over 20, for
     * example 7/20.
     */
    public class TripleGrid extends StoryGrid {
        @Override
        public void initUI() {
            ((Label) view.titleLabel).setText(LorroLix.localization.getString("vsection/section_name_triple"));
            ((Image) view.iconImage).setDrawable(ActorUtil.getDrawable("interface/tripleIcon"));

            ((Group) view.requirementGroup).setVisible(false);
            ((Image) view.lockImage).setVisible(false);

            ((Group) view.progressGroup).setVisible(true);
            ((Label) view.progressLabel).setText(GameUserStore.getInstance().getTripleLevels() + "/20");
        }

        @Override
        public LevelType getLevelType() {
            return LevelType.triple;
        }
    }

    /**
     * Uses the story tile layout with no requirement and no lock; its level type is pk.
     */
    public class PkGrid extends StoryGrid {
        @Override
        public void initUI() {
            ((Label) view.titleLabel).setText(LorroLix.localization.getString("vsection/section_name_pk"));
            ((Image) view.iconImage).setDrawable(ActorUtil.getDrawable("interface/pkIcon"));

            ((Group) view.requirementGroup).setVisible(false);
            ((Image) view.lockImage).setVisible(false);
        }

        @Override
        public LevelType getLevelType() {
            return LevelType.pk;
        }
    }

    /**
     * Base for the story-layout tiles. It binds the storyGrid layout into a StoryPanelView and
     * lets the subclass fill it through initUI. It then shows the current mark when getLevelType
     * matches the stored last play mode. Both initUI and getLevelType are called from this
     * constructor, so overrides must not rely on subclass fields being initialised.
     */
    public class StoryGrid extends Group {
        public StoryPanelView view;

        public StoryGrid() {
            view = new StoryPanelView(1);

            // initUI casts view fields such as titleLabel, so both binds must finish before it
            // runs.
            UiBinder.bind(this, "storyGrid");
            view.bind(this);

            initUI();

            ((Group) view.currentMark).setVisible(getLevelType().getType().equals(GameUserStore.getInstance().getLastPlayMode()));
        }

        public void initUI() {
            ((Label) view.titleLabel).setText(LorroLix.localization.getString("vsection/section_name_story"));
            ((Group) view.requirementGroup).setVisible(false);
            ((Image) view.lockImage).setVisible(false);
        }

        public LevelType getLevelType() {
            return LevelType.story;
        }
    }

    /**
     * Caches the event and its state, and shows one of four content groups for that state. It
     * ticks a countdown from frame to frame and refreshes itself when the state changes.
     */
    public class EventGrid extends Group {
        public AntiqueUi view;
        public EventProgress event;
        public EventState eventState;

        public EventGrid() {
            view = new AntiqueUi(1);

            UiBinder.bind(this, "eventGrid");
            view.bindActors(this);

            ((Label) view.closeButton).setText(LorroLix.localization.getString("vsection/section_name_event"));

            refresh();
        }

        /**
         * Reloads the event, hides every group and resets the background, then reveals the single
         * group for the current state. Only the case of started with the target not reached fills
         * the progress bar, the count label and the remaining time.
         */
        public void refresh() {
            event = EventManager.getInstance().loadOrCreateEvent();
            eventState = event.getState();

            view.topGroup.setVisible(false);
            view.noviceItemGroup.setVisible(false);
            view.infoGroup.setVisible(false);
            view.contentGroup.setVisible(false);
            view.backgroundImage.setDrawable(ActorUtil.getDrawable("interface/eventBg"));

            if (event.getState() == EventState.notStarted) {
                view.noviceItemGroup.setVisible(true);
                view.backgroundImage.setDrawable(ActorUtil.getDrawable("interface/eventBgOff"));
            } else if (event.getState() == EventState.started) {
                if (event.isTargetReached()) {
                    if (!event.received) {
                        view.infoGroup.setVisible(true);
                    } else {
                        view.contentGroup.setVisible(true);
                        view.backgroundImage.setDrawable(ActorUtil.getDrawable("interface/eventBgOff"));
                    }
                } else {
                    view.topGroup.setVisible(true);
                    ((NinePatchProgressBar) view.infoButton).maxValue = event.data.targetCount;
                    ((NinePatchProgressBar) view.infoButton).setProgress(event.collected);

                    // The label reads collected over target, for example 7/20.
                    LabelFormatter.setTextWithNumber(new StringBuilder().append(event.collected).append("/"), event.data.targetCount, view.primaryLabel);

                    ((Label) view.watchAdButton).setText(EventManager.formatRemaining(event.data));
                }
            } else if (event.getState() == EventState.ended) {
                if (event.isTargetReached() && !event.received) {
                    view.infoGroup.setVisible(true);
                } else {
                    view.contentGroup.setVisible(true);
                    view.backgroundImage.setDrawable(ActorUtil.getDrawable("interface/eventBgOff"));
                }
            } else if (event.getState() == EventState.expired) {
                view.contentGroup.setVisible(true);
                view.backgroundImage.setDrawable(ActorUtil.getDrawable("interface/eventBgOff"));
            }
        }

        @Override
        public void act(float delta) {
            super.act(delta);

            // Updates the countdown label on each act call. Before the start it counts down to the
            // start time; while started it shows what EventManager.remainingMillis reports. A
            // value of 0 or less leaves the label unchanged.
            if (event.getState() == EventState.notStarted) {
                // 距离活动开始的剩余时间
                long remainingMillis =event.data.startTime.getTime() - new Date().getTime();
                // Clamping a past start time to 0 means the update below is skipped.
                if (remainingMillis < 0) remainingMillis = 0;
                if (remainingMillis > 0) view.secondaryLabel.setText(StringUtils2.formatDuration(remainingMillis));
            } else if (event.getState() == EventState.started) {
                long remainingMillis =EventManager.remainingMillis(event.data);
                if (remainingMillis > 0) ((Label) view.watchAdButton).setText(StringUtils2.formatDuration(remainingMillis));
            }

            // When getState differs from the cached state, refresh reloads the event. The cached
            // state is then taken from the reloaded event.
            if (!event.getState().equals(eventState)) refresh();
            eventState = event.getState();
        }
    }

    /**
     * Always shows progress out of 1474 and previews the next basic level's image.
     */
    public class BasicGrid extends BaseGrid {
        @Override
        public void initUI() {
            ((Group) view.progressGroup).setVisible(true);
            ((Image) view.backgroundImage).setColor(ActorUtil.parseColor("46,132,233,1"));
            ((Label) view.titleLabel).setText(LorroLix.localization.getString("vsection/section_name_basic"));
            ((Label) view.progressLabel).setText(GameUserStore.getInstance().getBasicLevels() + "/1474");
        }

        @Override
        public LevelType getLevelType() {
            return LevelType.basic;
        }

        @Override
        public TextureRegion getPreviewImage() {
            int currentLevelIndex = GameUserStore.getInstance().getBasicLevels();
            // The next level is clamped to 1..1474: a new player with 0 completed previews level
            // 1, and with all 1474 completed, 1475 clamps back to 1474.
            currentLevelIndex = MathUtils.clamp(currentLevelIndex + 1, 1, 1474);
            return ActorFactory.loadTextureRegion(ActorLayout.getBasicLevel(currentLevelIndex).getImage());
        }
    }

    /**
     * Shows progress out of 1120 and previews the next master level, or shows a lock while fewer
     * than 30 basic levels are completed.
     */
    public class MasterGrid extends BaseGrid {
        @Override
        public void initUI() {
            ((Image) view.backgroundImage).setColor(ActorUtil.parseColor("251,114,114,1"));
            ((Label) view.titleLabel).setText(LorroLix.localization.getString("vsection/section_name_master"));
            ((Label) view.progressLabel).setText(GameUserStore.getInstance().getMasterLevels() + "/1120");
            // The locked state shows the lock and hides the progress group.
            if(getState()==2){
                ((Image) view.lockImage).setVisible(true);
                ((Group) view.progressGroup).setVisible(false);
            }else{
                ((Group) view.progressGroup).setVisible(true);
            }
        }

        /**
         * Returns 1 when at least 30 basic levels are completed, otherwise 2. Both initUI and the
         * tap listener branch on this value.
         */
        public int getState(){
            return GameUserStore.getInstance().getBasicLevels() >= 30 ? 1:2;
        }

        @Override
        public LevelType getLevelType() {
            return LevelType.master;
        }

        @Override
        public TextureRegion getPreviewImage() {
            int currentLevelIndex = GameUserStore.getInstance().getMasterLevels();
            // Same clamping as the basic tile, to the range 1..1120.
            currentLevelIndex = MathUtils.clamp(currentLevelIndex + 1, 1, 1120);
            return ActorFactory.loadTextureRegion(ActorLayout.getMasterLevel(currentLevelIndex).getImage());
        }
    }

    /**
     * Base for the preview tiles. It binds the baseGrid layout and runs the subclass initUI. It
     * then fits the next level's preview image into previewGroup and centres it, and marks the
     * tile current when its level type matches the last play mode.
     */
    public class BaseGrid extends Group {
        public FreeCoinWidget view;
        public ShadowedImage levelIcon;

        public BaseGrid() {
            view = new FreeCoinWidget(0);

            UiBinder.bind(this, "baseGrid");
            view.bind(this);
            initUI();

            TextureRegion image = getPreviewImage();
            levelIcon = new ShadowedImage(image);
            levelIcon.shadowVisible = true;
            float maxWidth = ((Group) view.previewGroup).getWidth();
            float maxHeight = ((Group) view.previewGroup).getHeight();
            // Scaling.fit keeps the aspect ratio. Example: a 400 by 300 image in a 200 by 200
            // preview area becomes 200 by 150.
            Vector2 size = Scaling.fit.apply(image.getRegionWidth(), image.getRegionHeight(), maxWidth, maxHeight);
            levelIcon.setSize(size.x, size.y);
            ((Group) view.previewGroup).clear();
            ((Group) view.previewGroup).addActor(levelIcon);

            // Centred in the preview group once its final size is set.
            ActorUtil.centerInParent(levelIcon);

            ((Group) view.currentMark).setVisible(getLevelType().getType().equals(GameUserStore.getInstance().getLastPlayMode()));
        }

        /**
         * Each subclass overrides this and the two methods below. All three are called from the
         * constructor, and the base versions throw a NullPointerException.
         */
        public void initUI() {
            throw null;
        }

        public TextureRegion getPreviewImage() {
            throw null;
        }

        public LevelType getLevelType() {
            throw null;
        }
    }

}
