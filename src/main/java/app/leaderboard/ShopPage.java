/*
 * Builds and runs the in-game shop page: a vertically scrolling list of offer lines over a centred
 * overlay that blocks input while a purchase is in progress. The offers are a beginner pack, free
 * coins for watching ads, four coin packs, ad removal and VIP. Each line binds its widgets and
 * attaches a click listener, and the coin and beginner-pack listeners lock the shop before calling
 * the billing service. Their callbacks report through onPurchaseResult, where a success credits
 * coins and flies them from the line's icon to the coin counter; the end of that flight re-enables
 * the shop. rebuildList recreates every line from current user data, so it runs again whenever an
 * offer may have changed.
 */
package app.leaderboard;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.List;
import java.util.Map;

import app.action.HandlerChain;
import topbag.TopBagItem;
import billing.BillingServiceImpl;
import app.context.AppContext;
import app.effect.CoinFlyAction;
import app.effect.CoinFlyBuilder;
import app.game.DataSubmitter;
import app.game.GameUserStore;
import app.game.MultiTypeHandler;
import app.game.NumberAbbreviator;
import app.guide.UiLoader;
import state.PreviewState;
import prefs.PrefsUtil;
import app.story2.StoryManager;
import text.LabelFormatter;
import app.ui.ButtonActor;
import app.ui.DecoratedLabel;
import app.ui.ShopLine;
import app.ui2.AdSignalRequest;
import app.ui2.FreeCoinWidget;
import app.dialog.RemoveAdClickListener;
import app.dialog.ShopButtonListener;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.DelegatingHandler;
import app.util.StringUtils2;
import app.util.UiBinder;

public class ShopPage extends BaseScreen {

    /**
     * Holds the loaded layout's content group and the overlay image used to block the page.
     */
    public HandlerChain shopView = new HandlerChain(5);
    public PreviewState userSession;
    public Table contentTable;
    public ScrollPane scrollPane;
    /**
     * The flying coins land on this counter; the landing and refresh steps skip it when it is
     * null.
     */
    public TopBagItem coinCounter;

    public ShopPage(Group parent, VScreen screen) {
        super(parent, screen);
    }

    @Override
    public void bindUI() {
        // The content group is stretched to the page and later receives the scroll pane; the
        // overlay is centred on the page.
        Group layout = UiLoader.loadGroup("ui/page/shop_page.xml");
        this.shopView.bindTo(layout);
        this.setSize(this.container.getWidth(), this.container.getHeight());
        ((Group) this.shopView.content).setPosition(0.0F, 0.0F);
        ((Group) this.shopView.content).setSize(this.getWidth(), this.getHeight());
        this.addActor((Group) this.shopView.content);
        ((Image) this.shopView.overlay).setPosition(this.getWidth() / 2.0F - ((Image) this.shopView.overlay).getWidth() / 2.0F, this.getHeight() / 2.0F - ((Image) this.shopView.overlay).getHeight() / 2.0F);
        // Added after the content so that, when disableShop shows it, it lies above the list.
        this.addActor((Image) this.shopView.overlay);
    }

    @Override
    public void show(Map<String, Object> params) {
        this.setVisible(true);
        // Every show rebuilds the list so offers and prices match the current user data.
        this.rebuildList();
    }

    /**
     * Clears the table and refills it top to bottom with new line objects, so their labels and
     * prices are read fresh each time.
     */
    public void rebuildList() {
        this.contentTable.clear();
        SocializeUser gameUser = GameUserStore.getInstance().readGameUser2().user;
        // The beginner-pack line appears only while the user's beginner-pack value is null or 0,
        // and when present it is the top row.
        boolean showBeginnerPack = gameUser.getBeginnerPack() == null || gameUser.getBeginnerPack() == 0;
        if(showBeginnerPack) {
            ShopPage.BeginnerPackLine line = new ShopPage.BeginnerPackLine();
            this.contentTable.row();
            this.contentTable.add(line);
        }

        // The free-coin line stays while fewer than 5 ads were counted today; for example, a count
        // of 4 still shows it with 1 remaining, and a count of 5 leaves it out.
        boolean showFreeLine = GameUserStore.getInstance().getTodayCount("watch_ad_get_coins") < 5;
        if(showFreeLine) {
            FreeCoinLine freeLine = new FreeCoinLine();
            this.contentTable.row();
            this.contentTable.add(freeLine);
        }

        // The four coin lines are always added, in the order coins4, coins3, coins2, coins1.
        ShopPage.BuyCoinLine coinLine1 = new ShopPage.BuyCoinLine(BuyCoinType.coins1);
        ShopPage.BuyCoinLine coinLine2 = new ShopPage.BuyCoinLine(BuyCoinType.coins2);
        ShopPage.BuyCoinLine coinLine3 = new ShopPage.BuyCoinLine(BuyCoinType.coins3);
        ShopPage.BuyCoinLine coinLine4 = new ShopPage.BuyCoinLine(BuyCoinType.coins4);
        this.contentTable.row();
        this.contentTable.add(coinLine4);
        this.contentTable.row();
        this.contentTable.add(coinLine3);
        this.contentTable.row();
        this.contentTable.add(coinLine2);
        this.contentTable.row();
        this.contentTable.add(coinLine1);

        // Ad removal and VIP are offered only while the online VIP2 value is 0. Ad removal is also
        // skipped once ads are removed, and when shown it sits above the VIP line.
        boolean showVip2 = MultiTypeHandler.getInstance().getOnlineVip2() == 0;
        if(showVip2) {
            if(!PrefsUtil.isAdsRemoved()) {
                this.contentTable.row();
                RemoveAdLine line = new RemoveAdLine();
                this.contentTable.add(line);
            }

            this.contentTable.row();
            ShopPage.BuyVipLine line = new ShopPage.BuyVipLine();
            this.contentTable.add(line);
        }
    }

    @Override
    public void initProperties() {
        // Cached session; rebuildList reads the store again instead of this field.
        userSession = GameUserStore.getInstance().readGameUser2();
    }

    @Override
    public void initUI() {
        // The pane only scrolls vertically, because horizontal scrolling is disabled, and it
        // covers the whole content group.
        this.contentTable = new Table();
        this.scrollPane = new ScrollPane(this.contentTable);
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setSize(((Group) this.shopView.content).getWidth(), ((Group) this.shopView.content).getHeight());
        this.scrollPane.setPosition(0.0F, 0.0F);
        ((Group) this.shopView.content).addActor(this.scrollPane);
        this.rebuildList();
    }

    /**
     * Schedules rebuildList as an action on this page, so the rebuild runs during scene2d's act
     * step after the given number of seconds.
     */
    public void refreshLater(float delay) {
        this.addAction(Actions.delay(delay, Actions.run(new Runnable() {
            @Override
            public void run() {
                ShopPage.this.rebuildList();
            }
        })));
    }

    /**
     * Credits count coins at once and animates them from the centre of the given actor to the coin
     * counter. The counter rises coin by coin as they land; afterwards it is refreshed, the user
     * data is submitted and the shop is unblocked.
     */
    public final void flyCoins(int count, Actor coin) {
        // The coins are the player's from now on; the counter shows them as they land.
        GameUserStore.getInstance().setCoins(GameUserStore.getInstance().getCoins() + count);
        // Both ends are in stage coordinates because the flight actor is added to the stage, not
        // to this page.
        Vector2 fromPosition = coin.localToStageCoordinates(new Vector2(coin.getWidth() / 2.0F, coin.getHeight() / 2.0F));
        Vector2 toPosition = this.coinCounter.getImgStageCoordinates();
        // One coin flies per entry in this list, and each landing adds that entry's value to the
        // counter, so the counter shows the full amount only after the last coin lands.
        final List coinValues = UiLoader.splitDigits(count);
        CoinFlyAction coinFly = new CoinFlyBuilder(coinValues.size());
        // Coins leave 0.1 s apart after a 0.3 s wait; for example, a 3-entry list launches them at
        // 0.3, 0.4 and 0.5 s.
        coinFly.coinInterval = 0.1F;
        coinFly.startDelay = 0.3F;
        coinFly.startPosition = fromPosition;
        coinFly.endPosition = toPosition;
        coinFly.listener = new CoinFlyAction.FlyListener() {
            @Override
            public void onCoinLanded(int index) {
                AudioManager.playSound("common/sound.coin");
                if(ShopPage.this.coinCounter != null) {
                    ShopPage.this.coinCounter.incrCount(((Integer) coinValues.get(index)).intValue());
                }

            }
        };
        coinFly.onFinish = new Runnable() {
            @Override
            public void run() {
                // Half a second after the last coin the counter is refreshed and the user
                // submitted, and only then is the shop unblocked.
                ShopPage.this.addAction(Actions.sequence(Actions.delay(0.5F), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if(ShopPage.this.coinCounter != null) {
                            ShopPage.this.coinCounter.refresh();
                        }
                        DataSubmitter.submitUser();
                        ShopPage.enableShop(ShopPage.this);
                    }
                })));
            }
        };
        this.getStage().addActor(coinFly);
        coinFly.start();
    }

    /**
     * Shows the overlay and makes the page untouchable so a second purchase cannot start;
     * enableShop undoes both steps.
     */
    public static void disableShop(ShopPage page) {
        ((Image)page.shopView.overlay).setVisible(true);
        page.setTouchable(Touchable.disabled);
    }

    public static void enableShop(ShopPage page) {
        ((Image)page.shopView.overlay).setVisible(false);
        page.setTouchable(Touchable.enabled);
    }

    /**
     * Line offering VIP; its single button opens the VIP dialog, and closing that dialog rebuilds
     * the list.
     */
    public class BuyVipLine extends ShopLine {
        // owning page, for the listeners of this line
        public final ShopPage shopPage = ShopPage.this;
        public DelegatingHandler line;

        public BuyVipLine() {
            UiBinder.bind(this, "buyVipLine");
            this.line = new DelegatingHandler(1);
            this.line.bindActors(this);
            ((ButtonActor)this.line.target).addListener(new BuyVipClickListener(this));
        }
    }

    /**
     * Beginner-pack offer. Its price starts as "$" plus the product price and is replaced by the
     * billing service's local price string when one is reported; for example, a price of 0.99
     * shows "$0.99" until then.
     */
    public class BeginnerPackLine extends ShopLine {
        // owning page, for the listeners of this line
        public final ShopPage shopPage = ShopPage.this;
        public BuyCoinType product;
        public AdSignalRequest line;
        public String priceText;

        public BeginnerPackLine() {
            this.product = BuyCoinType.beginnerPack;
            this.priceText = "$" + this.product.price;
            if(LorroLix.billingService != null && ((BillingServiceImpl)LorroLix.billingService).getLocalPrice(this.product.produceId) != null) {
                this.priceText = ((BillingServiceImpl)LorroLix.billingService).getLocalPrice(this.product.produceId);
            }
            UiBinder.bind(this, "beginnerPackLine");
            this.line = new AdSignalRequest(1);
            this.line.bindActors(this);
            // The count label reads "x " followed by the pack's coin count.
            LabelFormatter.setTextWithNumber(new StringBuilder("x "), this.product.count, (Label)this.line.countLabel);
            ((ButtonActor)this.line.buyButton).label.setText(this.priceText);
            ((ButtonActor)this.line.buyButton).addListener(new BeginnerPackBuyListener(this));
        }
    }

    /**
     * Line that grants one coin per watched ad, up to 5 a day with 30 minutes between watches; act
     * re-decides which widgets are visible on every frame.
     */
    public class FreeCoinLine extends ShopLine {
        public FreeCoinWidget line;

        public FreeCoinLine() {
            UiBinder.bind(this, "freeCoinLine");
            this.line = new FreeCoinWidget(2);
            this.line.bind(this);
            ((ButtonActor)this.line.watchButton).addListener(new ShopButtonListener(this));
            ((DecoratedLabel)this.line.adLabel).addListener(new WatchAdInfoListener(this));
        }

        /**
         * Stores the watch time and today's count before flying the coin, so the next act already
         * shows the 30-minute timer and the lower remaining count.
         */
        public void onWatchAd() {
            GameUserStore store = GameUserStore.getInstance();
            long now = System.currentTimeMillis();
            PrefsUtil.putLong(store.settingsPrefs, "lastWatchAdTime", now, true);
            GameUserStore.getInstance().addTodayCount("watch_ad_get_coins", 1);
            ShopPage.this.flyCoins(1, (Image)this.line.coinImage);
        }

        @Override
        public void act(float delta) {
            // Every state widget is hidden first, and only those for the current state are shown
            // again below.
            super.act(delta);
            ((Image)this.line.watchIcon).setVisible(false);
            ((ButtonActor)this.line.watchButton).setVisible(false);
            ((DecoratedLabel)this.line.adLabel).setVisible(false);
            ((DecoratedLabel) this.line.noNetLabel).setVisible(false);
            ((Label)this.line.timerLabel).setVisible(false);
            // remaining drops below 0 if more than 5 were counted, and the label clamps it; for
            // example, a count of 6 gives -1 and shows 0.
            int remaining = 5 - GameUserStore.getInstance().getTodayCount("watch_ad_get_coins");
            ((Label)this.line.remainingLabel).setText(MathUtils.clamp(remaining, 0, 5));
            if(remaining > 0) {
                long last = GameUserStore.getInstance().getLastWatchAdTime();
                long interval = System.currentTimeMillis() - last;
                // 1800000 ms is 30 minutes. For example, a watch 10 minutes ago gives an interval
                // of 600000, so the timer shows the remaining 1200000 ms, and the ad label or the
                // no-network label appears instead of the button.
                if(interval >= 1800000L) {
                    ((ButtonActor)this.line.watchButton).setVisible(true);
                    ((Image)this.line.watchIcon).setVisible(true);
                } else {
                    ((Label)this.line.timerLabel).setVisible(true);
                    ((Label)this.line.timerLabel).setText(StringUtils2.formatDuration(1800000L - interval));
                    if(!PrefsUtil.hasNetwork()) {
                        ((DecoratedLabel) this.line.noNetLabel).setVisible(true);
                    } else {
                        ((DecoratedLabel) this.line.adLabel).setVisible(true);
                    }
                }
            } else {
                ((Group)this.line.doneGroup).setVisible(false);
                // With no watches left, a rebuild one second later drops this line, since
                // rebuildList only adds it below 5 a day.
                ShopPage.this.refreshLater(1.0F);
            }
        }
    }

    /**
     * One purchasable coin pack. The product's id, image, count and price are copied into fields
     * at construction, and the price uses the same local-price fallback as the beginner pack.
     */
    public class BuyCoinLine extends ShopLine {
        // owning page, for the listeners of this line
        public final ShopPage shopPage = ShopPage.this;
        public String priceText;
        public BuyCoinType product;
        public int count;
        public String produceId;
        public String imageName;
        public AppContext line;

        public BuyCoinLine(BuyCoinType type) {
            this.product = type;
            this.produceId = type.produceId;
            this.imageName = type.imageName;
            this.count = type.count;
            this.priceText = "$" + type.price;
            if(LorroLix.billingService != null && ((BillingServiceImpl)LorroLix.billingService).getLocalPrice(type.produceId) != null) {
                this.priceText = ((BillingServiceImpl)LorroLix.billingService).getLocalPrice(type.produceId);
            }

            UiBinder.bind(this, "buyCoinLine");
            this.line = new AppContext(2);
            this.line.bindActors(this);
            ((Image) this.line.coinIcon).setDrawable(ActorUtil.getDrawable(this.imageName));
            ((Label)this.line.countLabel).setText(NumberAbbreviator.abbreviate(this.count));
            ((ButtonActor)this.line.buyButton).label.setText(this.priceText);
            // The most-popular badge takes precedence over best-deal when a product has both
            // flags, and with neither flag the badge is hidden.
            if(this.product.popular) {
                ((Group)this.line.badgeGroup).setVisible(true);
                ((Label)this.line.badgeLabel).setText(LorroLix.localization.getString("vstring/label_most_popular"));
            } else if(this.product.best) {
                ((Group)this.line.badgeGroup).setVisible(true);
                ((Label)this.line.badgeLabel).setText(LorroLix.localization.getString("vstring/label_best_deal"));
            } else {
                ((Group)this.line.badgeGroup).setVisible(false);
            }

            ((ButtonActor)this.line.buyButton).addListener(new CoinBuyListener(this));
        }
    }

    /**
     * Line selling ad removal. Its price is first set from the product's price and then replaced
     * by the local price when the billing service reports one.
     */
    public class RemoveAdLine extends ShopLine {
        // owning page, for the listeners of this line
        public final ShopPage shopPage = ShopPage.this;
        public BuyCoinType product = BuyCoinType.removeAd;
        public StoryManager line;
        public String priceText = "$" + this.product.price;

        public RemoveAdLine() {
            if(LorroLix.billingService != null && ((BillingServiceImpl)LorroLix.billingService).getLocalPrice(this.product.produceId) != null) {
                this.priceText = ((BillingServiceImpl)LorroLix.billingService).getLocalPrice(this.product.produceId);
            }
            UiBinder.bind(this, "removeAdLine");
            this.line = new StoryManager(3);
            this.line.bindActor(this);
            ((ButtonActor)this.line.target).label.setText(this.priceText);
            ((ButtonActor)this.line.target).addListener(new RemoveAdClickListener(this));
        }
    }

    /**
     * Shared result step for the coin-giving purchases. A success credits count coins, flies them
     * from iconImage and shows the success message; a failure only shows the failure message, so
     * the caller must unblock the shop itself.
     */
    public static void onPurchaseResult(ShopPage page, LorroLixCallback.CallbackData data, int count, Actor iconImage) {
        if(data.result) {
            page.flyCoins(count, iconImage);
            PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_buy_succeed"), page.getStage());
        } else {
            PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_buy_failed"), page.getStage());
        }

    }
}
