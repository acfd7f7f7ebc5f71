/*
 * Shows a reward popup for coin rewards with a spine chest animation and a claim button.
 * setRewards keeps the coin entries and picks screen slots by their count. show fades the dialog
 * in and starts the enter, open and opened animations. A claim animates every actor in coinActors
 * away, one after another, and then runs RewardCollectAction after a delay that scales with their
 * number. hide fades out, runs the caller's callback and removes the dialog.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.action.MultiPurposeHolder;
import app.ui.ButtonActor;
import app.ui.SpineActor;
import app.util.AudioManager;
import app.util.UiBinder;
import app.reward.Reward;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardDialog2 extends BaseDialog {
    public List<Reward> rewards;

    public MultiPurposeHolder holder = new MultiPurposeHolder(2);

    /**
     * Actors that the claim button animates away; the collect step waits 0.2 s per entry.
     */
    public List<Actor> coinActors = new ArrayList<>();

    /**
     * Fixed slot layouts for one to five rewards, chosen by count in setRewards. For example,
     * three rewards use (200,770), (360,810) and (520,770), with the middle one 40 higher.
     */
    public static Vector2[] POSITIONS_1 = new Vector2[]{
            new Vector2(360,770),
    };

    public static Vector2[] POSITIONS_2 = new Vector2[]{
            new Vector2(240,770),
            new Vector2(480,770),
    };

    public static Vector2[] POSITIONS_3 = new Vector2[]{
            new Vector2(200,770),
            new Vector2(360,810),
            new Vector2(520,770),
    };
    public static Vector2[] POSITIONS_4 = new Vector2[]{
            new Vector2(140,770),
            new Vector2(280,860),
            new Vector2(440,860),
            new Vector2(580,770),
    };
    public static Vector2[] POSITIONS_5 = new Vector2[]{
            new Vector2(140,770),
            new Vector2(280,890),
            new Vector2(440,890),
            new Vector2(580,770),
            new Vector2(360,720),
    };

    public List<Vector2> positions;


    /**
     * Keeps only coin rewards, in their order, and chooses slots by their count. Five or more
     * rewards all use the five-slot layout, and zero coin rewards leaves positions unchanged. The
     * slots are copied into a new list, so removing from positions leaves the static arrays
     * intact, though the Vector2 objects are shared.
     */
    public void setRewards(List<Reward> rewards) {
        List<Reward> validRewards = new ArrayList<>();
        for(Reward reward : rewards){
            switch (reward.type){
                case coin:
                    validRewards.add(reward);
                    break;
                default:
                    break;
            }
        }
        this.rewards = validRewards;

        if(validRewards.size() == 1){
            positions = new ArrayList<>(Arrays.asList(POSITIONS_1));
        }else if(validRewards.size() == 2){
            positions = new ArrayList<>(Arrays.asList(POSITIONS_2));
        }else if(validRewards.size() == 3){
            positions = new ArrayList<>(Arrays.asList(POSITIONS_3));
        }else if(validRewards.size() == 4){
            positions = new ArrayList<>(Arrays.asList(POSITIONS_4));
        }else if(validRewards.size() >= 5){
            positions = new ArrayList<>(Arrays.asList(POSITIONS_5));
        }
    }

    @Override
    public void bindListeners() {
        ((ButtonActor) holder.helper).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button disables itself right after the click sound, so repeated taps cannot
                // schedule collection twice.
                AudioManager.playSound("common/sound.button.click");
                ((ButtonActor) holder.helper).setTouchable(Touchable.disabled);
                // Each coin waits 0.05 s longer than the one before, pops to 1.3 scale in 0.1 s,
                // then fades, shrinks to zero and turns 30 degrees together over 0.2 s. Collection
                // runs after 0.2 s per coin. For example, three coins finish by 2 * 0.05 + 0.3 =
                // 0.4 s, and collection starts at 0.6 s.
                int waiting = 0;
                for(Actor coinActor : coinActors){
                    Action a1 = Actions.delay(waiting * 0.05f);
                    Action a2 = Actions.scaleTo(1.3f,1.3f,0.1f);
                    Action a3 = Actions.alpha(0.0f, 0.2f, Interpolation.pow2In);
                    Action a4 = Actions.scaleTo(0,0,0.2f,Interpolation.pow2In);
                    Action a5 = Actions.rotateBy(30,0.2f,Interpolation.pow2Out);
                    coinActor.addAction(Actions.sequence(a1,a2, Actions.parallel(a3,a4,a5)));
                    waiting++;
                }
                addAction(Actions.delay(coinActors.size() * 0.2f, Actions.run(new RewardCollectAction(RewardDialog2.this))));
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this,"ui/dialog/common_reward_dialog.xml");
    }

    /**
     * Fades out over 0.15 s, runs the callback if it is non-null, then removes the dialog from its
     * parent, so the callback runs while the dialog is still attached.
     */
    @Override
    public void hide(Runnable callback){
        this.addAction(Actions.sequence(Actions.alpha(0,0.15f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if(callback!=null){
                    callback.run();
                }
            }
        }), Actions.removeActor()));
    }

    @Override
    public void initUI() {
        // Binds the holder's button and spine actor. bindListeners and show cast these, so they
        // must be bound before either runs.
        holder.bindViews(this);
    }

    @Override
    public void show() {
        // The dialog starts fully transparent and fades to opaque in 0.2 s while the reward sound
        // plays. The spine actor is then asked for enter, then open on track 0, then a looping
        // opened on track 0. RewardEnterCallback and RewardOpenCallback receive this dialog for
        // the first two.
        setColor(Color.CLEAR);
        addAction(Actions.alpha(1, 0.2f));
        AudioManager.playSound("common/sound.lottery.lucky");
        ((SpineActor) holder.callback).setAnimationByNameWithCallback("enter", false, new RewardEnterCallback(this));
        ((SpineActor) holder.callback).playAnimationWithCallback(0, "open", false, 0, new RewardOpenCallback(this));
        ((SpineActor) holder.callback).playAnimation(0,"opened",true,0);
    }

}
