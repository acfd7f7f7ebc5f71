/*
 * Draws another actor through a chosen shader: the wrapper owns size, position and tint, copies
 * them onto the target on every draw, and swaps the batch shader in and back out around the
 * target's draw.
 */
package widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.game.ShaderHub;

public class ShaderWrapper extends Actor {

    public Actor target;
    public ShaderProgram shader, prevShader;

    public ShaderWrapper(Actor target) {

        this.target = target;
        shader = ShaderHub.getInstance().defaultShader;

        setSize(target.getWidth(), target.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // Restoring the saved shader afterwards keeps actors drawn after this one on whatever
        // shader the batch had before.
        prevShader = batch.getShader();
        batch.setShader(shader);

        target.setSize(getWidth(), getHeight());
        target.setPosition(getX(), getY());
        target.draw(batch, color.a * parentAlpha);

        batch.setShader(prevShader);
    }

}
