/*
 * One option card: it binds the storyChooseItem layout to this group, binds its three frame views,
 * and fits the given image into the primary container, centred.
 */
package app.story;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Scaling;

import app.ui2.SeaUnlockedViews;

import app.util.ActorUtil;
import app.util.ActorFactory;
import app.util.UiBinder;

public class StoryChooseItem extends Group {

    public SeaUnlockedViews frame;

    public String imagePath;

    public StoryChooseItem(String imagePath) {
        this.frame = new SeaUnlockedViews(3);
        this.imagePath = imagePath;
        UiBinder.bind(this, "storyChooseItem");
        frame.bindActors(this);

        Group imageContainer = (Group) frame.primary;
        Actor image = ActorFactory.createImage(imagePath);
        // The container's size is read here, so it must come from the layout bound above; a zero
        // size would shrink the image to nothing.
        float frameWidth = imageContainer.getWidth();
        float frameHeight = imageContainer.getHeight();
        // Scaling.fit keeps the aspect ratio: a 200×100 image in a 150×150 container becomes
        // 150×75.
        Vector2 scaling = Scaling.fit.apply(image.getWidth(), image.getHeight(), frameWidth, frameHeight);
        image.setSize(scaling.x, scaling.y);
        imageContainer.addActor(image);
        ActorUtil.centerInParent(image);
    }

}
