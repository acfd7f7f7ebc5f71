package app.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * The shader programs actors share, made once.
 */
public class ShaderHub {
    public static ShaderHub instance;

    /** libGDX's default sprite shader. */
    public ShaderProgram defaultShader;

    public ShaderHub() {
        // Creating the shader needs the GL context, so the first getInstance() must come from the
        // render thread.
        defaultShader = SpriteBatch.createDefaultShader();
    }

    /**
     * Synchronized, so two callers racing on first use do not make two hubs.
     */
    public static synchronized ShaderHub getInstance() {
        if (instance == null) {
            instance = new ShaderHub();
        }
        return instance;
    }
}
