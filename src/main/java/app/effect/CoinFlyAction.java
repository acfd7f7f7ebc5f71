package app.effect;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * Icons (coins, stars, cash...) flying one after another from startPosition to endPosition, in
 * stage coordinates. Add it to the stage, then start(). The listener hears each icon land; after
 * the last, onFinish runs and the action removes itself.
 */
public abstract class CoinFlyAction extends Group {

    /** Hears each icon land; index counts the icons from 0. */
    public interface FlyListener {
        void onCoinLanded(int index);
    }

    /** How many icons fly. */
    public int count;
    /** Seconds between two icons leaving. */
    public float coinInterval = 0.1f;
    /** Seconds each icon takes to fly. */
    public float duration = 0.5f;
    /** Seconds before the first icon leaves. */
    public float startDelay;
    public Vector2 startPosition = new Vector2();
    public Vector2 endPosition = new Vector2();
    public FlyListener listener;
    public Runnable onFinish;
    /**
     * Icons landed so far; finish() runs when it reaches count.
     */
    public int landed;

    public CoinFlyAction(int count) {
        this.count = count;
        // The group never takes touches, so icons in flight do not block taps on the UI beneath.
        setTouchable(Touchable.disabled);
    }

    /** A new flying icon. */
    public abstract Actor createIcon();

    /** Sends the icons off; with no icon to fly, finishes at once. */
    public void start() {
        // A count of zero or below runs onFinish at once and removes the group without creating
        // icons.
        if (count <= 0) {
            finish();
            return;
        }
        for (int i = 0; i < count; i++) {
            // Captured per icon, so each listener call gets that icon's own index.
            final int index = i;
            final Actor icon = createIcon();
            icon.setPosition(startPosition.x, startPosition.y, Align.center);
            // Hidden until its delay ends, so icons waiting to leave do not sit at the start.
            icon.setVisible(false);
            addActor(icon);
            // With startDelay 0, interval 0.1 and duration 0.5, five icons leave at 0 to 0.4 s and
            // the last lands at 0.9 s.
            icon.addAction(Actions.sequence(
                    Actions.delay(startDelay + i * coinInterval),
                    Actions.visible(true),
                    Actions.moveToAligned(endPosition.x, endPosition.y, Align.center, duration, Interpolation.pow2In),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // The icon is removed before the listener hears of it.
                            icon.remove();
                            if (listener != null) {
                                listener.onCoinLanded(index);
                            }
                            // Counted after the listener, so the listener for the last icon runs
                            // before onFinish.
                            landed++;
                            if (landed == count) {
                                finish();
                            }
                        }
                    })));
        }
    }

    /**
     * onFinish runs while the group is still on the stage; it is removed only afterwards.
     */
    private void finish() {
        if (onFinish != null) {
            onFinish.run();
        }
        remove();
    }
}
