/*
 * Wraps the image that ActorUtil.createImage builds from a name in a Group sized to that image.
 * The three overridden setters pass each new size on to the image, so group and image stay the
 * same size.
 */
package app.edit;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.util.ActorUtil;

public class ActorWrapper extends Group {
    public String description;
    public String name;

    public Actor actor;

    public ActorWrapper(String name) {
        this.name = name;
        actor = ActorUtil.createImage(name);
        float width = actor.getWidth();
        float height = actor.getHeight();
        addActor(actor);
        // setSize runs only after actor is assigned, because the override below resizes actor and
        // would throw on a null field.
        setSize(width, height);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        actor.setHeight(height);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        actor.setSize(width, height);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        actor.setWidth(width);
    }
}
