/*
 * Puts an actor inside a Group of the same size and stretches the child to the group on every act.
 * It attaches a SelectionGesture so that taps and long presses change the shared selection state.
 * While selected is true, draw adds two shapes after the children, using a shared ShapeRenderer: a
 * black outline of the group's rotated, scaled bounds and a red square on its origin.
 */
package app.edit;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class SelectionFrame extends Group  {
    public boolean selected;
    public Actor content;
    public String label;
    public ShapeRenderer renderer = GameHolder.get().shapeRenderer;

    public SelectionFrame(Actor content) {
        this.content = content;
        setSize(this.content.getWidth(), this.content.getHeight());

        //减少frame带来的影响
        this.content.setPosition(0, 0);
        addActor(this.content);
        this.content.setSize(getWidth(), getHeight());
        addListener(new SelectionGesture(this));
    }

    @Override
    public void act(float delta) {
        // Resizing before the children act lets size changes made to the frame from outside, such
        // as by the transform handles, reach the content on the next act.
        this.content.setSize(getWidth(), getHeight());
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if(selected) {
            //显示布局框
            batch.end();
            // The batch must end before the ShapeRenderer begins, and must restart afterward so
            // later actors keep drawing. Copying its matrices puts the outline in the same space
            // the batch draws the group's parent in.
            renderer.setProjectionMatrix(batch.getProjectionMatrix());
            renderer.setTransformMatrix(batch.getTransformMatrix());
            renderer.begin();
            renderer.set(ShapeRenderer.ShapeType.Line);
            renderer.setColor(Color.BLACK);
            //渲染矩形边框
            renderer.rect(getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

            renderer.setColor(Color.RED);
            renderer.set(ShapeRenderer.ShapeType.Filled);
            //渲染轴心点
            renderer.rect(getX()+getOriginX()-4, getY()+getOriginY()-4, 4,4,8,8, 1,1, getRotation());

            renderer.end();
            batch.begin();
        }
    }
}
