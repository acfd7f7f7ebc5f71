/*
 * Builds the two-option choice for one story step. The item showing the step's icon image is the
 * right answer and the one showing its fail image is the wrong one. Both are arranged with
 * ActorLayout.layoutGrid and get one click listener each. Callers assign the result callbacks
 * afterwards.
 */
package app.story;

import cn.lorrolix.story.entities.StoryStepDefine;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.util2.ActorLayout;

public class StoryChooseGroup extends Group {

    public Runnable onRightSelected;
    public Runnable onWrongSelected;
    public StoryStepDefine step;

    public StoryChooseItem rightItem;
    public StoryChooseItem wrongItem;


    public StoryChooseGroup(StoryStepDefine step) {
        this.step = step;

        rightItem = new StoryChooseItem(step.getIconTextureImage());
        rightItem.setName("rightItem");
        wrongItem = new StoryChooseItem(this.step.getFailTextureImage());
        wrongItem.setName("wrongItem");
        // Random order keeps the right answer from always sitting on the same side.
        Actor[] items = MathUtils.randomBoolean() ? new Actor[]{rightItem, wrongItem}
                : new Actor[]{wrongItem, rightItem};
        ActorLayout.layoutGrid(this, items.length, 100, 0, items);

        rightItem.addListener(new RightItemClickListener(this));
        wrongItem.addListener(new WrongItemClickListener(this));
    }

}
