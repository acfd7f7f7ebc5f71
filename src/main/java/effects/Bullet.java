package effects;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.ui.SpineActor;

/**
 * A bullet three bombs fire at an element of the triple board (spine "triple/bullet", animations
 * "fly" and "explode").
 */
public class Bullet extends Group {
    public float speed;
    public SpineActor spine;

    public Bullet(float speed) {
        this.speed = speed;
        spine = new SpineActor("triple/bullet");
        addActor(spine);
        // The group takes the spine actor's size; speed is only stored here.
        setSize(spine.getWidth(), spine.getHeight());
    }
}
