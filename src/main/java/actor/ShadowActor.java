/*
 * Draws a texture region with an optional offset drop shadow and an optional shader, then lays a
 * stencil texture over the same rectangle. The batch's shader is cleared after the main draw, so
 * the overlay and anything drawn later use the batch's default shader.
 */
package actor;

import app.game.ShaderHub;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 带阴影的Actor
 */
public class ShadowActor extends Actor {
    /**
     * 是否需要着色
     */
    public boolean shaderEnabled ;
    /**
     * 是否有阴影
     */
    public boolean shadowEnabled ;
    public TextureRegion region;
    /**
     * 阴影的偏移量
     */
    public float shadowOffsetX = 6;
    public float shadowOffsetY = - 6;
    /**
     * 阴影的颜色
     */
    public Color shadowColor = Color.BLACK;
    /**
     * 最后覆盖绘制的区域
     */
    public TextureRegion textureRegion;

    //启用着色时使用的着色器
    public ShaderProgram shader ;

    public ShadowActor(TextureRegion tr,Texture stencilTexture){
        this.region = tr;
        // The shader is taken from the shared hub at construction; it is only applied while
        // shaderEnabled is true.
        this.shader = ShaderHub.getInstance().defaultShader;
        textureRegion = new TextureRegion(stencilTexture);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(shadowEnabled) {
            Color color = shadowColor;
            // The shadow's alpha is fixed at 0.3, so the alpha of shadowColor and parentAlpha have
            // no effect on it.
            batch.setColor(color.r,color.g,color.b,0.3f);
            batch.draw(region, getX()+ shadowOffsetX, getY()+ shadowOffsetY, getWidth(), getHeight());
        }
        Color color = getColor();
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);
        if(shaderEnabled){
            batch.setShader(shader);
        }
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        // Cleared whether or not a shader was set, so the overlay is never drawn with the custom
        // shader.
        batch.setShader(null);
        batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());
    }
}
