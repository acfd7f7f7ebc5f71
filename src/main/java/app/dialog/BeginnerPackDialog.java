/*
 * Presents a one-time beginner pack offer and starts its purchase through the billing service.
 * initProperties resolves the display prices and the reward list, and initUI writes them into
 * actors bound from the layout. The buy button greys and disables itself, shows a busy image and
 * sets purchasing before it hands the product id and a BeginnerPackPurchaseCallback to billing.
 * While purchasing is true the close button does nothing. grantBeginnerPack is the static step
 * that records the pack as owned, locally and, when signed in, on the server.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.game.GameUserStore;
import app.ui.ButtonActor;
import app.ui2.BeginnerPackViews;
import app.util.AudioManager;
import app.util.UiBinder;
import state.PreviewState;
import bmob.BmobConfig;
import app.reward.Reward;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BeginnerPackDialog extends BaseDialog {
    public BeginnerPackViews views = new BeginnerPackViews(2);

    public static final int defaultIndex=0;




    public String beginnerPrice;
    public String coinsPrice;

    public List<Reward> rewards;

    /**
     * Set to true when a purchase starts, and only ever set to true in this class. The close
     * listener ignores clicks while it is true, so the dialog cannot be hidden mid-purchase.
     */
    public boolean purchasing=false;

    @Override
    public void bindUI() {
        UiBinder.bind(this,"ui/dialog/buy_beginner_pack_dialog.xml");
    }

    @Override
    public void bindListeners() {
        ((ButtonActor) views.secondaryObject).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");

                // Before billing is called, the button is greyed and made untouchable, the busy
                // image is shown and dialog touch is turned off, so a second tap cannot start a
                // second purchase.
                BeginnerPackPurchaseCallback callback = new BeginnerPackPurchaseCallback(BeginnerPackDialog.this);

                ((ButtonActor) views.secondaryObject).background.setColor(Color.LIGHT_GRAY);
                ((ButtonActor) views.secondaryObject).setTouchable(Touchable.disabled);
                ((Image) views.clipChainer).setVisible(true);
                purchasing = true;
                setCanTouch(false);

                // Without a billing service no purchase is made, and the locked state set above
                // stays in place.
                if(LorroLix.billingService != null){
                    LorroLix.billingService.purchase(BuyCoinType.beginnerPack.produceId,callback);
                }
            }
        });
    }

    @Override
    public void initProperties() {
        // The price text defaults to a dollar sign plus the configured price. It is replaced by
        // the store's localized price only when billing exists and returns non-null, so with no
        // billing service the text stays "$" + price.
        beginnerPrice = "$" + BuyCoinType.beginnerPack.price;
        if(LorroLix.billingService != null && LorroLix.billingService.getLocalPrice(BuyCoinType.beginnerPack.produceId) != null){
            beginnerPrice = LorroLix.billingService.getLocalPrice(BuyCoinType.beginnerPack.produceId);
        }

        // The same fallback for the coins3 product, but built from its origPrice; initUI shows it
        // in the usedFlags label next to the pack price.
        coinsPrice = "$" + BuyCoinType.coins3.origPrice;
        if(LorroLix.billingService != null && LorroLix.billingService.getLocalPrice(BuyCoinType.coins3.produceId) != null){
            coinsPrice = LorroLix.billingService.getLocalPrice(BuyCoinType.coins3.produceId);
        }

        List<Reward> rewards = new ArrayList<>();
        // A single coin reward of 6 * 9 + 4 = 58, assigned to the field through a local list of
        // the same name.
        rewards.add(new Reward(RewardType.coin,6 *9  + 4));
        this.rewards = rewards;
    }

    @Override
    public void initUI() {
        // Binding must come first, because every label set below is read from views.
        views.bindActors(this);

        ((Label) views.clipEnvelope).setText("x "+BuyCoinType.beginnerPack.count);
        ((ButtonActor) views.secondaryObject).label.setText(beginnerPrice);
        ((Label) views.usedFlags).setText(coinsPrice);

        // The counter starts at 50000 and grows by one for every two minutes (1000 * 60 * 2 ms)
        // since a fixed start time parsed from a pattern. For example, one day later adds 1440 / 2
        // = 720, giving 50720. If parsing throws, the increment is skipped and the label shows
        // 50000.
        int startPeople = 50000;
        long startTime = 0;
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd mm:hh:ss");
            startTime = fmt.parse("2023-3-20 00:00:00").getTime();
            long dt = System.currentTimeMillis() - startTime;
            int periods = (int)( dt / (1000 * 60 * 2));
            startPeople += periods;
        }catch (Exception e){
            e.printStackTrace();
        }
        ((Label) views.noder).setText(LorroLix.localization.format("vstring/label_people_choice",""+startPeople));
    }


    /**
     * Marks the beginner pack as owned: it loads the saved state, sets the flag to 1, saves it and
     * refreshes the stored online time. When signed in, it also sends an update built on a fresh
     * SocializeUser that carries only the object id and the flag, so other local fields are not
     * copied into it. The null argument passes no result handler.
     */
    public static void grantBeginnerPack(){
        PreviewState previewState = GameUserStore.getInstance().readGameUser2();
        previewState.user.setBeginnerPack(1);
        GameUserStore.getInstance().saveUser(previewState);
        GameUserStore.getInstance().updateOnlineTime2();
        //同步至服务器
        if(LorroLix.loginService != null && LorroLix.loginService.isSignedIn()){
            SocializeUser localUser = GameUserStore.getInstance().readGameUser2().user;
            SocializeUser user = new SocializeUser();
            user.setObjectId(localUser.getObjectId());
            user.setBeginnerPack(1);
            BmobConfig.userService.updateUser(user,null);
        }
    }

    @Override
    public void bindCommonListeners() {
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // While a purchase is in progress the click returns at once, so no sound plays and
                // the dialog stays open.
                if(purchasing){
                    return;
                }
                AudioManager.playSound("common/sound.button.click");
                BeginnerPackDialog.this.hide(closeCallback);
            }
        });
    }
}
