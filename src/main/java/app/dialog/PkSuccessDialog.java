/*
 * Shows the result after a PK win, with the local player's and the opponent's prestige, medals and
 * heads, and with buttons to play again, watch an ad or close. On show, a star animation starts at
 * once, and after one second two icon flights run. One flight goes to the chest tab; the other
 * flies the prestige icon to the bonus tab. Input stays blocked until the second flight finishes.
 * Its finish step refreshes the player info and tabs, submits the user, re-enables touch and
 * slides in the bottom button group.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.SocializeUser;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import callee.CalleeHandler;

import app.event.EventUi;
import app.game.DataSubmitter;
import app.game.GameUserStore;
import app.pk.PkSystem;
import app.ui.DecoratedLabel;
import app.ui2.HudViews;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import app.guide.UiLoader;
import app.effect.CoinFlyAction;
import puzzle.LevelContext;
import prefs.PrefsUtil;
import topbag.ActionHolder;

import java.util.List;

public class PkSuccessDialog extends RewardDialog  {
    public HudViews views = new HudViews();

    public static final int baseIndex = 0;

    /**
     * The other player, taken from the level context's tile set. initUI fills the actors looked up
     * as "opponent..." from it, while refreshMyInfo fills the "my..." actors from the locally
     * stored user.
     */
    public SocializeUser user;

    public PkSuccessDialog(LevelContext context){
        super(false);
        this.user=context.tileSet.user;
    }


    @Override
    public void bindListeners() {
        views.leftArrow.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // Playing again costs one star. With at least one star, it spends it, opens
                // PkMatchingDialog(false) and refreshes the tabs. With zero stars, it only opens
                // NotEnoughStarsDialog and spends nothing.
                if(GameUserStore.getInstance().getStars()>=1){
                    GameUserStore.getInstance().spendStars(1);
                    PkMatchingDialog pkMatchingDialog = new PkMatchingDialog(false);
                    pkMatchingDialog.build(getStage());
                    refreshTabs();
                }else{
                    NotEnoughStarsDialog notEnoughStarsDialog=new NotEnoughStarsDialog();
                    notEnoughStarsDialog.build(getStage());
                }
            }
        });


        views.rightArrow.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // The ad path opens PkMatchingDialog(true) without spending a star and hides this
                // button, so it can be used once per dialog.
                EventUi.showAdOrFallback(PkSuccessDialog.this.getStage(),new Runnable() {
                    @Override
                    public void run() {
                        views.rightArrow.setVisible(false);
                        PkMatchingDialog pkMatchingDialog = new PkMatchingDialog(true);
                        pkMatchingDialog.build(PkSuccessDialog.this.getStage());
                    }
                },null);
            }
        });
        views.cupsButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // Close is passed to CalleeHandler instead of hiding this dialog.
                CalleeHandler.handleClose();
            }});
    }

    @Override
    public void bindUI(){
        // Actors are fetched by their layout names and cast: a missing name gives null, and a
        // different actor type throws ClassCastException. The views field names do not match the
        // layout names; for example, leftArrow holds "start" and musicIcon holds "actorPrestige".
        UiBinder.bind(this,"ui/dialog/pk_success_dialog.xml");

        Label decrLabel = (Label) findActor("decrPkPrestigeLabel");
        Label incrLabel = (Label) findActor("incrPkPrestigeLabel");
        views.countLabel = (Label) findActor("myPkPrestigeLabel");
        views.timeLabel = (Label) findActor("opponentPkPrestigeLabel");
        views.scoreLabel = (Label) findActor("priceLabel");


        views.levelLabel = (Label) findActor("opponentNameLabel");
        views.bottomGroup = (Group) findActor("bottomGroup");


        Group group1 = (Group) findActor("contentGroup");
        Group group2 = (Group) findActor("myGroup");
        Group group3 = (Group) findActor("myInfoGroup");

        Group group4 = (Group) findActor("opponentGroup");
        views.contentGroup = (Group) findActor("starPos");

        views.topGroup = (Group) findActor("topGroup");

        views.leftArrow = (DecoratedLabel) findActor("start");

        views.rightArrow = (DecoratedLabel) findActor("watchAd");


        views.musicIcon = (Image) findActor("actorPrestige");
        views.soundIcon = (Image) findActor("myHead");

        views.switchIcon = (Image) findActor("myMedal");

        views.previewIcon = (Image) findActor("opponentHead");
        views.shopIcon = (Image) findActor("opponentMedal");

        views.cupsButton = (ImageButton) findActor("close");

    }

    @Override
    public void initUI() {
        refreshMyInfo();

        // The "priceLabel" actor starts at "-1".
        views.scoreLabel.setText("-1");

        // Ellipsis cuts long opponent names to the label width.
        views.levelLabel.setEllipsis(true);

        String iconPath;
        iconPath = PkSystem.getMedalPathForScore(user.getPkPrestige());

        views.timeLabel.setText(user.getPkPrestige().intValue());

        views.levelLabel.setText(user.getDisplayName());
        views.shopIcon.setDrawable(ActorUtil.getDrawable(iconPath));

        GameUserStore.loadHeadImage(user, views.previewIcon);


        // The ad button is shown only when a rewarded ad is ready.
        views.rightArrow.setVisible(PrefsUtil.isRewardAdAvailable());



        // The bonus holder joins items before addChestItem, and layoutItems runs after both. show
        // later flies icons to both bonusTab and chestTab, so both must exist by then.
        bonusTab = new ActionHolder();
        items.add(bonusTab);

        addChestItem();

        layoutItems();

        playEntranceAnimation();
        // The bottom group is hidden and shifted down 300 instantly (duration 0). The finish step
        // in show makes it visible and moves it up 300 over 0.2 s, back to its laid-out position.
        views.bottomGroup.setVisible(false);
        views.bottomGroup.addAction(Actions.sequence(Actions.moveBy(0, -300, 0)));

    }

    /**
     * Reads the stored local user afresh on each call, so calling it again after the flights picks
     * up any prestige saved in between. It fills the actors bound from "myPkPrestigeLabel",
     * "myMedal" and "myHead".
     */
    public final void refreshMyInfo(){

        String iconPath;
        SocializeUser user = GameUserStore.getInstance().readGameUser2().user;
        iconPath = PkSystem.getMedalPathForScore(user.getPkPrestige());
        views.countLabel.setText( user.getPkPrestige().intValue());

        views.switchIcon.setDrawable(ActorUtil.getDrawable(iconPath));

        GameUserStore.loadHeadImage(user, views.soundIcon);

    }

    @Override
    public void postProcessUI() {
        Stage stage = this.getStage();
        // Alignment needs a stage; before the dialog is added to one, topGroup stays where the
        // layout put it.
        if(stage != null){
            ActorUtil.alignToStage(views.topGroup, stage, Align.top);
        }
    }


    @Override
    public void show(){
        // Input is blocked from here until the second flight's finish step calls
        // setCanTouch(true); if that step never runs, the dialog stays untouchable.
        super.show();
        setCanTouch(false);

        this.addAction(Actions.delay(1, Actions.run(new Runnable() {
            @Override
            public void run() {
                {
                    // The first flight goes from the centre of the "starPos" group to the chest
                    // tab image. Its icon count is the size of the list from splitDigits(1), each
                    // landing is handled by CoinFlyCallback, and its finish carries no follow-up
                    // runnable.
                    Vector2 from = views.contentGroup.localToStageCoordinates(new Vector2(views.contentGroup.getWidth() / 2, views.contentGroup.getHeight() / 2));
                    Vector2 to = chestTab.getImgStageCoordinates();
                    List<Integer> coinAmounts = UiLoader.splitDigits(1);

                    CoinFlyAction coinFlyAction = new CoinFlyer(PkSuccessDialog.this, coinAmounts.size());
                    coinFlyAction.coinInterval = 0.1f;
                    coinFlyAction.duration = 0.3f;
                    coinFlyAction.startPosition = from;
                    coinFlyAction.endPosition = to;
                    coinFlyAction.listener = new CoinFlyCallback(PkSuccessDialog.this, coinAmounts);
                    coinFlyAction.onFinish = new DelayedRunnable2(PkSuccessDialog.this, null);
                    getStage().addActor(coinFlyAction);
                    coinFlyAction.start();

                }

                {
                    Actor toActor2 = views.musicIcon;
                    //统计收集金币结束后，开启后续
                    Runnable finish = new Runnable(){
                        public void run() {
                            {

                                refreshMyInfo();
                                refreshTabs();
                                DataSubmitter.submitUser();
                            }
                            setCanTouch(true);

                            PrefsUtil.recordDialogShown();

                            views.bottomGroup.addAction(Actions.sequence(Actions.visible(true), Actions.moveBy(0, 300, 0.2f,Interpolation.pow2)));
                        }
                    };

                    // The second flight starts at the centre of the "actorPrestige" image and ends
                    // at bonusTab's image. splitDigits(3) sets the icon count, PkFlyCallback
                    // handles landings, and PkIconFlyer makes the prestige icon the flying actor.
                    Vector2 to2 = toActor2.localToStageCoordinates(new Vector2(toActor2.getWidth() / 2, toActor2.getHeight() / 2));
                    List<Integer> coinAmounts = UiLoader.splitDigits(3);

                    CoinFlyAction coinFlyAction = new PkIconFlyer(PkSuccessDialog.this, coinAmounts.size());
                    coinFlyAction.coinInterval = 0.1f;
                    coinFlyAction.duration = 0.3f;
                    coinFlyAction.startPosition = to2;
                    coinFlyAction.endPosition = bonusTab.getImgStageCoordinates();
                    coinFlyAction.listener = new PkFlyCallback(PkSuccessDialog.this, coinAmounts);
                    coinFlyAction.onFinish = new DelayedRunnable2(PkSuccessDialog.this, finish);
                    getStage().addActor(coinFlyAction);
                    coinFlyAction.start();

                }

            }

        })));

        {
            // Runs at once, not after the delay: a star animation aimed at x 50, 200 below the top
            // group's stage origin. For example, an origin at y 1200 gives the target (50, 1000).
            Vector2 from = views.topGroup.localToStageCoordinates(new Vector2());

            Vector2 to = new Vector2(50, from.y - 200);
            EventUi.showStarFlyAnimation("collectStar", 1, getStage(), to, 1);
        }

    }


}
