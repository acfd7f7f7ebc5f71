package components;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A slider of banners: one actor shows at a time, the next slides in every interval seconds (a
 * fling turns the page by hand), a tap runs the shown actor's action, and a row of dots under the
 * banners marks the one shown.
 */
public class Carousel extends Group {

    /** What the carousel shows; actors and actions go in step (action i belongs to actor i). */
    public static class Config {
        public List<Actor> actors = new ArrayList<Actor>();
        public List<Runnable> actions = new ArrayList<Runnable>();
        /** Seconds each banner shows. */
        public float interval = 3f;
        /** Distance between the centres of two dots. */
        public float indicatorSpacing;
        public float indicatorWidth;
        public float indicatorHeight;
        /** Height of the dots' row above the carousel's bottom edge (below it when negative). */
        public float indicatorOffsetY;
        public TextureRegion indicatorOn;
        public TextureRegion indicatorOff;
    }

    public Config config;
    /** Shows only what lies inside the carousel's bounds. */
    public Group window = new Group() {
        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Flushes before clipping so earlier, unflushed draws are not clipped, and again
            // afterwards so the banners render inside the clip.
            batch.flush();
            // clipBegin returns false for an empty area, and then nothing is drawn.
            if (clipBegin()) {
                super.draw(batch, parentAlpha);
                batch.flush();
                clipEnd();
            }
        }
    };
    /** The banners side by side; it moves to show one. */
    public Group strip = new Group();
    public List<Image> indicators = new ArrayList<Image>();
    /**
     * The index of the shown banner, within 0..n-1 once showPage has run with banners present.
     */
    public int current;
    public float elapsed;

    public Carousel(Config config) {
        this.config = config;
        window.addActor(strip);
        addActor(window);
        for (Actor actor : config.actors) {
            strip.addActor(actor);
        }
        // One dot per actor, in the same order.
        for (int i = 0; i < config.actors.size(); i++) {
            Image dot = new Image(config.indicatorOff);
            dot.setTouchable(Touchable.disabled);
            indicators.add(dot);
            addActor(dot);
        }
        addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // actions may be shorter than actors or hold null; then a tap does nothing.
                if (current < Carousel.this.config.actions.size() && Carousel.this.config.actions.get(current) != null) {
                    Carousel.this.config.actions.get(current).run();
                }
            }

            /** A held press is no tap: it runs no page's action (MainPageScreen's own long press may). */
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                // Returning true marks the press as handled, so the GestureDetector does not
                // follow it with a tap.
                return true;
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // Only mostly horizontal flings turn the page; a leftward fling (negative
                // velocity) moves forward.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    showPage(current + (velocityX < 0 ? 1 : -1));
                }
            }
        });
        showPage(0);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        window.setSize(getWidth(), getHeight());
        for (int i = 0; i < config.actors.size(); i++) {
            config.actors.get(i).setPosition(i * getWidth(), 0);
        }
        // Centres the row: with 3 dots, spacing 20 and width 300, rowWidth is 40 and the dot
        // centres fall at 130, 150 and 170.
        float rowWidth = (indicators.size() - 1) * config.indicatorSpacing;
        for (int i = 0; i < indicators.size(); i++) {
            Image dot = indicators.get(i);
            dot.setSize(config.indicatorWidth, config.indicatorHeight);
            dot.setPosition(getWidth() / 2 - rowWidth / 2 + i * config.indicatorSpacing - config.indicatorWidth / 2,
                    config.indicatorOffsetY);
        }
        // Jumps without animation, since a running move targets the old width.
        strip.clearActions();
        strip.setX(-current * getWidth());
    }

    /** Slides to banner page (wrapping around at both ends) and restarts the timer. */
    public void showPage(int page) {
        int n = config.actors.size();
        if (n == 0) {
            return;
        }
        // Wraps in both directions: with n = 3, page -1 becomes 2 and page 3 becomes 0.
        current = ((page % n) + n) % n;
        elapsed = 0;
        strip.clearActions();
        // Uses the current width; in the constructor the width is still 0, so the first move
        // targets x 0.
        strip.addAction(Actions.moveTo(-current * getWidth(), 0, 0.3f, Interpolation.pow2Out));
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setDrawable(new TextureRegionDrawable(i == current ? config.indicatorOn : config.indicatorOff));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // A single banner never advances. A fling also restarts the timer, because showPage resets
        // elapsed.
        if (config.actors.size() > 1 && elapsed >= config.interval) {
            showPage(current + 1);
        }
    }
}
