/*
 * Shows seven paged online rankings in one screen: total levels, daily cups, prestige, score, dive
 * prestige, PK prestige and triple stars. Each ranking gets a top-aligned Table in a vertical
 * ScrollPane, plus its own page counter, hasNext flag, row count and last-load time. The tab
 * buttons call a show*Tab method, which swaps the visible pageView groups, sets currentType and
 * reloads from page 1 once 30 seconds have passed. act() watches the visible pane and asks for the
 * next page when it reaches the bottom. Every request shares the single loading flag, so only one
 * page is in flight at a time, whichever tab started it.
 */
package app.leaderboard;

import bmob.BmobConfig;
import bmob.ResultCallback;
import state.PreviewState;
import app.game.GameUserStore;
import app.guide.UiLoader;
import log.LogUtil;
import login.LoginServiceImpl;
import app.pk.PkSystem;
import app.ui.ButtonActor;
import app.ui2.PkRankLayout;
import app.ui2.RankRow;
import app.ui2.RankRowLayout;
import app.ui2.SubscriptionLayout;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.Logger;
import app.util.UiBinder;
import app.views.TripleStarRankLayout;
import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.ui.actors.ButtonActions;
import cn.lorrolix.ui.actors.MultiStateButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One screen holding seven ranking tabs numbered 0 to 6 through currentType. Each number has a
 * matching set of fields: table, scroll pane, page, page size, hasNext, row count, fetched list
 * and load time. A reload must reset the whole set for its tab together.
 */
public class LeaderboardPage extends BaseScreen {

    //用户数据（查看自己的排名配置）
    public PreviewState userInfo;

    //排行数据行
    public Table leaderboardTable;
    /**
     * Rows for tab 1 (daily cups). Only loadCupLeaderboard appends to it, and only showCupTab
     * clears it.
     */
    public Table cupTable;

    /**
     * Rows for tab 2 (prestige). loadPrestigeLeaderboard appends to it and showPrestigeTab clears
     * it on reload.
     */
    public Table prestigeTable;

    /**
     * Rows for tab 3 (score). Like the other tables, initUI creates it with top() so a short list
     * stacks from the top of its scroll area.
     */
    public Table scoreTable;
    /**
     * Rows for tab 4. They are built by loadDiveLeaderboard.
     */
    public Table diveTable;
    /**
     * Rows for tab 5. They are built by loadPkLeaderboard.
     */
    public Table pkTable;
    /**
     * Rows for tab 6. They are appended through the TripleStarRankCallback requests started in act
     * and showTripleStarTab.
     */
    public Table tripleStarTable;

    //装载排行数据的滚动容器
    public ScrollPane leaderboardScroll;
    /**
     * act() reads this pane's visual scroll percent and asks for the next cup page once it reaches
     * 1 while tab 1 is showing.
     */
    public ScrollPane cupScroll;

    /**
     * Vertical scroller for tab 2. It is placed inside pageView.infoGroup.
     */
    public ScrollPane prestigeScroll;
    /**
     * Vertical scroller for tab 3. It is placed inside pageView.manageSubsGroup.
     */
    public ScrollPane scoreScroll;
    /**
     * Vertical scroller for tab 4. It is placed inside pageView.monthGroup.
     */
    public ScrollPane diveScroll;
    /**
     * Vertical scroller for tab 5. It is placed inside pageView.restoreGroup.
     */
    public ScrollPane pkScroll;


    /** 排行按钮 */
    public MultiStateButton leaderboardTypeBtn;
    /** 奖杯按钮 */
    public MultiStateButton cupTypeBtn;

    /** 名望按钮 */
    public MultiStateButton prestigeTypeBtn;
    /** 积分按钮*/
    public MultiStateButton scoreTypeBtn;
    /** 潜水名望*/
    public MultiStateButton diveTypeBtn;
    /** PK名望*/
    public MultiStateButton pkTypeBtn;

    /** 三星按钮 */
    public MultiStateButton tripleStarTypeBtn;

    /**分类按钮组*/
    public ButtonActions typeGroup;

    //三星排行的滚动容器
    public ScrollPane tripleStarScrollPane;


    /** 关卡排行分页 */
    public int leaderboardPage = 1;
    /**
     * Rows asked for per request, set back to 50 by initProperties. A reply with this many rows is
     * what lets hasNext become true, so changing it changes the paging rule as well as the request
     * size.
     */
    public int leaderboardPageSize = 50;
    /**
     * Stays false until a first page arrives, so act() cannot ask for page 2 before page 1 has
     * been shown.
     */
    public boolean leaderboardHasNext = false;
    /** 奖杯排行分页 */
    public int cupPage = 1;
    /**
     * Rows asked for per cup request. A full page of this size is needed before cupHasNext can
     * become true.
     */
    public int cupPageSize = 50;
    /**
     * Set only after a cup page has been shown. While it is false, reaching the bottom of
     * cupScroll does nothing.
     */
    public boolean cupHasNext = false;
    /** 名望排行分页 */
    public int prestigePage = 1;
    /**
     * Rows per prestige request. It is also the full-page size tested in prestigeHasNext.
     */
    public int prestigePageSize = 50;
    /**
     * True only when the last prestige page was full and fewer than 500 prestige rows are shown.
     */
    public boolean prestigeHasNext = false;

    /** 积分排行分页 */
    public int scorePage = 1;
    /**
     * Rows per score request. It also sets the rank offset in loadScoreLeaderboard.
     */
    public int scorePageSize = 50;
    /**
     * Gate that act() checks before asking for the next score page.
     */
    public boolean scoreHasNext = false;

    /** 潜水名望排行分页 */
    public int divePage = 1;
    /**
     * Rows per dive request. It is used both in the request and in the rank offset.
     */
    public int divePageSize = 50;
    /**
     * Gate that act() checks before asking for the next dive page.
     */
    public boolean diveHasNext = false;

    /** PK名望排行分页 */
    public int pkPage = 1;
    /**
     * Rows per PK request. It is used both in the request and in the rank offset.
     */
    public int pkPageSize = 50;
    /**
     * Gate that act() checks before asking for the next PK page.
     */
    public boolean pkHasNext = false;

    /** 三星排行分页 */
    public int tripleStarPage = 1;
    /**
     * Rows per triple-star request. act() and showTripleStarTab pass it to getTripleStarTopRank.
     */
    public int tripleStarPageSize = 50;
    /**
     * act() checks this before asking for the next triple-star page. The shown code never sets it.
     */
    public boolean tripleStarHasNext = false;

    /**从bmob拉取的用户数据列表*/
    public List<SocializeUser> pageUsers;

    /**
     * Holds the cup response only between the network callback and the posted runnable that builds
     * the rows. The runnable then sets it back to null.
     */
    public List<SocializeUser> cupUsers;

    /**
     * Short-lived holder for a prestige reply. It is read inside the posted runnable and nulled
     * afterwards.
     */
    public List<SocializeUser> prestigeUsers;

    /**
     * Short-lived holder for a score reply. It is read inside the posted runnable and nulled
     * afterwards.
     */
    public List<SocializeUser> scoreUsers;

    /**
     * Short-lived holder for a dive reply. It is read inside the posted runnable and nulled
     * afterwards.
     */
    public List<SocializeUser> diveUsers;

    /**
     * Short-lived holder for a PK reply. It is read inside the posted runnable and nulled
     * afterwards.
     */
    public List<SocializeUser> pkUsers;

    /**从bmob拉取的三星用户数据列表*/
    public List<SocializeUser> tripleStarUsers;

    //是否正在读取用户数据的布尔值
    public boolean loading = false;

    //各排行已显示的行数
    public int leaderboardCount = 0;
    /**
     * Rows added to cupTable since the last reload. Once it reaches 500, cupHasNext stays false,
     * so the tab never lists more than ten pages of 50.
     */
    public int cupCount = 0;

    /**
     * Prestige row count since the last reload. It caps paging at 500 rows.
     */
    public int prestigeCount = 0;
    /**
     * Score row count since the last reload. It caps paging at 500 rows.
     */
    public int scoreCount = 0;
    /**
     * Dive row count since the last reload. It caps paging at 500 rows.
     */
    public int diveCount = 0;
    /**
     * PK row count since the last reload. It caps paging at 500 rows.
     */
    public int pkCount = 0;

    /**
     * Triple-star row count. It is reset to 0 on reload.
     */
    public int tripleStarCount = 0;

    //当前选中的排行分类，0到6分别对应关卡、奖杯、名望、积分、潜水名望、PK名望、三星
    public int currentType = 0;

    //页面布局
    public SubscriptionLayout pageView = new SubscriptionLayout(1);

    /**
     * Time in milliseconds of the last level-tab reload. Starting at 0 makes isReloadDue(0) true
     * on the first visit, because the current time minus 0 is far above 30000.
     */
    public long leaderboardLoadedAt = 0L;
    /**
     * Time of the last cup reload. It is stamped when the request starts, not when it finishes.
     */
    public long cupLoadedAt = 0L;
    /**
     * Time of the last prestige reload. It is read by isReloadDue(2).
     */
    public long prestigeLoadedAt = 0L;
    /**
     * Time of the last score reload. It is read by isReloadDue(3).
     */
    public long scoreLoadedAt = 0L;
    /**
     * Time of the last dive reload. It is read by isReloadDue(4).
     */
    public long diveLoadedAt = 0L;
    /**
     * Time of the last PK reload. It is read by isReloadDue(5).
     */
    public long pkLoadedAt = 0L;
    /**
     * Time of the last triple-star reload. It is read by isReloadDue(6).
     */
    public long tripleStarLoadedAt = 0L;

    /**
     * Only passes the parent group and screen to BaseScreen. Paging state is set in
     * initProperties, and the actors are built in bindUI and initUI.
     */
    public LeaderboardPage(Group parent, VScreen vscreen) {
        super(parent, vscreen);
    }

    /**
     * Turns a possibly null boxed Long into a primitive, with null giving 0. Score values go
     * through it because they are long.
     */
    public static long toLongOrZero(Long v) {
        return v != null ? v.longValue() : 0L;
    }

    /**
     * Turns a possibly null boxed Integer into a primitive, with null giving 0. This lets rows
     * show 0 for users with no value instead of failing on unboxing.
     */
    public static int toIntOrZero(Integer v) {
        return v != null ? v.intValue() : 0;
    }

    /**
     * Runs each frame and does infinite scroll. While a request is open it stops at once.
     * Otherwise it walks the else-if chain and triggers at most one next-page load per frame.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        //在加载中则阻止往下执行
        if (loading) {
            return;
        }

        // Each branch needs both that its own pane is at the very bottom and that its tab is
        // current. A pane left at the bottom on a hidden tab fails the && test, so the chain falls
        // through to later branches without loading that tab.
        if (leaderboardScroll.getVisualScrollPercentY() == 1&& currentType == 0) {
            //检查是否还有下一页；向下滚动到了底部时
            if (!loading && leaderboardHasNext) {
                // Passes the field values, and the loader computes ranks from the same
                // leaderboardPage field. Handing it any other page number would request one page
                // but number its rows as another.
                loadLeaderboard(leaderboardPage, leaderboardPageSize);
            }
        } else if (cupScroll.getVisualScrollPercentY() == 1&& currentType == 1) {
            //检查是否还有下一页；向下滚动到了底部时
            if (!loading && cupHasNext) {
                loadCupLeaderboard(cupPage, cupPageSize);
            }
        } else if (prestigeScroll.getVisualScrollPercentY() == 1&& currentType == 2) {
            // The outer !loading test already passed above, so only prestigeHasNext decides here.
            if (!loading && prestigeHasNext) {
                loadPrestigeLeaderboard(prestigePage, prestigePageSize);
            }
        }else if (scoreScroll.getVisualScrollPercentY() == 1&& currentType == 3) {
            //检查是否还有下一页；向下滚动到了底部时
            if (!loading && scoreHasNext) {
                loadScoreLeaderboard(scorePage, scorePageSize);
            }
        }
        else if (diveScroll.getVisualScrollPercentY() == 1&& currentType == 4) {
            if (!loading && diveHasNext) {
                loadDiveLeaderboard(divePage, divePageSize);
            }
        }else if (pkScroll.getVisualScrollPercentY() == 1&& currentType == 5) {
            if (!loading && pkHasNext) {
                loadPkLeaderboard(pkPage, pkPageSize);
            }
        }else if (tripleStarScrollPane.getVisualScrollPercentY() == 1&& currentType == 6) {
            if (!loading && tripleStarHasNext) {
                // The triple-star tab has no load method, so this branch does the request inline.
                // It sets loading and shows the busy image itself and leaves the rest to
                // TripleStarRankCallback. tripleStarPage is not advanced in this branch.
                loading = true;
                pageView.descBgImage.setVisible(true);
                // The user is read only when logined is true, so a logged-out player always sends
                // false. A logged-in player sends true only when getCrack() is non-null and equal
                // to 1.
                boolean viewCrack = userInfo.logined && userInfo.user.getCrack() != null && userInfo.user.getCrack().intValue() == 1;
                BmobConfig.userService.getTripleStarTopRank(tripleStarPage, tripleStarPageSize, viewCrack, new TripleStarRankCallback(this));
            }
        }

    }

    /**
     * Wires every input on the page. Each of the seven tab buttons plays the shared click sound
     * and then calls its show*Tab method, which does the panel switch and any reload.
     */
    @Override
    public void bindListeners() {

        // Same pattern as the six listeners below: sound first, then the tab switch.
        // showLeaderboardTab may start a network request, so each click can fetch data.
        leaderboardTypeBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                showLeaderboardTab();
            }
        });
        cupTypeBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                showCupTab();
            }
        });

        prestigeTypeBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                showPrestigeTab();
            }
        });

        scoreTypeBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                showScoreTab();
            }
        });
        diveTypeBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                showDiveTab();
            }
        });

        pkTypeBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                showPkTab();
            }
        });

        tripleStarTypeBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                showTripleStarTab();
            }
        });


        // These pageView actors only receive an ErrorLogger built with this page. They have no tab
        // logic of their own here.
        pageView.monthButton.addListener(new ErrorLogger(this));
        pageView.yearButton.addListener(new ErrorLogger(this));

        ((ButtonActor)pageView.restorePurchasesLabel).addListener(new ErrorLogger(this));

        ((ButtonActor)pageView.weekInfoLabel).addListener(new ErrorLogger(this));
        ((ButtonActor)pageView.loadingImage).addListener(new ErrorLogger(this));

        ((ButtonActor)pageView.weekImage).addListener(new ErrorLogger(this));

        ((ButtonActor)pageView.weekImage).addListener(new ErrorLogger(this));
        ((ButtonActor)pageView.closeButton).addListener(new ErrorLogger(this));
    }

    /**
     * Loads the layout XML into a Group and lays the pageView pieces out over the full container.
     * Each list group is made to fill bottomGroup above its own self-line holder. initUI later
     * sizes the scroll panes from these groups, so it must run after this method.
     */
    @Override
    public void bindUI() {
        // 绑定UI
        Group ui = UiLoader.loadGroup("ui/page/leaderboard_page.xml");
        // Binds the loaded actors into pageView's fields. Every pageView reference below, and the
        // casts to Group, depend on this binding having happened.
        pageView.bindActors(ui);

        // The screen takes the container's size, and all the centering below is computed from
        // getWidth and getHeight.
        setSize(container.getWidth(), container.getHeight());

        ((Group)pageView.manageSubsLabel).setPosition(getWidth() / 2 - ((Group)pageView.manageSubsLabel).getWidth() / 2, getHeight() - ((Group)pageView.manageSubsLabel).getHeight());
        // Centers bottomGroup horizontally and puts it on the floor. The next line makes it fill
        // everything below the manageSubsLabel strip placed at the top just above.
        pageView.bottomGroup.setPosition(getWidth() / 2 - pageView.bottomGroup.getWidth() / 2, 0);
        pageView.bottomGroup.setHeight(getHeight() - ((Group)pageView.manageSubsLabel).getHeight());

        // List height is bottomGroup minus the self-line holder. For example, a bottomGroup 800
        // high with a weekGroup 120 high gives buttonGroup 680. The next six lines do the same for
        // each tab.
        pageView.buttonGroup.setHeight(pageView.bottomGroup.getHeight() - pageView.weekGroup.getHeight());
        pageView.descGroup.setHeight(pageView.bottomGroup.getHeight() - pageView.yearGroup.getHeight());
        pageView.infoGroup.setHeight(pageView.bottomGroup.getHeight() - ((Group)pageView.termsOfUseLabel).getHeight());
        pageView.manageSubsGroup.setHeight(pageView.bottomGroup.getHeight() - ((Group)pageView.descLabel).getHeight());
        pageView.monthGroup.setHeight(pageView.bottomGroup.getHeight() - ((Group)pageView.monthOrigLabel).getHeight());
        pageView.restoreGroup.setHeight(pageView.bottomGroup.getHeight() - ((Group)pageView.yearOrigLabel).getHeight());
        pageView.resultGroup.setHeight(pageView.bottomGroup.getHeight() - ((Group)pageView.infoLabel).getHeight());

        // getY(Align.top) is the holder's y plus its height, so each list sits directly on top of
        // its self-line holder. With weekGroup at y 0 and height 120, buttonGroup starts at y 120.
        pageView.buttonGroup.setY(pageView.weekGroup.getY(Align.top));
        pageView.descGroup.setY(pageView.yearGroup.getY(Align.top));
        pageView.infoGroup.setY(((Group)pageView.termsOfUseLabel).getY(Align.top));
        pageView.manageSubsGroup.setY(((Group)pageView.descLabel).getY(Align.top));
        pageView.monthGroup.setY(((Group)pageView.monthOrigLabel).getY(Align.top));
        pageView.restoreGroup.setY(((Group)pageView.yearOrigLabel).getY(Align.top));
        pageView.resultGroup.setY(((Group)pageView.infoLabel).getY(Align.top));

        // Only these two actors are added to the screen. All the list groups and holders must
        // therefore already be children of bottomGroup in the loaded layout to appear.
        addActor(pageView.bottomGroup);
        addActor((Group)pageView.manageSubsLabel);
    }

    /**
     * Resets every tab's paging to page 1, size 50 and count 0, and clears the loading flag. It
     * then reads the stored player into userInfo. initUI reads userInfo.logined, so this must run
     * first.
     */
    @Override
    public void initProperties() {
        leaderboardPage = 1;
        cupPage = 1;
        prestigePage = 1;
        tripleStarPage = 1;
        divePage = 1;
        pkPage = 1;
        scorePage = 1;

        leaderboardPageSize = 50;
        cupPageSize = 50;
        prestigePageSize = 50;
        scorePageSize = 50;
        divePageSize = 50;
        pkPageSize = 50;
        tripleStarPageSize = 50;

        leaderboardCount = 0;
        cupCount = 0;
        prestigeCount = 0;
        scoreCount = 0;
        diveCount = 0;
        pkCount = 0;
        tripleStarCount = 0;

        loading = false;
        // Replaces userInfo each time. Any earlier logined value is dropped and the freshly read
        // one is used.
        userInfo = GameUserStore.getInstance().readGameUser2();

        //已登录，则标记为登录状态
        if (LorroLix.loginService != null && ((LoginServiceImpl) LorroLix.loginService).isSignedIn()) {
            userInfo.logined = true;
        }
    }
    /**
     * Builds the seven tab buttons, the scroll panes for each tab and, for a logged-in player, the
     * self-line rows. It relies on pageView being bound and sized by bindUI and on userInfo from
     * initProperties.
     */
    @Override
    public void initUI() {
        // 添加分界面按钮组
        MultiStateButton btnLeaderboard = leaderboardTypeBtn =  new MultiStateButton("rankTypeStateBtn","leaderboard/typeLevelOn","leaderboard/typeLevelOff","leaderboard/typeLevelOff");
        // Each button gets the "core/new" image for its new tag. The three strings before it are
        // the on image and two off images for its states.
        btnLeaderboard.tagImages.put(MultiStateButton.Tag.tagNew,"core/new");

        MultiStateButton btnGem = cupTypeBtn = new MultiStateButton("rankTypeStateBtn","leaderboard/typeTrophyOn","leaderboard/typeTrophyOff","leaderboard/typeTrophyOff");
        btnGem.tagImages.put(MultiStateButton.Tag.tagNew,"core/new");

        MultiStateButton btnPrestige = prestigeTypeBtn = new MultiStateButton("rankTypeStateBtn","leaderboard/typePrestigeOn","leaderboard/typePrestigeOff","leaderboard/typePrestigeOff");
        btnPrestige.tagImages.put(MultiStateButton.Tag.tagNew,"core/new");

        MultiStateButton btnScore = scoreTypeBtn = new MultiStateButton("rankTypeStateBtn","leaderboard/typeScoreOn","leaderboard/typeScoreOff","leaderboard/typeScoreOff");
        btnScore.tagImages.put(MultiStateButton.Tag.tagNew,"core/new");

        MultiStateButton btnDivePrestige = diveTypeBtn =  new MultiStateButton("rankTypeStateBtn","leaderboard/typeDivePrestigeOn","leaderboard/typeDivePrestigeOff","leaderboard/typeDivePrestigeOff");
        btnDivePrestige.tagImages.put(MultiStateButton.Tag.tagNew,"core/new");

        MultiStateButton btnPKPrestige = pkTypeBtn = new MultiStateButton("rankTypeStateBtn","leaderboard/typePKPrestigeOn","leaderboard/typePKPrestigeOff","leaderboard/typePKPrestigeOff");
        btnPKPrestige.tagImages.put(MultiStateButton.Tag.tagNew,"core/new");

        MultiStateButton btnTripleStar = tripleStarTypeBtn =  new MultiStateButton("rankTypeStateBtn","leaderboard/typeTripleStarOn","leaderboard/typeTripleStarOff","leaderboard/typeTripleStarOff");
        btnTripleStar.tagImages.put(MultiStateButton.Tag.tagNew,"core/new");


        // The button order here is the tab order 0 to 6 that currentType and show(params) use.
        // Reordering it would put the wrong button at each position without changing the type
        // numbers.
        ButtonActions mode = typeGroup = new ButtonActions(
                btnLeaderboard, btnGem, btnPrestige,btnScore,btnDivePrestige,btnPKPrestige,btnTripleStar);
        // arrange() lays the buttons out with no gap. It must run after spacing is set and before
        // centering, since centering uses the arranged size.
        mode.spacing = 0;
        mode.arrange();

        ((Group)pageView.removeAdLabel).addActor(mode);
        // Centers the arranged button strip inside removeAdLabel, which holds the tab bar.
        ActorUtil.centerInParent(mode);

        // top() makes rows stack from the top, so a few rows are not vertically centered in the
        // pane.
        leaderboardTable = new Table().top();
        leaderboardScroll = new ScrollPane(leaderboardTable);
        // Turns off horizontal scrolling and keeps vertical, so rows only move up and down.
        leaderboardScroll.setScrollingDisabled(true, false);
        // Keeps the pane from taking touch focus from its rows when a drag turns into a scroll.
        leaderboardScroll.setCancelTouchFocus(false);
        leaderboardScroll.setPosition(0, 0);
        // The size comes from buttonGroup, whose height bindUI already set. Running this before
        // bindUI would give the pane the unadjusted size.
        leaderboardScroll.setSize(pageView.buttonGroup.getWidth(), pageView.buttonGroup.getHeight());


        pageView.buttonGroup.addActor(leaderboardScroll);

        cupTable = new Table().top();
        cupScroll = new ScrollPane(cupTable);
        cupScroll.setScrollingDisabled(true, false);
        cupScroll.setCancelTouchFocus(false);
        cupScroll.setPosition(0, 0);
        cupScroll.setSize(pageView.descGroup.getWidth(), pageView.descGroup.getHeight());

        pageView.descGroup.addActor(cupScroll);

        prestigeTable = new Table().top();
        prestigeScroll = new ScrollPane(prestigeTable);
        prestigeScroll.setScrollingDisabled(true, false);
        prestigeScroll.setCancelTouchFocus(false);
        prestigeScroll.setPosition(0, 0);
        prestigeScroll.setSize(pageView.infoGroup.getWidth(), pageView.infoGroup.getHeight());

        pageView.infoGroup.addActor(prestigeScroll);

        scoreTable = new Table().top();
        scoreScroll = new ScrollPane(scoreTable);
        scoreScroll.setScrollingDisabled(true, false);
        scoreScroll.setCancelTouchFocus(false);
        scoreScroll.setPosition(0, 0);
        scoreScroll.setSize(pageView.manageSubsGroup.getWidth(), pageView.manageSubsGroup.getHeight());

        pageView.manageSubsGroup.addActor(scoreScroll);

        diveTable = new Table().top();
        diveScroll = new ScrollPane(diveTable);
        diveScroll.setScrollingDisabled(true, false);
        diveScroll.setCancelTouchFocus(false);
        diveScroll.setPosition(0, 0);
        diveScroll.setSize(pageView.monthGroup.getWidth(), pageView.monthGroup.getHeight());

        pageView.monthGroup.addActor(diveScroll);

        pkTable = new Table().top();
        pkScroll = new ScrollPane(pkTable);
        pkScroll.setScrollingDisabled(true, false);
        pkScroll.setCancelTouchFocus(false);
        pkScroll.setPosition(0, 0);
        pkScroll.setSize(pageView.restoreGroup.getWidth(), pageView.restoreGroup.getHeight());

        pageView.restoreGroup.addActor(pkScroll);

        tripleStarTable = new Table().top();
        tripleStarScrollPane = new ScrollPane(tripleStarTable);
        tripleStarScrollPane.setScrollingDisabled(true, false);
        tripleStarScrollPane.setCancelTouchFocus(false);
        tripleStarScrollPane.setPosition(0, 0);
        tripleStarScrollPane.setSize(pageView.resultGroup.getWidth(), pageView.resultGroup.getHeight());

        pageView.resultGroup.addActor(tripleStarScrollPane);

        // Self-line rows are built only for a logged-in player, since each reads userInfo.user and
        // may query its position at once.
        if (userInfo.logined) {
            // Logged-in players have the monthButton hidden. The else branch below shows it for
            // everyone else.
            pageView.monthButton.setVisible(false);

            // The player's own level row, centered in weekGroup, the holder that bindUI placed
            // below the level list.
            Actor selfLeaderboardLine = new LeaderboardSelfLine(userInfo.user);//当前本人的榜单
            selfLeaderboardLine.setPosition(pageView.weekGroup.getWidth() / 2 - selfLeaderboardLine.getWidth() / 2, pageView.weekGroup.getHeight() / 2 - selfLeaderboardLine.getHeight() / 2);
            pageView.weekGroup.addActor(selfLeaderboardLine);

            // The player's own cup row, centered in yearGroup below the cup list.
            Actor selfCupLine = new CupSelfLine(userInfo.user);//当前本人的榜单
            selfCupLine.setPosition(pageView.yearGroup.getWidth() / 2 - selfCupLine.getWidth() / 2, pageView.yearGroup.getHeight() / 2 - selfCupLine.getHeight() / 2);
            pageView.yearGroup.addActor(selfCupLine);

            // The player's own prestige row. It goes into the termsOfUseLabel group, which is the
            // holder under the prestige list.
            Actor selGoldCoinSelfLine = new PrestigeSelfLine(userInfo.user);
            selGoldCoinSelfLine.setPosition(((Group)pageView.termsOfUseLabel).getWidth() / 2 - selGoldCoinSelfLine.getWidth() / 2, ((Group)pageView.termsOfUseLabel).getHeight() / 2 - selGoldCoinSelfLine.getHeight() / 2);
            ((Group)pageView.termsOfUseLabel).addActor(selGoldCoinSelfLine);

            // The player's own score row. It goes into descLabel, the holder under the score list.
            Actor selfScoreSelfLine = new ScoreSelfLine(userInfo.user);//当前本人的榜单
            selfScoreSelfLine.setPosition(((Group)pageView.descLabel).getWidth() / 2 - selfScoreSelfLine.getWidth() / 2, ((Group)pageView.descLabel).getHeight() / 2 - selfScoreSelfLine.getHeight() / 2);
            ((Group)pageView.descLabel).addActor(selfScoreSelfLine);

            // The player's own dive row. It goes into monthOrigLabel, the holder under the dive
            // list.
            Actor selfDiveSelfLine = new DiveSelfLine(userInfo.user);//当前本人的榜单
            selfDiveSelfLine.setPosition(((Group)pageView.monthOrigLabel).getWidth() / 2 - selfDiveSelfLine.getWidth() / 2, ((Group)pageView.monthOrigLabel).getHeight() / 2 - selfDiveSelfLine.getHeight() / 2);
            ((Group)pageView.monthOrigLabel).addActor(selfDiveSelfLine);

            // The player's own PK row. It goes into yearOrigLabel, the holder under the PK list.
            Actor selfPkSelfLine = new PkSelfLine(userInfo.user);//当前本人的榜单
            selfPkSelfLine.setPosition(((Group)pageView.yearOrigLabel).getWidth() / 2 - selfPkSelfLine.getWidth() / 2, ((Group)pageView.yearOrigLabel).getHeight() / 2 - selfPkSelfLine.getHeight() / 2);
            ((Group)pageView.yearOrigLabel).addActor(selfPkSelfLine);

            // The player's own triple-star row. It goes into infoLabel, the holder under the
            // triple-star list.
            Actor selfTripleStarSelfLine = new TripleStarSelfLine(userInfo.user);//当前本人的榜单
            selfTripleStarSelfLine.setPosition(((Group)pageView.infoLabel).getWidth() / 2 - selfTripleStarSelfLine.getWidth() / 2, ((Group)pageView.infoLabel).getHeight() / 2 - selfTripleStarSelfLine.getHeight() / 2);
            ((Group)pageView.infoLabel).addActor(selfTripleStarSelfLine);

        } else {
            pageView.monthButton.setVisible(true);
        }

    }

    /** 距上次加载该分类已超过30秒时才重新加载 */
    public final boolean isReloadDue(int type) {
        // Picks the load time for the given tab. Type 0, and any number outside 1 to 6, falls back
        // to leaderboardLoadedAt.
        long at = leaderboardLoadedAt;
        if (type == 1) at = cupLoadedAt;
        else if (type == 2) at = prestigeLoadedAt;
        else if (type == 3) at = scoreLoadedAt;
        else if (type == 4) at = diveLoadedAt;
        else if (type == 5) at = pkLoadedAt;
        else if (type == 6) at = tripleStarLoadedAt;
        // For example, a tab loaded at T and reopened at T+12000 ms gives 12000, which is not due,
        // so its rows stay. At T+45000 it is due and the tab reloads from page 1.
        return System.currentTimeMillis() - at >= 30000L;
    }

    /**
     * Opens the screen on the tab named by the optional "type" parameter. It highlights that
     * button and runs the same show*Tab path a click would.
     */
    @Override
    public void show(Map<String, Object> params) {
        super.setVisible(true);

        // Starts from the level tab so a missing or null params map opens tab 0.
        currentType = 0;
        if (params != null && params.containsKey("type")) {
            currentType = VUtil.getIntValue(params, "type", 0);
        }
        // select() only marks the button. The show*Tab call that follows does the panel switch and
        // any reload. A type outside 1 to 6 lands in the final else branch and opens the level
        // tab.
        if (currentType == 1) {
            cupTypeBtn.select();
            showCupTab();
        } else if (currentType == 2) {
            prestigeTypeBtn.select();
            showPrestigeTab();
        } else if (currentType == 3) {
            scoreTypeBtn.select();
            showScoreTab();
        } else if (currentType == 4) {
            diveTypeBtn.select();
            showDiveTab();
        } else if (currentType == 5) {
            pkTypeBtn.select();
            showPkTab();
        } else if (currentType == 6) {
            tripleStarTypeBtn.select();
            showTripleStarTab();
        } else {
            leaderboardTypeBtn.select();
            showLeaderboardTab();
        }
    }

    /**从云端分页加载出数据然后显示出来
     * @param page  从1开始
     */
    public final void loadLeaderboard(int page, int pageSize) {
        // Second request guard. Callers check loading too, but this return keeps any direct call
        // from starting a second request while one is open.
        if (loading) return;
        loading = true;
        // Shows the busy image for the length of the request. The runnable below hides it when the
        // rows are built.
        pageView.descBgImage.setVisible(true);
        // Logs the page number and size of the request.
        LogUtil.log(new StringBuilder().append("loadData() - pageNum=").append(page).append(",pageSize="), pageSize);
        // True only for a logged-in player whose getCrack() equals 1. It is passed to the ranking
        // query as is.
        boolean viewCrack = userInfo.logined && userInfo.user.getCrack() != null && userInfo.user.getCrack().intValue() == 1;
        // The reply arrives later through this callback, so the method returns at once with
        // loading still true.
        BmobConfig.userService.getUserTopRank(page, pageSize, viewCrack, new ResultCallback() {

            @Override
            public void callback(ResultCallback.CallbackResult res) {
                // Hides the busy image as soon as the reply arrives, before the rows are built.
                pageView.descBgImage.setVisible(false);
                // res.data is cast without checking. The reply is stored in the field so the
                // posted runnable can read it.
                pageUsers = (List<SocializeUser>) res.data;
                // A null reply becomes an empty list. The loop then adds nothing, hasNext turns
                // false and loading is still cleared.
                if (pageUsers == null) pageUsers = new ArrayList<SocializeUser>();
                // Hands the Scene2D table changes to the libGDX render thread with postRunnable.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // i runs 1-based over the reply so it can serve directly as the position
                        // within the page.
                        for (int i = 1; i <= pageUsers.size(); i++) {
                            SocializeUser user = pageUsers.get(i - 1);
                            // Absolute rank: (page − 1) × size + i. On page 3 with size 50, the
                            // first row is (3−1)×50+1 = 101.
                            int rank = (leaderboardPage - 1) * leaderboardPageSize + i;
                            leaderboardCount++;
                            //显示一个排行数据行
                            LeaderboardLine line = null;
                            //如果是vip用户,则显示VIP样式的行
                            if (user.getVip() != null && user.getVip().intValue() == 1) {
                                line = new LeaderboardVipLine(rank,user);
                            } else {
                                //否则显示一个普通的排名玩家信息
                                line = new LeaderboardLine(rank,user);
                            }
                            // row() starts a new table row, so each line gets its own row in one
                            // column.
                            leaderboardTable.row();
                            leaderboardTable.add(line);
                        }

                        // For example, 50 rows back with 50 asked and a count of 150 gives true. A
                        // reply of 37 rows, or a count reaching 500 after ten full pages, gives
                        // false and stops paging.
                        leaderboardHasNext = pageUsers.size() >= leaderboardPageSize && leaderboardCount < 500;
                        Logger.info("showUsers - dataList.size()=" + pageUsers.size() + ",hasNext=" + leaderboardHasNext);
                        // Drops the reply now that its rows exist. The next load fills the field
                        // again.
                        pageUsers = null;
                        // Moves to the next page only after this page's rows have been numbered
                        // with the old value.
                        leaderboardPage++;
                        pageView.descBgImage.setVisible(false);
                        // Clearing loading last reopens act() and all loaders for the next
                        // request.
                        loading = false;
                    }
                });
            }
        });
    }

    /**从云端分页加载出数据然后显示2出来
     * @param page  从1开始
     */
    public final void loadCupLeaderboard(int page, int pageSize) {
        // The shared flag means a level or cup request still open blocks this one too.
        if (loading) return;
        loading = true;
        pageView.descBgImage.setVisible(true);
        LogUtil.log(new StringBuilder().append("loadData2() - pageNum=").append(page).append(",pageSize="), pageSize);

        // Same rule as the level tab: true only when logged in and getCrack() is 1.
        boolean viewCrack = userInfo.logined && userInfo.user.getCrack() != null && userInfo.user.getCrack().intValue() == 1;
        // The cup query is asynchronous. The callback below builds the rows on the render thread.
        BmobConfig.userService.getUserCupsTopRank(page, pageSize, viewCrack, new ResultCallback() {

            @Override
            public void callback(ResultCallback.CallbackResult res) {
                pageView.descBgImage.setVisible(false);
                cupUsers = (List<SocializeUser>) res.data;
                // An empty list stands in for a null reply, so the runnable runs with zero rows
                // and still resets loading.
                if (cupUsers == null) cupUsers = new ArrayList<SocializeUser>();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 1; i <= cupUsers.size(); i++) {
                            SocializeUser user = cupUsers.get(i - 1);
                            // Cup rank from the cupPage field. For example, page 2 with size 50
                            // makes row 4 rank 54.
                            int rank = (cupPage - 1) * cupPageSize + i;
                            cupCount++;
                            //显示一个排行数据行
                            CupLine line = null;
                            //如果是vip用户,则显示VIP样式的行
                            if (user.getVip() != null && user.getVip().intValue() == 1) {
                                // VIP rows use the cupLeaderboardLineVip layout. Everything else
                                // matches CupLine.
                                line = new CupVipLine(rank,user);
                            } else {
                                //否则显示一个普通的排名玩家信息
                                line = new CupLine(rank,user);
                            }
                            cupTable.row();
                            cupTable.add(line);
                        }

                        // Paging continues only after a full 50-row reply and while fewer than 500
                        // cup rows are shown.
                        cupHasNext = cupUsers.size() >= cupPageSize && cupCount < 500;
                        Logger.info("showUser2 - dataList2.size()=" + cupUsers.size() + ",hasNext2=" + cupHasNext);
                        cupUsers = null;
                        // cupPage moves on after numbering, so act()'s next call asks for the
                        // following page.
                        cupPage++;
                        pageView.descBgImage.setVisible(false);
                        loading = false;
                    }
                });
            }
        });
    }

    /**从云端分页加载出数据然后显示3出来
     * @param page  从1开始
     */

    public final void loadPrestigeLeaderboard(int page, int pageSize) {
        // Returns at once while any tab's request is open.
        if (loading) return;
        loading = true;
        pageView.descBgImage.setVisible(true);
        LogUtil.log(new StringBuilder().append("loadData3() - pageNum=").append(page).append(",pageSize="), pageSize);

        boolean viewCrack = userInfo.logined && userInfo.user.getCrack() != null && userInfo.user.getCrack().intValue() == 1;
        // Asks for prestige rankings. The callback keeps the rows in prestigeUsers until the
        // posted runnable uses them.
        BmobConfig.userService.getPrestigeTopRank(page, pageSize, viewCrack, new ResultCallback() {

            @Override
            public void callback(ResultCallback.CallbackResult res) {
                pageView.descBgImage.setVisible(false);
                prestigeUsers = (List<SocializeUser>) res.data;
                // Null turns into an empty list, so the runnable runs with zero rows and still
                // clears loading.
                if (prestigeUsers == null) prestigeUsers = new ArrayList<SocializeUser>();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 1; i <= prestigeUsers.size(); i++) {
                            SocializeUser user = prestigeUsers.get(i - 1);
                            // Prestige rank. For example, page 1 row 3 is 3, which makes
                            // PrestigeLine draw crown3 instead of a number.
                            int rank = (prestigePage - 1) * prestigePageSize + i;
                            prestigeCount++;
                            PrestigeLine line = null;
                            if (user.getVip() != null && user.getVip().intValue() == 1) {
                                line = new PrestigeVipLine(rank, user);
                            } else {
                                line = new PrestigeLine(rank,user);
                            }
                            prestigeTable.row();
                            prestigeTable.add(line);
                        }

                        // Same full-page and 500-row rule as the other tabs.
                        prestigeHasNext = prestigeUsers.size() >= prestigePageSize && prestigeCount < 500;
                        Logger.info("showUser3 - dataList3.size()=" + prestigeUsers.size() + ",hasNext3=" + prestigeHasNext);
                        prestigeUsers = null;
                        prestigePage++;
                        pageView.descBgImage.setVisible(false);
                        // Clearing loading here is what lets act() page any tab again.
                        loading = false;
                    }
                });
            }
        });
    }

    /**从云端分页加载出数据然后显示4出来
     * @param page  从1开始
     */
    public final void loadScoreLeaderboard(int page, int pageSize) {
        // Shared guard. Only one ranking request is open at a time across all tabs.
        if (loading) return;
        loading = true;
        pageView.descBgImage.setVisible(true);
        LogUtil.log(new StringBuilder().append("loadData4() - pageNum=").append(page).append(",pageSize="), pageSize);

        boolean viewCrack = userInfo.logined && userInfo.user.getCrack() != null && userInfo.user.getCrack().intValue() == 1;
        // Asks for score rankings. The rows are built on the render thread below.
        BmobConfig.userService.getScoreTopRank(page, pageSize, viewCrack, new ResultCallback() {

            @Override
            public void callback(ResultCallback.CallbackResult res) {
                pageView.descBgImage.setVisible(false);
                scoreUsers = (List<SocializeUser>) res.data;
                // A null reply is treated as an empty page.
                if (scoreUsers == null) scoreUsers = new ArrayList<SocializeUser>();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 1; i <= scoreUsers.size(); i++) {
                            SocializeUser user = scoreUsers.get(i - 1);
                            // Score rank from scorePage. For example, page 4 with size 50 makes
                            // row 1 rank 151.
                            int rank = (scorePage - 1) * scorePageSize + i;
                            scoreCount++;
                            //显示一个排行数据行
                            ScoreLine line = null;
                            //如果是vip用户,则显示VIP样式的行
                            if (user.getVip() != null && user.getVip().intValue() == 1) {
                                line = new ScoreVipLine(rank,user);
                            } else {
                                //否则显示一个普通的排名玩家信息
                                line = new ScoreLine(rank,user);
                            }
                            scoreTable.row();
                            scoreTable.add(line);
                        }

                        // hasNext is false after a short page or once 500 score rows exist.
                        scoreHasNext = scoreUsers.size() >= scorePageSize && scoreCount < 500;
                        Logger.info("showUser4 - dataList4.size()=" + scoreUsers.size() + ",hasNext4=" + scoreHasNext);
                        scoreUsers = null;
                        // Advanced after numbering so the next request and the next rank offset
                        // agree.
                        scorePage++;
                        pageView.descBgImage.setVisible(false);
                        loading = false;
                    }
                });
            }
        });
    }

    /**从云端分页加载出数据然后显示5出来
     * @param page  从1开始
     */
    public final void loadDiveLeaderboard(int page, int pageSize) {
        // Shared guard against a second open request.
        if (loading) return;
        loading = true;
        pageView.descBgImage.setVisible(true);
        LogUtil.log(new StringBuilder().append("loadData5() - pageNum=").append(page).append(",pageSize="), pageSize);

        boolean viewCrack = userInfo.logined && userInfo.user.getCrack() != null && userInfo.user.getCrack().intValue() == 1;
        // Asks for dive prestige rankings. The callback fills diveUsers.
        BmobConfig.userService.getDivePrestigeTopRank(page, pageSize, viewCrack, new ResultCallback() {

            @Override
            public void callback(ResultCallback.CallbackResult res) {
                pageView.descBgImage.setVisible(false);
                diveUsers = (List<SocializeUser>) res.data;
                // A null reply becomes an empty list, which still reaches the loading reset.
                if (diveUsers == null) diveUsers = new ArrayList<SocializeUser>();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 1; i <= diveUsers.size(); i++) {
                            SocializeUser user = diveUsers.get(i - 1);
                            // Dive rank. For example, page 10 with size 50 makes the last row
                            // (10−1)×50+50 = 500.
                            int rank = (divePage - 1) * divePageSize + i;
                            diveCount++;
                            //显示一个排行数据行
                            DiveLine line = null;
                            //如果是vip用户,则显示VIP样式的行
                            if (user.getVip() != null && user.getVip().intValue() == 1) {
                                line = new DiveVipLine(rank,user);
                            } else {
                                //否则显示一个普通的排名玩家信息
                                line = new DiveLine(rank,user);
                            }
                            diveTable.row();
                            diveTable.add(line);
                        }

                        // After the tenth full page diveCount is 500, so paging ends there.
                        diveHasNext = diveUsers.size() >= divePageSize && diveCount < 500;
                        Logger.info("showUser5 - dataList5.size()=" + diveUsers.size() + ",hasNext5=" + diveHasNext);
                        diveUsers = null;
                        // Advanced after the rows are numbered.
                        divePage++;
                        pageView.descBgImage.setVisible(false);
                        loading = false;
                    }
                });
            }
        });
    }

    /**从云端分页加载出数据然后显示6出来
     * @param page  从1开始
     */
    public final void loadPkLeaderboard(int page, int pageSize) {
        // Shared guard against a second open request.
        if (loading) return;
        loading = true;
        pageView.descBgImage.setVisible(true);
        LogUtil.log(new StringBuilder().append("loadData6() - pageNum=").append(page).append(",pageSize="), pageSize);

        boolean viewCrack = userInfo.logined && userInfo.user.getCrack() != null && userInfo.user.getCrack().intValue() == 1;
        // Asks for PK prestige rankings. The callback fills pkUsers.
        BmobConfig.userService.getPKPrestigeTopRank(page, pageSize, viewCrack, new ResultCallback() {

            @Override
            public void callback(ResultCallback.CallbackResult res) {
                pageView.descBgImage.setVisible(false);
                pkUsers = (List<SocializeUser>) res.data;
                // A null reply becomes an empty list, which still reaches the loading reset.
                if (pkUsers == null) pkUsers = new ArrayList<SocializeUser>();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 1; i <= pkUsers.size(); i++) {
                            SocializeUser user = pkUsers.get(i - 1);
                            // PK rank from pkPage. For example, page 2 with size 50 makes row 50
                            // rank 100.
                            int rank = (pkPage - 1) * pkPageSize + i;
                            pkCount++;
                            //显示一个排行数据行
                            PkLine line = null;
                            //如果是vip用户,则显示VIP样式的行
                            if (user.getVip() != null && user.getVip().intValue() == 1) {
                                line = new PkVipLine(rank,user);
                            } else {
                                //否则显示一个普通的排名玩家信息
                                line = new PkLine(rank, user);
                            }
                            pkTable.row();
                            pkTable.add(line);
                        }


                        // Full page and under 500 rows are needed for act() to page again.
                        pkHasNext = pkUsers.size() >= pkPageSize && pkCount < 500;
                        Logger.info("showUser6 - dataList6.size()=" + pkUsers.size() + ",hasNext6=" +pkHasNext);
                        pkUsers = null;
                        // Advanced after numbering, so the next request matches the next rank
                        // offset.
                        pkPage++;
                        pageView.descBgImage.setVisible(false);
                        loading = false;
                    }
                });
            }
        });
    }


    /** 展示奖杯分页界面 */
    public final void showCupTab() {
        // Shows only the cup list and its self-line holder and hides the other twelve groups.
        // Every show*Tab method sets all fourteen explicitly, so the result never depends on the
        // previous tab.
        pageView.buttonGroup.setVisible(false);
        pageView.weekGroup.setVisible(false);
        pageView.descGroup.setVisible(true);
        pageView.yearGroup.setVisible(true);

        pageView.infoGroup.setVisible(false);
        ((Group)pageView.termsOfUseLabel).setVisible(false);

        pageView.manageSubsGroup.setVisible(false);
        ((Group)pageView.descLabel).setVisible(false);

        pageView.monthGroup.setVisible(false);
        ((Group)pageView.monthOrigLabel).setVisible(false);

        pageView.restoreGroup.setVisible(false);
        ((Group)pageView.yearOrigLabel).setVisible(false);

        pageView.resultGroup.setVisible(false);
        ((Group)pageView.infoLabel).setVisible(false);
        // currentType changes before any reload so act() watches cupScroll from this frame on.
        currentType = 1;
        // Reloads only when nothing is loading and 30 seconds have passed. Otherwise the rows
        // already shown, and their paging state, are kept as they are.
        if (!loading && isReloadDue(1)) {
            Logger.info("reloadData2");
            // Clears the rows and resets the count and page before loading, so ranks restart at 1
            // and the 500-row cap counts from zero.
            cupTable.clear();
            cupCount = 0;
            cupUsers = null;
            cupPage = 1;
            loadCupLeaderboard(1, cupPageSize);
            // Stamped when the request starts. A quick return to this tab within 30 seconds skips
            // the reload even if the reply is still pending.
            cupLoadedAt = System.currentTimeMillis();
        }
    }

    /** 展示潜水名望分页界面 */
    public final void showDiveTab() {
        // Shows only the dive list and its holder, monthOrigLabel.
        pageView.buttonGroup.setVisible(false);
        pageView.weekGroup.setVisible(false);
        pageView.descGroup.setVisible(false);
        pageView.yearGroup.setVisible(false);

        pageView.infoGroup.setVisible(false);
        ((Group)pageView.termsOfUseLabel).setVisible(false);

        pageView.manageSubsGroup.setVisible(false);
        ((Group)pageView.descLabel).setVisible(false);

        pageView.monthGroup.setVisible(true);
        ((Group)pageView.monthOrigLabel).setVisible(true);

        pageView.restoreGroup.setVisible(false);
        ((Group)pageView.yearOrigLabel).setVisible(false);

        pageView.resultGroup.setVisible(false);
        ((Group)pageView.infoLabel).setVisible(false);
        // Tab 4 is now the one act() checks for infinite scroll.
        currentType = 4;
        // Skipped while any request is open. In that case the tab shows its old rows until the
        // next eligible visit.
        if (!loading && isReloadDue(4)) {
            Logger.info("reloadData5");
            // Full reset of the dive paging state before fetching page 1.
            diveTable.clear();
            diveCount = 0;
            diveUsers = null;
            divePage = 1;
            loadDiveLeaderboard(1, divePageSize);
            // The 30-second window starts from this request.
            diveLoadedAt = System.currentTimeMillis();
        }
    }

    /** 展示关卡排行分页界面 */
    public final void showLeaderboardTab() {
        // Shows only the level list (buttonGroup) and its holder (weekGroup).
        pageView.buttonGroup.setVisible(true);
        pageView.weekGroup.setVisible(true);
        pageView.descGroup.setVisible(false);
        pageView.yearGroup.setVisible(false);

        pageView.infoGroup.setVisible(false);
        ((Group)pageView.termsOfUseLabel).setVisible(false);

        pageView.manageSubsGroup.setVisible(false);
        ((Group)pageView.descLabel).setVisible(false);

        pageView.monthGroup.setVisible(false);
        ((Group)pageView.monthOrigLabel).setVisible(false);

        pageView.restoreGroup.setVisible(false);
        ((Group)pageView.yearOrigLabel).setVisible(false);

        pageView.resultGroup.setVisible(false);
        ((Group)pageView.infoLabel).setVisible(false);
        // Tab 0 is the default that show() falls back to.
        currentType = 0;
        // Same 30-second and not-loading gate as the other tabs. The first visit always passes
        // because leaderboardLoadedAt starts at 0.
        if (!loading && isReloadDue(0)) {
            Logger.info("reloadData");
            // Resets rows, count, held reply and page together. Skipping any of them would
            // misnumber the new rows or stop paging too early.
            leaderboardTable.clear();
            leaderboardCount = 0;
            pageUsers = null;
            leaderboardPage = 1;
            loadLeaderboard(1, leaderboardPageSize);
            // Recorded at request time for the next isReloadDue(0) check.
            leaderboardLoadedAt = System.currentTimeMillis();
        }
    }

    /** 展示PK名望分页界面 */
    public final void showPkTab() {
        // Shows only the PK list (restoreGroup) and its holder (yearOrigLabel).
        pageView.buttonGroup.setVisible(false);
        pageView.weekGroup.setVisible(false);
        pageView.descGroup.setVisible(false);
        pageView.yearGroup.setVisible(false);

        pageView.infoGroup.setVisible(false);
        ((Group)pageView.termsOfUseLabel).setVisible(false);

        pageView.manageSubsGroup.setVisible(false);
        ((Group)pageView.descLabel).setVisible(false);

        pageView.monthGroup.setVisible(false);
        ((Group)pageView.monthOrigLabel).setVisible(false);

        pageView.restoreGroup.setVisible(true);
        ((Group)pageView.yearOrigLabel).setVisible(true);

        pageView.resultGroup.setVisible(false);
        ((Group)pageView.infoLabel).setVisible(false);
        // Tab 5 is now the one act() checks.
        currentType = 5;
        // Reload gate: no open request and at least 30 seconds since the last PK reload.
        if (!loading && isReloadDue(5)) {
            Logger.info("reloadData6");
            // Resets the PK rows and paging before fetching page 1.
            pkTable.clear();
            pkCount = 0;
            pkUsers = null;
            pkPage = 1;
            loadPkLeaderboard(1, pkPageSize);
            // Starts a new 30-second window for the PK tab.
            pkLoadedAt = System.currentTimeMillis();
        }
    }

    /** 展示名望分页界面 */
    public final void showPrestigeTab() {
        // Shows only the prestige list (infoGroup) and its holder (termsOfUseLabel).
        pageView.buttonGroup.setVisible(false);
        pageView.weekGroup.setVisible(false);
        pageView.descGroup.setVisible(false);
        pageView.yearGroup.setVisible(false);

        pageView.infoGroup.setVisible(true);
        ((Group)pageView.termsOfUseLabel).setVisible(true);

        pageView.manageSubsGroup.setVisible(false);
        ((Group)pageView.descLabel).setVisible(false);

        pageView.monthGroup.setVisible(false);
        ((Group)pageView.monthOrigLabel).setVisible(false);

        pageView.restoreGroup.setVisible(false);
        ((Group)pageView.yearOrigLabel).setVisible(false);

        pageView.resultGroup.setVisible(false);
        ((Group)pageView.infoLabel).setVisible(false);
        // Tab 2 is now the one act() checks.
        currentType = 2;
        // Reload gate for prestige. An open request on any tab blocks it.
        if (!loading && isReloadDue(2)) {
            Logger.info("reloadData3");
            // Resets the prestige rows and paging before fetching page 1.
            prestigeTable.clear();
            prestigeCount = 0;
            prestigeUsers = null;
            prestigePage = 1;
            loadPrestigeLeaderboard(1, prestigePageSize);
            // Starts a new 30-second window for the prestige tab.
            prestigeLoadedAt = System.currentTimeMillis();
        }
    }

    /** 展示积分分页界面 */
    public final void showScoreTab() {
        // Shows only the score list (manageSubsGroup) and its holder (descLabel).
        pageView.buttonGroup.setVisible(false);
        pageView.weekGroup.setVisible(false);
        pageView.descGroup.setVisible(false);
        pageView.yearGroup.setVisible(false);

        pageView.infoGroup.setVisible(false);
        ((Group)pageView.termsOfUseLabel).setVisible(false);

        pageView.manageSubsGroup.setVisible(true);
        ((Group)pageView.descLabel).setVisible(true);

        pageView.monthGroup.setVisible(false);
        ((Group)pageView.monthOrigLabel).setVisible(false);

        pageView.restoreGroup.setVisible(false);
        ((Group)pageView.yearOrigLabel).setVisible(false);

        pageView.resultGroup.setVisible(false);
        ((Group)pageView.infoLabel).setVisible(false);
        // Tab 3 is now the one act() checks.
        currentType = 3;
        // Reload gate for score.
        if (!loading && isReloadDue(3)) {
            Logger.info("reloadData4");
            // Resets the score rows and paging before fetching page 1.
            scoreTable.clear();
            scoreCount = 0;
            scoreUsers = null;
            scorePage = 1;
            loadScoreLeaderboard(1, scorePageSize);
            // Starts a new 30-second window for the score tab.
            scoreLoadedAt = System.currentTimeMillis();
        }
    }

    /** 展示三星分页界面 */
    public final void showTripleStarTab() {
        // Shows only the triple-star list (resultGroup) and its holder (infoLabel).
        pageView.buttonGroup.setVisible(false);
        pageView.weekGroup.setVisible(false);
        pageView.descGroup.setVisible(false);
        pageView.yearGroup.setVisible(false);

        pageView.infoGroup.setVisible(false);
        ((Group)pageView.termsOfUseLabel).setVisible(false);

        pageView.manageSubsGroup.setVisible(false);
        ((Group)pageView.descLabel).setVisible(false);

        pageView.monthGroup.setVisible(false);
        ((Group)pageView.monthOrigLabel).setVisible(false);

        pageView.restoreGroup.setVisible(false);
        ((Group)pageView.yearOrigLabel).setVisible(false);

        pageView.resultGroup.setVisible(true);
        ((Group)pageView.infoLabel).setVisible(true);
        // Tab 6 is now the one act() checks.
        currentType = 6;
        // Reload gate for triple stars: no open request and at least 30 seconds since the last
        // triple-star reload.
        if (!loading && isReloadDue(6)) {
            Logger.info("reloadData6");
            // Resets the triple-star rows and paging before the page 1 request.
            tripleStarTable.clear();
            tripleStarCount = 0;
            tripleStarUsers = null;
            tripleStarPage = 1;
            int pageSize = tripleStarPageSize;
            // The outer test already proved loading is false, so this block always runs. It
            // repeats the guard a load method would have.
            if (!loading) {
                loading = true;
                pageView.descBgImage.setVisible(true);
                LogUtil.log(new StringBuilder().append("loadData7() - pageNum=").append(1).append(",pageSize="), pageSize);
                boolean viewCrack = userInfo.logined && userInfo.user.getCrack() != null && userInfo.user.getCrack().intValue() == 1;
                // Always asks for page 1 and hands this page to TripleStarRankCallback, which
                // receives the reply.
                BmobConfig.userService.getTripleStarTopRank(1, pageSize, viewCrack, new TripleStarRankCallback(this));
            }
            // Stamped even though rows come back later, matching the other tabs.
            tripleStarLoadedAt = System.currentTimeMillis();
        }
    }

    /** 本人的三星排行行 */
    public class TripleStarSelfLine extends Group {
        public int position;
        /**
         * Built with the argument 6 and bound to this group's children in the constructor.
         */
        public TripleStarRankLayout layout = new TripleStarRankLayout(6);
        public SocializeUser user;

        public TripleStarSelfLine(SocializeUser user) {
            this.user = user;
            // Loads the "tripleLeaderboardLineMe" layout into this group first, so
            // layout.bindActors can find its actors.
            UiBinder.bind(this, "tripleLeaderboardLineMe");
            layout.bindActors(this);
            ((Label) layout.levelLabel).setText(toIntOrZero(user.getTripleStar()));
            // A null triple-star value counts as 0. That leads to the not-listed branch and no
            // position query.
            int tripleStar = toIntOrZero(user.getTripleStar());
            if (tripleStar > 0) {
                int value = toIntOrZero(user.getTripleStar());
                Integer crack = user.getCrack();
                boolean viewCrack = crack != null && crack.intValue() == 1;
                // Asks for the player's position by their own value. TripleStarPositionCallback
                // gets this row to update.
                BmobConfig.userService.getTripleStarPosition(value, viewCrack, new TripleStarPositionCallback(this));
            } else {
                ((Label) layout.rankLabel).setVisible(false);
                ((Label) layout.notListedLabel).setVisible(true);
            }
        }
    }

    /**
     * Same row as TripleStarLine with the VIP layout. It overrides only bindUI, which the base
     * constructor calls first.
     */
    public class TripleStarVipLine extends TripleStarLine {
        public TripleStarVipLine(int rank, SocializeUser user) {
            super(rank, user);
        }

        @Override
        public void bindUI() {
            // Runs during the TripleStarLine constructor, before any subclass field would be set,
            // so it must not rely on fields of this class.
            UiBinder.bind(this, "tripleLeaderboardLineVip");
        }
    }

    /** 三星排行数据行 */
    public class TripleStarLine extends Group {
        public Image crownImage;
        public Image headImage;
        public Label nameLabel;
        public Label rankLabel;
        public Label levelLabel;
        public int rank;
        public SocializeUser user;

        /**
         * Fixed build order: bindUI loads the layout, initUI finds the actors by name, then the
         * crown, head and text are filled in. Any exception is printed and swallowed, so a bad
         * user record leaves a partly filled row instead of stopping the page load.
         */
        public TripleStarLine(int rank, SocializeUser user) {
            this.rank = rank;
            this.user = user;
            try {
                bindUI();
                initUI();
                updateCrown();
                // The head image is replaced only when a drawable with this name exists. Otherwise
                // the layout's default image stays.
                String headPic = "common/" + user.getHeadPicFileName();
                if (ActorUtil.hasDrawable(headPic)) {
                    headImage.setDrawable(ActorUtil.getDrawable(headPic));
                }
                updateInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** 前三名显示皇冠，其余显示名次 */
        public void updateCrown() {
            // Ranks 1 to 3 show crown images built from the rank, such as "leaderboard/crown2",
            // and hide the number. Every other rank, including 0 or less, shows the number label.
            if (rank >= 1 && rank <= 3) {
                crownImage.setVisible(true);
                crownImage.setDrawable(ActorUtil.getDrawable("leaderboard/crown" + rank));
                rankLabel.setVisible(false);
            } else {
                crownImage.setVisible(false);
                rankLabel.setVisible(true);
            }
        }

        public void bindUI() {
            UiBinder.bind(this, "tripleLeaderboardLine");
        }

        /**
         * Writes the name (empty when null), the triple-star count (0 when null) and the rank
         * text. A rank of 0 or less shows "?".
         */
        public void updateInfo() {
            nameLabel.setEllipsis(true);
            nameLabel.setText(user.getDisplayName() != null ? user.getDisplayName() : "");
            levelLabel.setText(String.valueOf(toIntOrZero(user.getTripleStar())));
            if (rank <= 0) {
                rankLabel.setText("?");
            } else {
                rankLabel.setText(String.valueOf(rank));
            }
            //名次位数越多，字体越小
            int length = ("" + rank).length();
            // The font shrinks with the digit count. For example, rank 7 keeps its scale, 42 gets
            // 0.95, 150 gets 0.9 and 1200 gets 0.8. A rank of −1 has two characters, so it also
            // gets 0.95.
            if (length == 2) {
                rankLabel.setFontScale(0.95F);
            } else if (length == 3) {
                rankLabel.setFontScale(0.9F);
            } else if (length == 4) {
                rankLabel.setFontScale(0.8F);
            } else if (length == 5) {
                rankLabel.setFontScale(0.7F);
            } else if (length > 5) {
                rankLabel.setFontScale(0.6F);
            }
        }

        /**
         * Looks up the named actors from the bound layout. It must run after bindUI, or every
         * lookup returns null and the constructor's catch swallows the failure.
         */
        public void initUI() {
            crownImage = (Image) findActor("crownImg");
            headImage = (Image) findActor("headImg");
            nameLabel = (Label) findActor("nameLabel");
            rankLabel = (Label) findActor("rankLabel");
            levelLabel = (Label) findActor("levelLabel");
            Group nameGroup = (Group) findActor("nameGroup");
        }
    }

    /** 本人的PK名望排行行 */
    public class PkSelfLine extends Group {
        public int position;
        /**
         * Built with the argument 3 and bound to this group's children in the constructor.
         */
        public PkRankLayout layout = new PkRankLayout(3);
        public SocializeUser user;

        public PkSelfLine(SocializeUser user) {
            this.user = user;
            // The layout must be in place before layout.bindActors so levelLabel, medalImage and
            // the rank labels exist.
            UiBinder.bind(this, "pkLeaderboardLineMe");
            layout.bindActors(this);
            ((Label) layout.levelLabel).setText(toIntOrZero(user.getPkPrestige()));
            ((Image) layout.medalImage).setDrawable(ActorUtil.getDrawable(PkSystem.getMedalPathForScore(toIntOrZero(user.getPkPrestige()))));
            // A value of 0 or null means the player is shown as not listed, with no position
            // query.
            int pkPrestige = toIntOrZero(user.getPkPrestige());
            if (pkPrestige > 0) {
                int value = toIntOrZero(user.getPkPrestige());
                Integer crack = user.getCrack();
                boolean viewCrack = crack != null && crack.intValue() == 1;
                // Queries the player's position for their own PK value. PkPositionCallback
                // receives this row.
                BmobConfig.userService.getPKPrestigePosition(value, viewCrack, new PkPositionCallback(this));
            } else {
                ((Label) layout.rankLabel).setVisible(false);
                ((Label) layout.notListedLabel).setVisible(true);
            }
        }
    }

    /**
     * Uses the "pkLeaderboardLineVip" layout. Everything else comes from PkLine.
     */
    public class PkVipLine extends PkLine {
        public PkVipLine(int rank, SocializeUser user) {
            super(rank, user);
        }

        @Override
        public void bindUI() {
            UiBinder.bind(this, "pkLeaderboardLineVip");
        }
    }

    /** PK名望排行数据行 */
    public class PkLine extends Group {
        public Image crownImage;
        public Image headImage;
        public Image medalImage;
        public Label nameLabel;
        public Label rankLabel;
        public Label levelLabel;
        public int rank;
        public SocializeUser user;

        /**
         * Same build order as the other rows. bindUI must precede initUI because initUI finds
         * actors in the bound layout.
         */
        public PkLine(int rank, SocializeUser user) {
            this.rank = rank;
            this.user = user;
            try {
                bindUI();
                initUI();
                updateCrown();
                String headPic = "common/" + user.getHeadPicFileName();
                if (ActorUtil.hasDrawable(headPic)) {
                    headImage.setDrawable(ActorUtil.getDrawable(headPic));
                }
                updateInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** 前三名显示皇冠，其余显示名次 */
        public void updateCrown() {
            // Top three get a crown image chosen by rank. Other ranks show the number.
            if (rank >= 1 && rank <= 3) {
                crownImage.setVisible(true);
                crownImage.setDrawable(ActorUtil.getDrawable("leaderboard/crown" + rank));
                rankLabel.setVisible(false);
            } else {
                crownImage.setVisible(false);
                rankLabel.setVisible(true);
            }
        }

        public void bindUI() {
            UiBinder.bind(this, "pkLeaderboardLine");
        }

        /**
         * Besides name, value and rank, PK rows also set a medal image at the end.
         */
        public void updateInfo() {
            nameLabel.setEllipsis(true);
            nameLabel.setText(user.getDisplayName() != null ? user.getDisplayName() : "");
            levelLabel.setText(String.valueOf(toIntOrZero(user.getPkPrestige())));
            if (rank <= 0) {
                rankLabel.setText("?");
            } else {
                rankLabel.setText(String.valueOf(rank));
            }
            //名次位数越多，字体越小
            int length = ("" + rank).length();
            if (length == 2) {
                rankLabel.setFontScale(0.95F);
            } else if (length == 3) {
                rankLabel.setFontScale(0.9F);
            } else if (length == 4) {
                rankLabel.setFontScale(0.8F);
            } else if (length == 5) {
                rankLabel.setFontScale(0.7F);
            } else if (length > 5) {
                rankLabel.setFontScale(0.6F);
            }
            // The medal path comes from PkSystem.getMedalPathForScore for the player's PK value,
            // with null as 0.
            medalImage.setDrawable(ActorUtil.getDrawable(PkSystem.getMedalPathForScore(toIntOrZero(user.getPkPrestige()))));
        }

        /**
         * Also finds "medalImg", which updateInfo needs. A layout without it makes updateInfo
         * throw, and the constructor's catch prints it.
         */
        public void initUI() {
            crownImage = (Image) findActor("crownImg");
            headImage = (Image) findActor("headImg");
            medalImage = (Image) findActor("medalImg");
            nameLabel = (Label) findActor("nameLabel");
            rankLabel = (Label) findActor("rankLabel");
            levelLabel = (Label) findActor("levelLabel");
            Group nameGroup = (Group) findActor("nameGroup");
        }
    }

    /** 本人的潜水名望排行行 */
    public class DiveSelfLine extends Group {
        public int position;
        public RankRowLayout layout;
        public SocializeUser user;

        public DiveSelfLine(SocializeUser user) {
            // Built with the argument 0 before binding. bindActors below fills its labels from
            // this group.
            layout = new RankRowLayout(0);
            this.user = user;
            // Loads the "diveLeaderboardLineMe" layout first so bindActors can find its actors.
            UiBinder.bind(this, "diveLeaderboardLineMe");
            layout.bindActors(this);
            layout.levelLabel.setText(toIntOrZero(user.getDivePrestige()));
            // Only a positive value triggers a position query. Null or 0 shows the not-listed
            // label instead of a rank.
            if (toIntOrZero(user.getDivePrestige()) > 0) {
                int value = toIntOrZero(user.getDivePrestige());
                Integer crack = user.getCrack();
                boolean viewCrack = crack != null && crack.intValue() == 1;
                // DivePositionCallback gets this row so it can fill in the rank when the reply
                // arrives.
                BmobConfig.userService.getDivePrestigePosition(value, viewCrack, new DivePositionCallback(this));
            } else {
                layout.rankLabel.setVisible(false);
                layout.notListedLabel.setVisible(true);
            }
        }
    }

    /**
     * VIP variant of DiveLine. It swaps only the layout that bindUI loads.
     */
    public class DiveVipLine extends DiveLine {
        public DiveVipLine(int rank, SocializeUser user) {
            super(rank, user);
        }

        @Override
        public void bindUI() {
            UiBinder.bind(this, "diveLeaderboardLineVip");
        }
    }

    /** 潜水名望排行数据行 */
    public class DiveLine extends Group {
        public Image crownImage;
        public Image headImage;
        public Label nameLabel;
        public Label rankLabel;
        public Label levelLabel;
        public int rank;
        public SocializeUser user;

        /**
         * bindUI, then initUI, then crown, head and text. Exceptions are printed and the row is
         * still added by the loader.
         */
        public DiveLine(int rank, SocializeUser user) {
            this.rank = rank;
            this.user = user;
            try {
                bindUI();
                initUI();
                updateCrown();
                String headPic = "common/" + user.getHeadPicFileName();
                if (ActorUtil.hasDrawable(headPic)) {
                    headImage.setDrawable(ActorUtil.getDrawable(headPic));
                }
                updateInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** 前三名显示皇冠，其余显示名次 */
        public void updateCrown() {
            // Ranks 1 to 3 get a crown image and no number. Other ranks show the number.
            if (rank >= 1 && rank <= 3) {
                crownImage.setVisible(true);
                crownImage.setDrawable(ActorUtil.getDrawable("leaderboard/crown" + rank));
                rankLabel.setVisible(false);
            } else {
                crownImage.setVisible(false);
                rankLabel.setVisible(true);
            }
        }

        public void bindUI() {
            UiBinder.bind(this, "diveLeaderboardLine");
        }

        /**
         * Value shown is the dive prestige, with null as 0. The name is empty when getDisplayName
         * is null.
         */
        public void updateInfo() {
            nameLabel.setEllipsis(true);
            nameLabel.setText(user.getDisplayName() != null ? user.getDisplayName() : "");
            levelLabel.setText(String.valueOf(toIntOrZero(user.getDivePrestige())));
            // A rank of 0 or less shows "?".
            if (rank <= 0) {
                rankLabel.setText("?");
            } else {
                rankLabel.setText(String.valueOf(rank));
            }
            //名次位数越多，字体越小
            int length = ("" + rank).length();
            if (length == 2) {
                rankLabel.setFontScale(0.95F);
            } else if (length == 3) {
                rankLabel.setFontScale(0.9F);
            } else if (length == 4) {
                rankLabel.setFontScale(0.8F);
            } else if (length == 5) {
                rankLabel.setFontScale(0.7F);
            } else if (length > 5) {
                rankLabel.setFontScale(0.6F);
            }
        }

        /**
         * Finds the named actors in the layout bound by bindUI.
         */
        public void initUI() {
            crownImage = (Image) findActor("crownImg");
            headImage = (Image) findActor("headImg");
            nameLabel = (Label) findActor("nameLabel");
            rankLabel = (Label) findActor("rankLabel");
            levelLabel = (Label) findActor("levelLabel");
            Group nameGroup = (Group) findActor("nameGroup");
        }
    }

    /** 本人的积分排行行 */
    public class ScoreSelfLine extends Group {
        public int position;
        /**
         * Built with the argument 2 and bound to this group's children in the constructor.
         */
        public RankRow layout = new RankRow(2);
        public SocializeUser user;

        public ScoreSelfLine(SocializeUser user) {
            this.user = user;
            // Loads the "scoreLeaderboardLineMe" layout first so bindActors can find its actors.
            UiBinder.bind(this, "scoreLeaderboardLineMe");
            layout.bindActors(this);
            // Score is a long, so it goes through toLongOrZero and is turned into text by string
            // concatenation.
            layout.levelLabel.setText("" + toLongOrZero(user.getScore()));
            long score = toLongOrZero(user.getScore());
            // The test is on a long. A null or 0 score shows not listed and sends no query.
            if (score > 0L) {
                long value = toLongOrZero(user.getScore());
                Integer crack = user.getCrack();
                boolean viewCrack = crack != null && crack.intValue() == 1;
                // ScorePositionCallback gets this row so it can fill in the rank when the reply
                // arrives.
                BmobConfig.userService.getScorePosition(value, viewCrack, new ScorePositionCallback(this));
            } else {
                layout.rankLabel.setVisible(false);
                layout.notListedLabel.setVisible(true);
            }
        }
    }

    /**
     * VIP variant of ScoreLine with its own layout.
     */
    public class ScoreVipLine extends ScoreLine {
        public ScoreVipLine(int rank, SocializeUser user) {
            super(rank, user);
        }

        @Override
        public void bindUI() {
            UiBinder.bind(this, "scoreLeaderboardLineVip");
        }
    }

    /** 积分排行数据行 */
    public class ScoreLine extends Group {
        public Image crownImage;
        public Image headImage;
        public Label nameLabel;
        public Label rankLabel;
        public Label levelLabel;
        public int rank;
        public SocializeUser user;

        /**
         * Same construction order as the other rows, with the same catch-all that prints and
         * continues.
         */
        public ScoreLine(int rank, SocializeUser user) {
            this.rank = rank;
            this.user = user;
            try {
                bindUI();
                initUI();
                updateCrown();
                String headPic = "common/" + user.getHeadPicFileName();
                if (ActorUtil.hasDrawable(headPic)) {
                    headImage.setDrawable(ActorUtil.getDrawable(headPic));
                }
                updateInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** 前三名显示皇冠，其余显示名次 */
        public void updateCrown() {
            // Ranks 1 to 3 get a crown image and no number. Other ranks show the number.
            if (rank >= 1 && rank <= 3) {
                crownImage.setVisible(true);
                crownImage.setDrawable(ActorUtil.getDrawable("leaderboard/crown" + rank));
                rankLabel.setVisible(false);
            } else {
                crownImage.setVisible(false);
                rankLabel.setVisible(true);
            }
        }

        public void bindUI() {
            UiBinder.bind(this, "scoreLeaderboardLine");
        }

        /**
         * Unlike the other rows, score rows take the name from getRestaurantName, not
         * getDisplayName.
         */
        public void updateInfo() {
            nameLabel.setEllipsis(true);
            nameLabel.setText(user.getRestaurantName() != null ? user.getRestaurantName() : "");
            // The long score is shown in full, with null as "0".
            levelLabel.setText(String.valueOf(toLongOrZero(user.getScore())));
            // A rank of 0 or less shows "?".
            if (rank <= 0) {
                rankLabel.setText("?");
            } else {
                rankLabel.setText(String.valueOf(rank));
            }
            //名次位数越多，字体越小
            int length = ("" + rank).length();
            // Digit-count font scaling. For example, rank 12345 has five digits and gets 0.7.
            if (length == 2) {
                rankLabel.setFontScale(0.95F);
            } else if (length == 3) {
                rankLabel.setFontScale(0.9F);
            } else if (length == 4) {
                rankLabel.setFontScale(0.8F);
            } else if (length == 5) {
                rankLabel.setFontScale(0.7F);
            } else if (length > 5) {
                rankLabel.setFontScale(0.6F);
            }
        }

        /**
         * Finds the named actors in the layout bound by bindUI.
         */
        public void initUI() {
            crownImage = (Image) findActor("crownImg");
            headImage = (Image) findActor("headImg");
            nameLabel = (Label) findActor("nameLabel");
            rankLabel = (Label) findActor("rankLabel");
            levelLabel = (Label) findActor("levelLabel");
            Group nameGroup = (Group) findActor("nameGroup");
        }
    }

    /** 本人的名望排行行 */
    public class PrestigeSelfLine extends Group {
        public int position;
        public RankRow layout;
        public SocializeUser user;

        public PrestigeSelfLine(SocializeUser user) {
            // Built with the argument 1 before binding. bindActors below fills its labels from
            // this group.
            layout = new RankRow(1);
            this.user = user;
            // Loads the "prestigeLeaderboardLineMe" layout first so bindActors can find its
            // actors.
            UiBinder.bind(this, "prestigeLeaderboardLineMe");
            layout.bindActors(this);
            layout.levelLabel.setText(toIntOrZero(user.getPrestige()));
            // Only a positive value triggers a position query. Null or 0 shows not listed.
            if (toIntOrZero(user.getPrestige()) > 0) {
                // The check above rules out null, so this direct unboxing of getPrestige() cannot
                // throw.
                int prestige = user.getPrestige();
                Integer crack = user.getCrack();
                boolean viewCrack = crack != null && crack.intValue() == 1;
                // PrestigePositionCallback gets this row so it can fill in the rank when the reply
                // arrives.
                BmobConfig.userService.getPrestigePosition(prestige, viewCrack, new PrestigePositionCallback(this));
            } else {
                layout.rankLabel.setVisible(false);
                layout.notListedLabel.setVisible(true);
            }
        }
    }

    /**
     * VIP variant of PrestigeLine. It overrides only the layout name.
     */
    public class PrestigeVipLine extends PrestigeLine {
        public PrestigeVipLine(int rank, SocializeUser user) {
            super(rank, user);
        }

        @Override
        public void bindUI() {
            UiBinder.bind(this, "prestigeLeaderboardLineVip");
        }
    }

    /** 名望排行数据行 */
    public class PrestigeLine extends Group {
        public Image crownImage;
        public Image headImage;
        public Label nameLabel;
        public Label rankLabel;
        public Label levelLabel;
        public int rank;
        public SocializeUser user;

        /**
         * Same construction order as the other rows. A failure at any step leaves the remaining
         * steps undone.
         */
        public PrestigeLine(int rank, SocializeUser user) {
            this.rank = rank;
            this.user = user;
            try {
                bindUI();
                initUI();
                updateCrown();
                String headPic = "common/" + user.getHeadPicFileName();
                if (ActorUtil.hasDrawable(headPic)) {
                    headImage.setDrawable(ActorUtil.getDrawable(headPic));
                }
                updateInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** 前三名显示皇冠，其余显示名次 */
        public void updateCrown() {
            // Ranks 1 to 3 get a crown image and no number. Other ranks show the number.
            if (rank >= 1 && rank <= 3) {
                crownImage.setVisible(true);
                crownImage.setDrawable(ActorUtil.getDrawable("leaderboard/crown" + rank));
                rankLabel.setVisible(false);
            } else {
                crownImage.setVisible(false);
                rankLabel.setVisible(true);
            }
        }

        public void bindUI() {
            UiBinder.bind(this, "prestigeLeaderboardLine");
        }

        /**
         * Shows the prestige value, with null as 0, and the display name, with null as empty.
         */
        public void updateInfo() {
            nameLabel.setEllipsis(true);
            nameLabel.setText(user.getDisplayName() != null ? user.getDisplayName() : "");
            levelLabel.setText(String.valueOf(toIntOrZero(user.getPrestige())));
            // A rank of 0 or less shows "?".
            if (rank <= 0) {
                rankLabel.setText("?");
            } else {
                rankLabel.setText(String.valueOf(rank));
            }
            //名次位数越多，字体越小
            int length = ("" + rank).length();
            // Digit-count font scaling. For example, rank 999 has three digits and gets 0.9.
            if (length == 2) {
                rankLabel.setFontScale(0.95F);
            } else if (length == 3) {
                rankLabel.setFontScale(0.9F);
            } else if (length == 4) {
                rankLabel.setFontScale(0.8F);
            } else if (length == 5) {
                rankLabel.setFontScale(0.7F);
            } else if (length > 5) {
                rankLabel.setFontScale(0.6F);
            }
        }

        /**
         * Finds the named actors in the layout bound by bindUI.
         */
        public void initUI() {
            crownImage = (Image) findActor("crownImg");
            headImage = (Image) findActor("headImg");
            nameLabel = (Label) findActor("nameLabel");
            rankLabel = (Label) findActor("rankLabel");
            levelLabel = (Label) findActor("levelLabel");
            Group nameGroup = (Group) findActor("nameGroup");
        }
    }

    /** 本人的奖杯排行行 */
    public class CupSelfLine extends Group {
        public int position;
        public RankRow layout;
        public SocializeUser user;

        public CupSelfLine(SocializeUser user) {
            // Built with the argument 0 before binding. bindActors below fills its labels from
            // this group.
            layout = new RankRow(0);
            this.user = user;
            // Loads the "cupLeaderboardLineMe" layout first so bindActors can find its actors.
            UiBinder.bind(this, "cupLeaderboardLineMe");
            layout.bindActors(this);
            layout.levelLabel.setText(toIntOrZero(user.getDailyCups()));
            // Only a positive daily cup count triggers a position query. Null or 0 shows not
            // listed.
            if (toIntOrZero(user.getDailyCups()) > 0) {
                // Direct unboxing is reached only after the positive check, so getDailyCups() is
                // non-null here.
                int dailyCups = user.getDailyCups();
                Integer crack = user.getCrack();
                boolean viewCrack = crack != null && crack.intValue() == 1;
                // CupPositionCallback gets this row so it can fill in the rank when the reply
                // arrives.
                BmobConfig.userService.getUserCupsPosition(dailyCups, viewCrack, new CupPositionCallback(this));
            } else {
                layout.rankLabel.setVisible(false);
                layout.notListedLabel.setVisible(true);
            }
        }
    }

    /**
     * VIP variant of CupLine. It overrides only the layout name.
     */
    public class CupVipLine extends CupLine {
        public CupVipLine(int rank, SocializeUser user) {
            super(rank, user);
        }

        @Override
        public void bindUI() {
            UiBinder.bind(this, "cupLeaderboardLineVip");
        }
    }

    /** 奖杯排行数据行 */
    public class CupLine extends Group {
        public Image crownImage;
        public Image headImage;
        public Label nameLabel;
        public Label rankLabel;
        public Label levelLabel;
        public int rank;
        public SocializeUser user;

        /**
         * Same construction order as the other rows, with the same catch-all that prints and
         * continues.
         */
        public CupLine(int rank, SocializeUser user) {
            this.rank = rank;
            this.user = user;
            try {
                bindUI();
                initUI();
                updateCrown();
                String headPic = "common/" + user.getHeadPicFileName();
                if (ActorUtil.hasDrawable(headPic)) {
                    headImage.setDrawable(ActorUtil.getDrawable(headPic));
                }
                updateInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** 前三名显示皇冠，其余显示名次 */
        public void updateCrown() {
            // Ranks 1 to 3 get a crown image and no number. Other ranks show the number.
            if (rank >= 1 && rank <= 3) {
                crownImage.setVisible(true);
                crownImage.setDrawable(ActorUtil.getDrawable("leaderboard/crown" + rank));
                rankLabel.setVisible(false);
            } else {
                crownImage.setVisible(false);
                rankLabel.setVisible(true);
            }
        }

        public void bindUI() {
            UiBinder.bind(this, "cupLeaderboardLine");
        }

        /**
         * The value shown is the daily cup count, with null as 0.
         */
        public void updateInfo() {
            nameLabel.setEllipsis(true);
            nameLabel.setText(user.getDisplayName() != null ? user.getDisplayName() : "");
            levelLabel.setText(String.valueOf(toIntOrZero(user.getDailyCups())));
            // A rank of 0 or less shows "?".
            if (rank <= 0) {
                rankLabel.setText("?");
            } else {
                rankLabel.setText(String.valueOf(rank));
            }
            //名次位数越多，字体越小
            int length = ("" + rank).length();
            // Digit-count font scaling. For example, rank 500 has three digits and gets 0.9.
            if (length == 2) {
                rankLabel.setFontScale(0.95F);
            } else if (length == 3) {
                rankLabel.setFontScale(0.9F);
            } else if (length == 4) {
                rankLabel.setFontScale(0.8F);
            } else if (length == 5) {
                rankLabel.setFontScale(0.7F);
            } else if (length > 5) {
                rankLabel.setFontScale(0.6F);
            }
        }

        /**
         * Finds the named actors in the layout bound by bindUI.
         */
        public void initUI() {
            crownImage = (Image) findActor("crownImg");
            headImage = (Image) findActor("headImg");
            nameLabel = (Label) findActor("nameLabel");
            rankLabel = (Label) findActor("rankLabel");
            levelLabel = (Label) findActor("levelLabel");
            Group nameGroup = (Group) findActor("nameGroup");
        }
    }

    /** 本人的关卡排行行 */
    public class LeaderboardSelfLine extends Group {
        public int position;
        public RankRowLayout layout;
        public SocializeUser user;

        public LeaderboardSelfLine(SocializeUser user) {
            // Built with the argument 1 before binding. bindActors below fills its labels from
            // this group.
            layout = new RankRowLayout(1);
            this.user = user;
            // Loads the "leaderboardLineMe" layout first so bindActors can find its actors.
            UiBinder.bind(this, "leaderboardLineMe");
            layout.bindActors(this);
            layout.levelLabel.setText(toIntOrZero(user.getTotalLevels()));
            // Uses the total level count. Null or 0 shows not listed and sends no query.
            if (toIntOrZero(user.getTotalLevels()) > 0) {
                // The check above guarantees getTotalLevels() is non-null, so this unboxing cannot
                // throw.
                int totalLevels = user.getTotalLevels();
                Integer crack = user.getCrack();
                boolean viewCrack = crack != null && crack.intValue() == 1;
                // LevelPositionCallback gets this row so it can fill in the rank when the reply
                // arrives.
                BmobConfig.userService.getUserRankPosition(totalLevels, viewCrack, new LevelPositionCallback(this));
            } else {
                layout.rankLabel.setVisible(false);
                layout.notListedLabel.setVisible(true);
            }
        }
    }

    /**
     * VIP variant of LeaderboardLine. It overrides only the layout name.
     */
    public class LeaderboardVipLine extends LeaderboardLine {
        public LeaderboardVipLine(int rank, SocializeUser user) {
            super(rank, user);
        }

        @Override
        public void bindUI() {
            UiBinder.bind(this, "leaderboardLineVip");
        }
    }

    /** 关卡排行数据行 */
    public class LeaderboardLine extends Group {
        public Image crownImage;
        public Image headImage;
        public Label nameLabel;
        public Label rankLabel;
        public Label levelLabel;
        public int rank;
        public SocializeUser user;

        /**
         * Same construction order as the other rows: layout, actor lookup, crown, head, text.
         * Exceptions are printed and swallowed.
         */
        public LeaderboardLine(int rank, SocializeUser user) {
            this.rank = rank;
            this.user = user;
            try {
                bindUI();
                initUI();
                updateCrown();
                String headPic = "common/" + user.getHeadPicFileName();
                if (ActorUtil.hasDrawable(headPic)) {
                    headImage.setDrawable(ActorUtil.getDrawable(headPic));
                }
                updateInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** 前三名显示皇冠，其余显示名次 */
        public void updateCrown() {
            // Ranks 1 to 3 get a crown image and no number. Other ranks show the number.
            if (rank >= 1 && rank <= 3) {
                crownImage.setVisible(true);
                crownImage.setDrawable(ActorUtil.getDrawable("leaderboard/crown" + rank));
                rankLabel.setVisible(false);
            } else {
                crownImage.setVisible(false);
                rankLabel.setVisible(true);
            }
        }

        public void bindUI() {
            UiBinder.bind(this, "leaderboardLine");
        }

        /**
         * Shows the total levels, with null as 0, and the display name, with null as empty.
         */
        public void updateInfo() {
            nameLabel.setEllipsis(true);
            nameLabel.setText(user.getDisplayName() != null ? user.getDisplayName() : "");
            levelLabel.setText(String.valueOf(toIntOrZero(user.getTotalLevels())));
            // A rank of 0 or less shows "?".
            if (rank <= 0) {
                rankLabel.setText("?");
            } else {
                rankLabel.setText(String.valueOf(rank));
            }
            //名次位数越多，字体越小
            int length = ("" + rank).length();
            // Digit-count font scaling. For example, rank 1 keeps the layout's scale, and rank
            // 250000 has six digits and gets 0.6.
            if (length == 2) {
                rankLabel.setFontScale(0.95F);
            } else if (length == 3) {
                rankLabel.setFontScale(0.9F);
            } else if (length == 4) {
                rankLabel.setFontScale(0.8F);
            } else if (length == 5) {
                rankLabel.setFontScale(0.7F);
            } else if (length > 5) {
                rankLabel.setFontScale(0.6F);
            }
        }

        /**
         * Finds the named actors in the layout bound by bindUI.
         */
        public void initUI() {
            crownImage = (Image) findActor("crownImg");
            headImage = (Image) findActor("headImg");
            nameLabel = (Label) findActor("nameLabel");
            rankLabel = (Label) findActor("rankLabel");
            levelLabel = (Label) findActor("levelLabel");
            Group nameGroup = (Group) findActor("nameGroup");
        }
    }

}
