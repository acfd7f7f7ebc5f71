package actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.ui.ProgressBar;
import app.ui.SpineActor;

/**
 * The diver the player drags sideways. While active it is protected from obstacles: for
 * shieldSeconds from shieldStartTime, with the shield bar filling up as the time runs out.
 */
public class Diver extends Group {
    public static final float SIZE = 100;

    /**
     * The diver's parts.
     */
    public static class Parts {
        /** The diver's animation: "swim", "shield", "fail". */
        public SpineActor spine;
        /** Above the diver while a shield is on. */
        public ProgressBar shieldBar;
    }

    /**
     * Created per diver; the constructor fills both parts.
     */
    public Parts handler = new Parts();
    /** Protected from obstacles. */
    public boolean active;
    public long shieldStartTime;
    public int shieldSeconds;

    public Diver() {
        setSize(SIZE, SIZE);
        setTouchable(Touchable.disabled);
        handler.spine = new SpineActor("dive/diver");
        handler.spine.setPosition(SIZE / 2, SIZE / 2);
        handler.spine.setAnimationByName("swim", true);
        addActor(handler.spine);
        handler.shieldBar = new ProgressBar();
        // As wide as the diver, 10 px high, with its bottom 5 px above the diver's top (y = 105).
        handler.shieldBar.setSize(SIZE, 10);
        handler.shieldBar.setPosition(0, SIZE + 5);
        handler.shieldBar.setVisible(false);
        addActor(handler.shieldBar);
    }

    /**
     * Protects the diver for one second (the moment it touches something it collects), unless a
     * shield already does.
     */
    public void activate() {
        active = true;
        // Wall-clock time: time that passes while act is not called still counts.
        shieldStartTime = System.currentTimeMillis();
        shieldSeconds = 1;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Nothing to time when not protected.
        if (!active) {
            return;
        }
        // Elapsed seconds, fractional, e.g. 2.5 after 2500 ms.
        float seconds = (System.currentTimeMillis() - shieldStartTime) / 1000f;
        if (handler.shieldBar.isVisible()) {
            // The bar is given elapsed seconds, e.g. 2.5, not a share of shieldSeconds.
            handler.shieldBar.setPercent(seconds);
        }
        // With shieldSeconds 0 the protection ends on the next act.
        if (seconds >= shieldSeconds) {
            active = false;
            // Only a visible bar means a real shield, so only then is "swim" restored; the
            // one-second protection leaves the animation alone.
            if (handler.shieldBar.isVisible()) {
                handler.shieldBar.setVisible(false);
                handler.spine.setAnimationByName("swim", true);
            }
        }
    }
}
